/*
 * Builds a filter panel whose inflated layout sits inside a wrapping RelativeLayout, with
 * category, status, gender, season and year selectors and two numeric bound boxes. The constructor
 * looks up the views, fills defaults and wires listeners, in that order. Category and season lists
 * are fetched through AsyncHttpPost on each tap and shown in InfoSelectorDialog as label:value
 * strings, while status and gender use fixed lists built once. Each dialog's confirm callback
 * writes a label into its TextView and a value into a field such as mSex or mSessionId, and the OK
 * handler reads these back with the typed bounds and year into a FilterParam, then hides the
 * parent layout. setOriginParams swaps the blank defaults for an earlier search's values, which
 * Reset then restores.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.CommonActivity;
import com.ralsalor.retail.app.fire.activity.repertory.VirtualRepertoryBySC;
import com.ralsalor.retail.app.fire.result.AttributeValVoBean;
import com.ralsalor.retail.app.fire.result.AttributeValVoResult;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.global.Constants;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * Callers add the view from getView to a LinearLayout, because the OK handler casts the root's
 * parent to LinearLayout to hide it.
 */
public class VirtualscSelectView {

    /**
     * Digits allowed after the decimal point by lengthfilter; with 2, a third decimal typed near
     * the end of the text is dropped.
     */
    private static final int DECIMAL_DIGITS = 2;

    /**
     * Filled only by the OK handler; a null field means that filter was left at its "all" label or
     * its box was blank.
     */
    public class FilterParam {
        /**
         * Parsed from the lower bound box as BigDecimal, so the typed digits keep their scale,
         * e.g. "12.50" keeps scale 2; null when the box is blank.
         */
        public BigDecimal minNum;

        public BigDecimal maxNum;

        /**
         * Status code from the status dialog; set to 1 whenever the status label reads 全部 or 所有.
         */
        public Short state;

        public String categoryName;

        /**
         * Value part of the confirmed category entry; categoryName is filled only together with
         * it.
         */
        public String categoryId;

        /**
         * Year box text as typed, which may be an empty string rather than null.
         */
        public String year;

        /**
         * Gender code from the gender dialog or the origin params; null when the gender label
         * reads 全部 or 所有.
         */
        public Short applySex;

        public String seasonValId;

        public String seasonName;

    }

    /**
     * Value from the last confirmed category entry; null until the category dialog is confirmed,
     * so a label set through setCateGoryName alone yields a null categoryId.
     */
    private String mChossseCateId = null;

    /**
     * Status value parsed from the status dialog's value part; stays null until that dialog is
     * confirmed.
     */
    private Short mSex = null;

    /**
     * Season value from the last confirmed season entry; the OK handler only copies the season
     * when this is non-null.
     */
    private String mSessionId = null;

    /**
     * Gender value, set either by the gender dialog or by setDefaultParam from the origin
     * applySex.
     */
    private Short mViSex = null;

    private Context mContext;

    private RelativeLayout mRootView;

    private TextView mShopText;

    private ImageView mShopArrows;

    private TextView mCategoryText;

    private ImageView mCategoryArrows;

    private TextView mSexText;

    private ImageView mSexArrows;

    private EditText mYearText;

    private ImageView mYearArrows;

    private TextView mSessionText;

    private ImageView mSessionArrows;

    private EditText mPriceLeftText;

    private ImageView mPriceLeftArrows;

    private EditText mPriceRightText;

    private ImageView mPriceRightArrows;

    /**
     * Current calendar year, refreshed by setDefaultParam and by initYearDialog.
     */
    private int mYear;

    private LinearLayout mTitleContainer;

    private TextView mResetText;

    private TextView mOkText;

    private InfoSelectorDialog mCategoryDialog;

    private InfoSelectorDialog mSexDialog;

    private InfoSelectorDialog mViSexDialog;

    private InfoSelectorDialog mYearDialog;

    private InfoSelectorDialog mSessionDialog;

    private RelativeLayout mCategoryLayout;

    private RelativeLayout mSexLayout;

    private RelativeLayout mYearLayout;

    private RelativeLayout mSessionLayout;

