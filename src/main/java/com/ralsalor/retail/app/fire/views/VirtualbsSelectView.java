/*
 * Builds a filter panel as a view tree. It inflates a layout into a RelativeLayout root, binds the
 * widgets, fills in defaults and attaches listeners, in that order. A category picker loads its
 * choices from a server request each time its row is tapped. The status picker, held in the mSex
 * fields, is built once from three fixed "label:id" entries. Two text fields take a lower and an
 * upper count, limited to six characters and two decimal places. The confirm button checks that
 * range and builds a FilterParam, and setOriginParams or the reset button refill the widgets from
 * a caller's SearchParams.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.CommonActivity;
import com.ralsalor.retail.app.fire.activity.repertory.VirtualRepertoryByBS;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.global.Constants;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.List;

public class VirtualbsSelectView {
    private AsyncHttpPost mAsyncHttpPost;
    private RelativeLayout mRootView;
    private Context mContext;
    private LinearLayout mTitleContainer;
    /**
     * Id of the category confirmed in the category dialog; null until the user confirms one.
     * setDefaultParam does not clear it, so after a reset it still holds the last chosen id while
     * the label shows "全部".
     */
    private String mChossseCateId = null;
    /**
     * Caller-supplied values that setDefaultParam copies into the widgets; when null,
     * setDefaultParam clears the fields instead.
     */
    private CommonActivity.SearchParams mOriginParams;
    private TextView mCategoryText, mSexText;
    private ImageView mCategoryArrows, mSexArrows, mPriceLeftArrows, mPriceRightArrows, mLeftClear, mRightClear;
    private RelativeLayout mCategoryLayout, mSexLayout;
    private InfoSelectorDialog mCategoryDialog, mSexDialog;
    private TextView mResetText;
    private TextView mOkText;
    private EditText mPriceLeftText, mPriceRightText;
    private TextView virtual_title_tv;
    /**
     * Number of digits lengthfilter allows after the decimal point.
     */
    private static final int DECIMAL_DIGITS = 2;
    /**
     * Holds the id returned by the status dialog, parsed as a short; stays null until the user
     * confirms a choice there.
     */
    private Short mSex = null;
    private RelativeLayout state_relayout;
    private View state_view;
    public VirtualbsSelectView(Context context) {
        mContext = context;
        // Inflated with a null parent, so the inflated view is wrapped in mRootView, which carries
        // full-width, wrap-height layout params.
        View view = LayoutInflater.from (context).inflate (
                R.layout.activity_fire_virtual_bs_select_layout, null);
        mRootView = new RelativeLayout(context);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mRootView.addView(view);
        mRootView.setLayoutParams(lp);
        // findViews must run first because setDefaultParam and addListener dereference the fields
        // it assigns. It also builds the status dialog from mSexText's text before setDefaultParam
        // overwrites that text with "全部".
        findViews();
        setDefaultParam();
        addListener();

    }

    /**
     * Replaces the stored params and refreshes the widgets at once; passing null returns the panel
     * to blank defaults.
     */
    public void setOriginParams(CommonActivity.SearchParams params) {
        mOriginParams = params;
        setDefaultParam();
    }

    /**
     * 各种事件监听
     */
    private void addListener() {

        // Tapping the icon beside a count field moves input focus into that field.
        mPriceLeftArrows.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View v) {
                mPriceLeftText.requestFocus();
            }
        });

        mPriceRightArrows.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View v) {
                mPriceRightText.requestFocus();
            }
        });

        // Reset calls setDefaultParam, so when origin params were given it restores the caller's
        // values rather than blanking the fields. Fields whose origin value is null keep whatever
        // the user typed.
        mResetText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View v) {
                setDefaultParam();
            }
        });

        mOkText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View v) {
                FilterParam param = new FilterParam();
                String leftStr = mPriceLeftText.getText().toString();
                String rightStr = mPriceRightText.getText().toString();

                // With both bounds filled in, their order is checked first, then each cap. For
                // example, left "50" and right "20" gives 50 > 20, so an error dialog is shown and
                // the handler returns before building any filter values.
                if (!"".equals(leftStr.trim()) && !"".equals(rightStr.trim())) {
                    double leftPice = Double.parseDouble(leftStr);
                    double righPice = Double.parseDouble(rightStr);

                    if (leftPice > righPice) {
                        ErrDialog errDialog = new ErrDialog(mContext, "库存数下限应小于上限");
                        errDialog.show();
                        return;
                    }

                    if (leftPice > 999999) {
                        ErrDialog errDialog = new ErrDialog(mContext, "库存数下限的最大值为999999");
                        errDialog.show();
                        return;
                    }
                    if (righPice > 999999) {
                        ErrDialog errDialog = new ErrDialog(mContext, "库存数上限的最大值为999999");
                        errDialog.show();
                        return;
                    }
                }
                // These checks cover the case where only one bound is filled in; when both are
                // present they repeat checks that already passed.
                if (!"".equals(leftStr) && Double.parseDouble(leftStr) > 999999) {
                    ErrDialog errDialog = new ErrDialog(mContext, "库存数下限的最大值为999999");
                    errDialog.show();
                    return;
                }
                if (!"".equals(rightStr) && Double.parseDouble(rightStr) > 999999) {
                    ErrDialog errDialog = new ErrDialog(mContext, "库存数上限的最大值为999999");
                    errDialog.show();
                    return;
                }
                // BigDecimal is built from the raw text, so the typed scale is kept: "12.50" stays
                // 12.50 with scale 2.
                if (!"".equals(leftStr.trim())) {
                    BigDecimal leftP = new BigDecimal(leftStr);
                    param.minNum = leftP;
                }

                if (!"".equals(rightStr.trim())) {
                    BigDecimal rightP = new BigDecimal(rightStr);
                    param.maxNum = rightP;
                }

                // The category is copied only when the label is neither the placeholder "请选择" nor
                // "全部". Choosing "全部" therefore leaves categoryId and categoryName null.
                if (!"请选择".equals(mCategoryText.getText().toString().trim()) && !"全部".equals(mCategoryText.getText().toString().trim())) {
                    param.categoryId = mChossseCateId;
                    param.categoryName = mCategoryText.getText().toString().trim();
                }

                // For the labels "所有" and "全部", state falls back to 1, the same id that the "全部:1"
                // entry in the status dialog carries. Any other label uses mSex as it stands.
                if (!"所有".equals(mSexText.getText().toString().trim()) && !"全部".equals(mSexText.getText().toString().trim())) {
                    param.state = mSex;
                } else {
                        param.state = 1;
                }


            }
        });


        // 限制输入框的小数位数和长度
        mPriceLeftText.setFilters(new InputFilter[]{lengthfilter, new InputFilter.LengthFilter(6)});
        // Filters run in array order: lengthfilter trims extra decimals first, then LengthFilter
        // caps the whole text at six characters.
        mPriceRightText.setFilters(new InputFilter[]{lengthfilter, new InputFilter.LengthFilter(6)});
        // Each tap sends a new request and builds a new category dialog; nothing from an earlier
        // tap is reused.
        mCategoryLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View v) {
                initCategoryDialog();

            }
        });

        // Shows the single status dialog created in findViews.
        mSexLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View v) {
                mSexDialog.show();

            }
        });
    }

    /**
     * 由id获取各个view
     */
    private void findViews() {
        virtual_title_tv = (TextView) mRootView.findViewById (R.id.virtual_title_tv );
        mCategoryText = (TextView) mRootView.findViewById(R.id.category_text);
        mCategoryArrows = (ImageView) mRootView.findViewById(R.id.category_arrows);
        mSexText = (TextView) mRootView.findViewById(R.id.sex_text);
        mSexArrows = (ImageView) mRootView.findViewById(R.id.sex_arrows);
        mPriceLeftText = (EditText) mRootView.findViewById(R.id.price_left_text);
        mPriceLeftArrows = (ImageView) mRootView.findViewById(R.id.price_left_arrows);
        mPriceRightText = (EditText) mRootView.findViewById(R.id.price_right_text);
        mPriceRightArrows = (ImageView) mRootView.findViewById(R.id.price_right_arrows);

        mTitleContainer = (LinearLayout) mRootView.findViewById(R.id.title_container);
        mResetText = (TextView) mRootView.findViewById(R.id.reset_text);
        mOkText = (TextView) mRootView.findViewById(R.id.ok_text);

        mCategoryLayout = (RelativeLayout) mRootView.findViewById(R.id.category_layout);
        mSexLayout = (RelativeLayout) mRootView.findViewById(R.id.sex_layout);

        state_relayout = (RelativeLayout) mRootView.findViewById(R.id.state_relayout);
        state_view  = mRootView.findViewById(R.id.state_view);

        mLeftClear  = (ImageView) mRootView.findViewById(R.id.price_left_arrows);
        mRightClear = (ImageView) mRootView.findViewById(R.id.price_right_arrows);

        // When the entity model is 1, the status row and its divider are hidden. The status label
        // then stays "全部", so confirming yields state 1.
        if (RetailApplication.getEntityModel()==1){
            state_relayout.setVisibility(View.GONE);
            state_view.setVisibility (View.GONE);
        }

        // Built here so the dialog exists before addListener attaches the status row's click
        // handler; it receives the label text as it is at this moment.
        initSexDialog();

    }

    public void setVirtualTitle(String content) {
        virtual_title_tv.setText (content);
    }

    /**
     * 获得View
     *
     * @return View
     */
    public View getView() {
        // mRootView is assigned in the constructor, so after construction this returns the root.
        if (mRootView != null) {
            return mRootView;
        }
        return null;
    }

    /**
     * 初始化默认的参数
     */
    private void setDefaultParam() {

        if (mOriginParams == null) {
            mCategoryText.setText("全部");
            mPriceLeftText.setText("");
            mPriceRightText.setText("");
            mPriceLeftText.setHint ("请输入");
            mPriceRightText.setHint ("请输入");
            mSexText.setText("全部"); // 默认全部
            mPriceLeftText.clearFocus();
            mPriceRightText.clearFocus();
        } else {
            setCateGoryName(mOriginParams.categoryName);

            // 0 and 1 both show "全部", 2 shows "正常", 3 shows "异常" and any other value shows "所有". A
            // null value leaves the current label. Only the label changes here; mSex keeps its
            // previous value.
            if (mOriginParams.applySex != null) {
                if (mOriginParams.applySex == 0) {
                    setSex("全部");
                } else if (mOriginParams.applySex == 1) {
                    setSex("全部");
                } else if (mOriginParams.applySex == 2) {
                    setSex("正常");
                } else if (mOriginParams.applySex == 3) {
                    setSex("异常");
                } else {
                    setSex("所有");
                }
            }
            // toPlainString avoids exponent notation, so a value such as 1E+3 fills the field as
            // "1000".
            if (mOriginParams.minHangTagPrice != null) {
                setLeftPrice(mOriginParams.minHangTagPrice.toPlainString());
            }
            if (mOriginParams.maxHangTagPrice != null) {
                setRightPrice(mOriginParams.maxHangTagPrice.toPlainString());
            }
        }

    }

    //通过自定义的dialog初始化分类选择webservice
    private void initCategoryDialog() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.LAST_CATEGORY_LIST_URL);
        params.setParam("hasNoCategory", true);

        // The cast requires the Context given to the constructor to be a VirtualRepertoryByBS; any
        // other Context throws ClassCastException when the category row is tapped.
        VirtualRepertoryByBS context = (VirtualRepertoryByBS) mContext;
        mAsyncHttpPost = new AsyncHttpPost(context, params, CategoryBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                CategoryBo categoryBo = (CategoryBo) response;
                List<CategoryVo> categoryList = categoryBo.getCategoryList();
                // A null list and an empty list both end with a dialog offering the single entry
                // "全部".
                if (categoryList == null) {
                    String[] catetGory = new String[]{"全部"};
                    mCategoryDialog = new InfoSelectorDialog(mContext, catetGory, "分类", "",
                            mCategoryText.getText().toString());
                    mCategoryDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                        @Override
                        public void onComfirmBtnClick(String name, String id) {
                            mCategoryText.setText(name);
                            mChossseCateId = id;
                        }
                    });
                    mCategoryDialog.show();
                    return;
                }
                if (categoryList.size() > 0) {
                    // The array is one longer than the list: slot 0 holds "全部" and each following
                    // slot holds "name:categoryId". Two categories A (id 7) and B (id 9) give
                    // ["全部", "A:7", "B:9"].
                    String[] catetGory = new String[categoryList.size() + 1];
                    catetGory[0] = "全部";
                    int i = 1;
                    for (CategoryVo categoryVo : categoryList) {
                        catetGory[i] = categoryVo.getName() + ":" + categoryVo.getCategoryId();
                        i++;
                    }
                    // The current label text is passed to the dialog alongside the entries.
                    mCategoryDialog = new InfoSelectorDialog(mContext, catetGory,
                            "分类", "", mCategoryText.getText().toString());
                    mCategoryDialog
                            .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                @Override
                                public void onComfirmBtnClick(String name, String id) {
                                    mCategoryText.setText(name);
                                    mChossseCateId = id;
                                }
                            });
                    mCategoryDialog.show();
                } else {
                    String[] catetGory = new String[1];
                    catetGory[0] = "全部";
                    mCategoryDialog = new InfoSelectorDialog(mContext, catetGory,
                            "分类", "", mCategoryText.getText().toString());
                    mCategoryDialog
                            .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                @Override
                                public void onComfirmBtnClick(String name, String id) {
                                    mCategoryText.setText(name);
                                    mChossseCateId = id;
                                }
                            });
                    mCategoryDialog.show();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        // The category dialog is built and shown only inside onSuccess; onFail takes no action, so
        // nothing appears on failure.
        mAsyncHttpPost.execute();
    }

    private void initSexDialog() {
        // Each entry uses the same "label:id" form as the category entries, with ids 1 to 3.
        String[] sexArray = new String[]{"全部:1", "正常:2", "异常:3"};
        mSexDialog = new InfoSelectorDialog(mContext, sexArray, "状态", "",
                mSexText.getText().toString());
        mSexDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmBtnClick(String name, String id) {
                mSexText.setText(name);
                // Short.parseShort throws NumberFormatException if the returned id is not a whole
                // number within short range.
                mSex = Short.parseShort(id);
            }
        });
    }

    /**
     * Values gathered when the confirm button passes validation; any field left null means that
     * criterion was not set.
     */
    public class FilterParam {
        public BigDecimal minNum;
        public BigDecimal maxNum;
        public Short      state;
        public Short      applySex;
        public String     categoryId;
        public String     categoryName;
    }

    /**
     * 设置输入只能成价格类型
     */
    private InputFilter lengthfilter = new InputFilter() {
        // Null lets the typed text through unchanged. When the text before the edit already has a
        // decimal part, diff is how many characters would exceed two decimals. For dest "12.3",
        // typing "4" gives diff 1 + 1 - 2 = 0, so it is accepted as "12.34". Typing "5" next gives
        // diff 2 + 1 - 2 = 1, with index 5 and dstart 5, so 5 - 5 < 3 and source.subSequence(0, 0)
        // returns empty, rejecting the key. The index - dstart test only restricts insertions near
        // the end, so digits typed before the point still pass.
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - DECIMAL_DIGITS;
                Integer valueOf = Integer.valueOf(dValue.length());
                int index = valueOf.intValue();
                if (diff > 0 && (index - dstart) < 3) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };



    /**
     * A null name shows "全部", matching the label used when no category is chosen.
     */
    public void setCateGoryName (String name) {
        if (name == null) {
            mCategoryText.setText("全部");
        } else {
            mCategoryText.setText(name);
        }
    }

    public void setSex (String sex) {
        mSexText.setText(sex);
    }

    public void setLeftPrice (String price) {
        mPriceLeftText.setText(price);
    }

    public void setRightPrice (String price) {
        mPriceRightText.setText(price);
    }

}