    /**
     * Values of an earlier search; while non-null, setDefaultParam, and therefore Reset, restores
     * them instead of blanks.
     */
    private CommonActivity.SearchParams mOriginParams;

    /**
     * Holds the most recent category or season request; every tap on those rows replaces it with a
     * new one.
     */
    private AsyncHttpPost mAsyncHttpPost;

    private ImageView mYearClear;

    private ImageView mLeftClear;

    private ImageView mRightClear;

    private TextView mViSexText;

    private RelativeLayout mViSexLayout;

    private TextView virtual_title_tv;

    /*
     * 构造方法
     */
    public VirtualscSelectView(Context context) {

        this.mContext = context;
        // Inflated with a null parent, so the layout root's own XML layout params are ignored; the
        // wrapper below supplies full width and wrapped height as LinearLayout params.
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.activity_fire_virtual_sc_select_layout, null);

        mRootView = new RelativeLayout(mContext);
        LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mRootView.addView(v);
        mRootView.setLayoutParams(layoutParam);

        // Must come first, because setDefaultParam and addListener both use the looked-up views
        // and the status and gender dialogs built here.
        findViews();

        setDefaultParam();

        addListener();

    }

    /**
     * Re-runs setDefaultParam at once so the views show the given values; passing null brings back
     * blanks and the current year.
     */
    public void setOriginParams(CommonActivity.SearchParams originParams) {

        this.mOriginParams = originParams;

        setDefaultParam();

    }

    private void addListener() {

        // The arrow icons beside the bound boxes only move focus into the box; they do not clear
        // it.
        mPriceLeftArrows.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                mPriceLeftText.requestFocus();

            }
        });

        mPriceRightArrows.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                mPriceRightText.requestFocus();

            }
        });

        // Reset restores whatever setDefaultParam produces, which is the origin params when they
        // were set, not necessarily blanks.
        mResetText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                setDefaultParam();

            }

        });
        mViSexLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                mViSexDialog.show();

            }
        });

        // Validates the bounds, copies the current selections into a FilterParam and hides the
        // panel; any failed check shows an ErrDialog and returns with the panel still visible.
        mOkText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                FilterParam param = new FilterParam();

                // Read untrimmed; the checks below trim only for the emptiness test.
                String leftNum = mPriceLeftText.getText().toString();
                String rightNum = mPriceRightText.getText().toString();

                // Runs only when both boxes hold text, e.g. lower 12 and upper 5 stops with the
                // lower-must-be-below-upper message, and either value above 999999 stops with its
                // maximum message.
                if (!"".equals(leftNum.trim()) && !"".equals(rightNum.trim())) {
                    double leftPrice = Double.parseDouble(leftNum);
                    double rightPrice = Double.parseDouble(rightNum);

                    if (leftPrice > rightPrice) {
                        new ErrDialog(mContext, "库存数下限应小于上限").show();
                        return;
                    }
                    if (leftPrice > 999999) {
                        new ErrDialog(mContext, "库存数下限的最大值为999999").show();
                        return;
                    }
                    if (rightPrice > 999999) {
                        new ErrDialog(mContext, "库存数上限的最大值为999999").show();
                        return;
                    }
                }

                // Repeats the maximum checks for a single filled box, e.g. a lower bound with an
                // empty upper box still gets the 999999 limit.
                if (!"".equals(leftNum) && Double.parseDouble(leftNum) > 999999) {
                    new ErrDialog(mContext, "库存数下限的最大值为999999").show();
                    return;
                }
                if (!"".equals(rightNum) && Double.parseDouble(rightNum) > 999999) {
                    new ErrDialog(mContext, "库存数上限的最大值为999999").show();
                    return;
                }

                if (!"".equals(leftNum.trim()))
                    param.minNum = new BigDecimal(leftNum);
                if (!"".equals(rightNum.trim()))
                    param.maxNum = new BigDecimal(rightNum);

                // The placeholder 请选择 and the label 全部 both mean no category filter.
                if ("请选择".equals(mCategoryText.getText().toString().trim())
                        || "全部".equals(mCategoryText.getText().toString().trim()))
                    param.categoryId = null;
                else {

                    param.categoryId = mChossseCateId;
                    param.categoryName = mCategoryText.getText().toString().trim();
                }

                // Unlike the other selectors, the "all" status sends state 1 rather than null;
                // otherwise the value from the status dialog is sent.
                if ("所有".equals(mSexText.getText().toString().trim())
                        || "全部".equals(mSexText.getText().toString().trim()))
                    param.state = 1;
                else
                    param.state = mSex;

                // Trimmed before comparing, so the default label " 所有" with its leading space
                // still counts as all genders.
                if ("所有".equals(mViSexText.getText().toString().trim())
                        || "全部".equals(mViSexText.getText().toString().trim()))
                    param.applySex = null;
                else
                    param.applySex = mViSex;

                param.year = mYearText.getText().toString();

                // The trim lets the default "全部 " with its trailing space match; when another
                // label shows but no season was confirmed, mSessionId is null and both season
                // fields stay null.
                if ("请选择".equals(mSessionText.getText().toString().trim())
                        || "全部".equals(mSessionText.getText().toString().trim())) {
                    param.seasonValId = null;
                    param.seasonName = null;
                } else {
                    if (mSessionId != null) {
                        param.seasonValId = mSessionId;
                        param.seasonName = mSessionText.getText().toString();
                    }

                }
                ((LinearLayout) mRootView.getParent()).setVisibility(View.GONE);
            }

        });

        // lengthfilter runs first, then the six-character cap, which counts the decimal point, so
        // "12.34" uses five of the six.
        mPriceLeftText.setFilters(new InputFilter[] {lengthfilter,
                new InputFilter.LengthFilter(6)});

        mPriceRightText.setFilters(new InputFilter[] {lengthfilter,
                new InputFilter.LengthFilter(6)});

        // Each tap sends a fresh category request and builds a new dialog from the reply.
        mCategoryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                initCategoryDialog();

            }
        });

        // The status dialog was built once in findViews with the label text of that moment.
        mSexLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mSexDialog.show();

            }
        });

        // Each tap sends a fresh season request and builds a new dialog from the reply.
        mSessionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                initSessionDialog();

            }
        });

    }

    /**
     * Limits decimals: with dest "12.34" and "5" typed at the end, vs[1] is "34", v is 2+1-2 = 1
     * and 5-5 < 3, so the source is cut to nothing and rejected; "12.3" plus "4" gives v = 0 and
     * is accepted.
     */
    private InputFilter lengthfilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            String sourceText = source.toString();
            // An empty source is a deletion; returning null keeps the change unaltered.
            if ("".equals(sourceText))
                return null;
            String destText = dest.toString();
            // Splits on a literal dot, so text without a dot gives one part and is never trimmed.
            String[] vs = destText.split("\\.");
            if (vs.length > 1) {
                int v2 = vs[1].length();
                int v = v2 + 1 - DECIMAL_DIGITS;
                // Only insertions fewer than three characters from the end are trimmed, so typing
                // before the dot, e.g. at dstart 0 in "12.34", is still allowed.
                if (v > 0 && Integer.valueOf(destText.length()) - dstart < 3) {
                    return source.subSequence(start, end - v);
                }
            }
            return null;
        }
    };

    /**
     * Looks up every view in the inflated layout and builds the status and gender dialogs, which
     * take their starting label from the views found here.
     */
    private void findViews() {

        mShopText = (TextView) mRootView.findViewById(R.id.shop_text);

        mShopArrows = (ImageView) mRootView.findViewById(R.id.shop_arrows);

        mCategoryText = (TextView) mRootView.findViewById(R.id.category_text);

        mCategoryArrows = (ImageView) mRootView
                .findViewById(R.id.category_arrows);

        mSexText = (TextView) mRootView.findViewById(R.id.sex_text);

        mSexArrows = (ImageView) mRootView.findViewById(R.id.sex_arrows);

        mYearText = (EditText) mRootView.findViewById(R.id.year_text);

        mYearArrows = (ImageView) mRootView.findViewById(R.id.year_arrows);

        mSessionText = (TextView) mRootView.findViewById(R.id.session_text);

        mSessionArrows = (ImageView) mRootView.findViewById(R.id.session_arrows);

        mPriceLeftText = (EditText) mRootView.findViewById(R.id.price_left_text);

        mPriceLeftArrows = (ImageView) mRootView
                .findViewById(R.id.price_left_arrows);

        mPriceRightText = (EditText) mRootView
                .findViewById(R.id.price_right_text);

        mPriceRightArrows = (ImageView) mRootView
                .findViewById(R.id.price_right_arrows);

        mTitleContainer = (LinearLayout) mRootView
                .findViewById(R.id.title_container);
        virtual_title_tv = (TextView)mRootView.findViewById(R.id.virtual_title_tv);

        mResetText = (TextView) mRootView.findViewById(R.id.reset_text);

        mOkText = (TextView) mRootView.findViewById(R.id.ok_text);

        mCategoryLayout = (RelativeLayout) mRootView
                .findViewById(R.id.category_layout);

        mSexLayout = (RelativeLayout) mRootView.findViewById(R.id.sex_layout);

        mYearLayout = (RelativeLayout) mRootView.findViewById(R.id.year_layout);

        mSessionLayout = (RelativeLayout) mRootView
                .findViewById(R.id.session_layout);

        mYearClear = (ImageView) mRootView.findViewById(R.id.year_arrows);

        mLeftClear = (ImageView) mRootView
                .findViewById(R.id.price_left_arrows);

        mRightClear = (ImageView) mRootView
                .findViewById(R.id.price_right_arrows);

        // the dialogs read the current text of their views, so look the views up first
        mViSexText = (TextView) mRootView.findViewById(R.id.visex_text);
        mViSexLayout = (RelativeLayout) mRootView.findViewById(R.id.visex_layout);

        // Both dialogs are built once here; category and season dialogs are built per tap after
        // their requests succeed.
        initSexDialog();
        initViSexDialog();

    }

    /**
     * Returns the wrapping RelativeLayout made in the constructor, which is never null once
     * construction has finished.
     */
    public View getView() {

        if (mRootView != null)
            return mRootView;
        else
            return null;
    }

    /**
     * Sets the panel's title label; it is not touched by setDefaultParam or Reset.
     */
    public void setVirtualTitle(String title){
        virtual_title_tv.setText(title);
    }

    /**
     * Without origin params, fills blanks, "全部" labels and the current year; with them, copies the
     * earlier search into the views.
     */
    private void setDefaultParam() {

        if (mOriginParams == null) {

            mCategoryText.setText("全部");
            // The year box defaults to the current calendar year, so a reset OK still sends a
            // year.
            mYear = Calendar.getInstance().get(Calendar.YEAR);
            mYearText.setText("" + mYear);
            mPriceLeftText.setText("");
            mPriceRightText.setText("");


            mPriceLeftText.setHint("请输入");
            mPriceRightText.setHint("请输入");

            mSexText.setText("全部");
            // The season and gender defaults carry a trailing and a leading space; the OK handler
            // trims before comparing, so they still count as "all".
            mSessionText.setText("全部 ");
            mYearText.clearFocus();
            mPriceLeftText.clearFocus();
            mPriceRightText.clearFocus();
            mViSexText.setText(" 所有");

        } else {

            // A null category name shows 全部, which the OK handler treats as no category.
            setCateGoryName(mOriginParams.categoryName);
            // applySex from the origin params drives the gender label and mViSex, as the gender
            // dialog sets them, so OK sends it back as applySex; the status label is left as is.
            // 1 shows "男", 2 "女", 3 "中性", and anything else "全部".
            if (mOriginParams.applySex!=null) {

                mViSex = mOriginParams.applySex;
                if (1==mOriginParams.applySex) {
                    mViSexText.setText("男");
                }else if (2==mOriginParams.applySex) {
                    mViSexText.setText("女");
                }else if (3==mOriginParams.applySex) {
                    mViSexText.setText("中性");
                }else {
                    mViSexText.setText("全部");
                }

            }


            // A null year leaves whatever the year box already shows.
            if (mOriginParams.year != null)
                setYear(mOriginParams.year);
            // A null season name shows 全部, matching no season filter on OK.
            if (mOriginParams.seasonName != null) {
                setSession(mOriginParams.seasonName);
            }else {
                setSession("全部");
            }

            // toPlainString avoids exponent form, e.g. a value of 1E+3 is shown as 1000.
            if (mOriginParams.minHangTagPrice != null)
                setLeftPrice(mOriginParams.minHangTagPrice.toPlainString());
            if (mOriginParams.maxHangTagPrice != null)
                setRightPrice(mOriginParams.maxHangTagPrice.toPlainString());
        }

    }

    /**
     * Requests the category list and shows a dialog with 全部 first; mContext must be a
     * VirtualRepertoryBySC or the cast below throws.
     */
    private void initCategoryDialog() {

        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter
                .setUrl(Constants.LAST_CATEGORYFUXIE_LIST_URL);
        VirtualRepertoryBySC virtualRSC= (VirtualRepertoryBySC) mContext;
        mAsyncHttpPost = new AsyncHttpPost(
                 virtualRSC,
                requestParameter, CategoryBo.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object object) {

                        CategoryBo temp = (CategoryBo) object;
                        // With categories A and B the list becomes 全部, then "A:" and "B:" each
                        // followed by its category id, one entry per category in reply order.
                        List<CategoryVo> mCategoryList = temp.getCategoryList();
                        int i = 1;
                        if (mCategoryList != null) {
                            if (mCategoryList.size() > 0) {
                                String[] newString = new String[mCategoryList
                                        .size() + 1];
                                newString[0] = "全部";
                                for (CategoryVo vo : mCategoryList) {
                                    newString[i] = vo.getName() + ":"
                                            + vo.getCategoryId();
                                    i++;
                                }

                                // Passes the current label so the new dialog starts from what the
                                // panel shows.
                                mCategoryDialog = new InfoSelectorDialog(mContext,
                                        newString, "分类", "", mCategoryText.getText()
                                        .toString());
                                mCategoryDialog
                                        .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                            @Override
                                            public void onComfirmBtnClick(
                                                    String string,
                                                    String value) {
                                                mCategoryText.setText(string);
                                                mChossseCateId = value;

                                            }
                                        });
                                mCategoryDialog.show();

                            } else {
                                // An empty list still gives a dialog holding only 全部.
                                String[] newString = {"全部"};

                                mCategoryDialog = new InfoSelectorDialog(mContext,
                                        newString, "分类", "", mCategoryText.getText()
                                        .toString());
                                mCategoryDialog
                                        .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                            @Override
                                            public void onComfirmBtnClick(
                                                    String string,
                                                    String value) {
                                                mCategoryText.setText(string);
                                                mChossseCateId = value;

                                            }
                                        });
                                mCategoryDialog.show();
                            }
                        } else {
                            // A null list is handled the same way as an empty one.
                            String[] newString = {"全部"};

                            mCategoryDialog = new InfoSelectorDialog(mContext,
                                    newString, "分类", "", mCategoryText.getText()
                                    .toString());
                            mCategoryDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                        @Override
                                        public void onComfirmBtnClick(
                                                String string, String value) {
                                            mCategoryText.setText(string);
                                            mChossseCateId = value;

                                        }
                                    });
                            mCategoryDialog.show();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        // Sends the request; the dialog appears only after onSuccess runs.
        mAsyncHttpPost.execute();
    }

    private void initSexDialog() {

        // Label:value pairs; the confirmed value is parsed into mSex.
        String sexs[] = {"全部:1", "正常:2", "异常:3"};
        mSexDialog = new InfoSelectorDialog(mContext, sexs, "状态", "",
                mSexText.getText().toString());

        mSexDialog
                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String string, String value) {
                        mSexText.setText(string);
                        // The value must parse as a short, e.g. "2" gives 2.
                        mSex = Short.parseShort(value);

                    }
                });

    }

    private void initViSexDialog() {

        // Gender pairs with codes 0 to 3; the confirmed value becomes mViSex.
        String sexs[] = {"全部:0", "男:1", "女:2", "中性:3"};
        mViSexDialog = new InfoSelectorDialog(mContext, sexs, "性别", "",
                mViSexText.getText().toString());

        mViSexDialog
                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String string, String value) {
                        mViSexText.setText(string);
                        mViSex = Short.valueOf(value);

                    }
                });

    }

    /**
     * Builds, without showing it, a dialog of ten consecutive years around the current one, each
     * paired with its index as the value.
     */
    private void initYearDialog() {

        mYear = Calendar.getInstance().get(Calendar.YEAR);
        String years[] = new String[10];
        // For a current year Y, entries run from Y-4 with value 0 up to Y+5 with value 9.
        int year = mYear - 4;
        for (int i = 0; i < 10; i++) {
            years[i] = year++ + ":" + i;
        }
        mYearDialog = new InfoSelectorDialog(mContext, years, "年份", "",
                mYearText.getText().toString());
        mYearDialog
                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String string, String value) {
                        mYearText.setText(string);

                    }
                });

    }

    /**
     * Requests attribute values with baseAttributeType set to 2 and lists them as season entries
     * after 全部; mContext must be a VirtualRepertoryBySC.
     */
    private void initSessionDialog() {

        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.ATTRIBUTE_VAL_LIST_URL);
        requestParameter.setParam("baseAttributeType", "2");
        VirtualRepertoryBySC virtualRSC= (VirtualRepertoryBySC) mContext;
        mAsyncHttpPost = new AsyncHttpPost(
                virtualRSC,
                requestParameter, AttributeValVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object object) {

                        AttributeValVoResult attrResult = (AttributeValVoResult) object;
                        int i = 1;
                        // A null result still yields a dialog holding only 全部.
                        if (attrResult == null) {
                            String[] newString = {"全部"};

                            mSessionDialog = new InfoSelectorDialog(mContext,
                                    newString, "季节", "", mSessionText.getText()
                                    .toString());
                            mSessionDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                        @Override
                                        public void onComfirmBtnClick(
                                                String string, String value) {
                                            mSessionText.setText(string);
                                            mSessionId = value;

                                        }
                                    });
                            mSessionDialog.show();
                        }
                        else if (attrResult.getAttributeValList().size() > 0) {
                            // One slot per attribute value plus one for 全部; each entry joins the
                            // attribute value and its id with a colon.
                            String[] newString = new String[attrResult.getAttributeValList()
                                    .size() + 1];
                            newString[0] = "全部";
                            for (AttributeValVoBean vo : attrResult.getAttributeValList()) {
                                newString[i] = vo.getAttributeVal() + ":"
                                        + vo.getAttributeValId();
                                i++;
                            }

                            mSessionDialog = new InfoSelectorDialog(mContext,
                                    newString, "季节", "", mSessionText.getText()
                                    .toString());
                            mSessionDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                        @Override
                                        public void onComfirmBtnClick(
                                                String string, String value) {
                                            mSessionText.setText(string);
                                            mSessionId = value;

                                        }
                                    });
                            mSessionDialog.show();

                        } else {
                            // An empty attribute list also gives only 全部.
                            String[] newString = {"全部"};

                            mSessionDialog = new InfoSelectorDialog(mContext,
                                    newString, "季节", "", mSessionText.getText()
                                    .toString());
                            mSessionDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                        @Override
                                        public void onComfirmBtnClick(
                                                String string, String value) {
                                            mSessionText.setText(string);
                                            mSessionId = value;

                                        }
                                    });
                            mSessionDialog.show();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });

        mAsyncHttpPost.execute();

    }

    /**
     * A null name shows 全部, matching the OK handler's no-category case.
     */
    public void setCateGoryName(String categoryName) {

        if (categoryName == null) {
            mCategoryText.setText("全部");
        } else {
            mCategoryText.setText(categoryName);
        }
    }

    /**
     * Sets only the status label; mSex keeps its previous value.
     */
    public void setSex(String sex) {

        mSexText.setText(sex);
    }

    public void setYear(String year) {

        mYearText.setText(year);
    }

    public void setSession(String session) {

        mSessionText.setText(session);
    }

    /**
     * The text passes through the box's input filters, so more than six characters are cut to six.
     */
    public void setLeftPrice(String leftPrice) {

        mPriceLeftText.setText(leftPrice);
    }

    public void setRightPrice(String rightPrice) {

        mPriceRightText.setText(rightPrice);
    }

}
