/*
 * Builds a filter panel for style lists: it inflates a form for category, sex, year, season,
 * prototype, auxiliary and tag-price range, fills it with blanks or with search params handed in,
 * and lets the user pick values in selector dialogs whose option lists mostly come from network
 * requests. Each choice is kept both in the widgets and picker id fields and in the working
 * FilterParam mParam, which dialog confirmations, text watchers and the OK button all write.
 * Pressing OK checks the price range, builds a new FilterParam from the visible form, copies it
 * into mParam and then, by mode, casts the context to one of six activity classes to hide the
 * panel and call doFilterTask. Callers read a copy with getParam, store a snapshot with
 * setBackParam and roll back with backParam, which redraws the form through resetToPreState.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.CommonActivity;
import com.ralsalor.retail.app.fire.activity.goodstyle.StyleMainActivity;
import com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.WeishopSelectStyleBatch;
import com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.WeishopStyleListActivity;
import com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.WeishopStyleMainActivity;
import com.ralsalor.retail.app.fire.result.AttributeValVoBean;
import com.ralsalor.retail.app.fire.result.AttributeValVoResult;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.setting.RoleCommissionStyleListActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * 综合查询Dialog
 */
public class StyleSelectView {

    /** 上下文对象 */
    private Context mContext;
    /**
     * Wrapper that holds the inflated layout; every findViewById in this class searches under it,
     * and getView hands it to the host.
     */
    private RelativeLayout mRootView;
    // 查询分类
    private TextView mCategoryText;
    private ImageView mCategoryArrows;
    // 性别
    private TextView mSexText;
    private ImageView mSexArrows;
    // 年份
    private EditText mYearText;
    private ImageView mYearArrows;
    // 季节
    private TextView mSessionText;
    private ImageView mSessionArrows;
    // 主型
    private RelativeLayout prototypeLayout;
    private TextView prototypeText;
    // 辅型
    private RelativeLayout auxiliaryLayout;
    private TextView auxiliaryText;
    // 价格
    private EditText mPriceLeftText;
    private ImageView mPriceLeftArrows;
    private EditText mPriceRightText;
    private ImageView mPriceRightArrows;
    // 店铺
    private TextView mShopText;
    private ImageView mShopArrows;

    private LinearLayout mTitleContainer;
    private TextView mResetText;
    private TextView mOkText;

    // Layout
    private RelativeLayout mCategoryLayout;
    private RelativeLayout mSexLayout;
    private RelativeLayout mYearLayout;
    private RelativeLayout mSessionLayout;

    /**
     * Looked up in findViews by the same ids as the arrow images, so this field and the two price
     * clear fields below point at the same ImageView objects as mYearArrows, mPriceLeftArrows and
     * mPriceRightArrows.
     */
    private ImageView mYearClear;

    private ImageView mLeftClear;
    private ImageView mRightClear;

    // 性别Dialog
    private InfoSelectorDialog mSexDialog;
    // 年份Dialog
    private InfoSelectorDialog mYearDialog;
    // 季节Dialog
    private InfoSelectorDialog mSessionDialog;
    // 分类Dialog
    private InfoSelectorDialog mCategoryDialog;
    // 主型Dialog;
    private InfoSelectorDialog mProtoTypeDialog;
    // 辅型Dialog
    private InfoSelectorDialog mAuxiliaryDialog;

    // 季节ID
    private String mSessionId = null;
    //主型id
    private String prototypeValId;
    //辅型id
    private String auxiliaryValId;
    // 年份
    private int mYear;
    // 分类id
    private String mChossseCateId = null;
    // 性别
    private Short mSex = null;
    /**
     * Working filter state written by picker confirmations, the year and price watchers, setParam
     * and the OK handler, and read by getParam and resetToPreState.
     */
    private FilterParam mParam = new FilterParam();
    
    /**
     * Snapshot supplied by the host through setBackParam; backParam makes it the working state
     * again.
     */
    private FilterParam mBackParam;

    // 筛选页面模式 0 默认
    private int mode = 0;

    /** 请求调用 */
    private AsyncHttpPost mAsyncHttpPost;
    /**
     * When non-null, setDefaultParam fills the form from it and setParam copies it into mParam; it
     * stays null until setOriginParams is called, so the constructor always takes the blank
     * branch.
     */
    private CommonActivity.SearchParams mOriginParams;
    
    // 小数位数
    private static final int DECIMAL_DIGITS = 2;
    
    /**
     * mode picks which activity class mContext is cast to later, 0 to 5; the context must be an
     * instance of the class that matches the mode, or the casts in the OK handler and the dialog
     * loaders throw ClassCastException.
     */
    public StyleSelectView(Context context,int mode) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with a null parent and then adding the view to a new RelativeLayout makes that
        // wrapper the root, which receives MATCH_PARENT width and WRAP_CONTENT height.
        View view = inflater.inflate(R.layout.activity_fire_style_select_dialog, null);
        mRootView = new RelativeLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootView.addView(view);
        mRootView.setLayoutParams(params);
        // findViews must run first because every later step writes to the views it looks up;
        // setDefaultParam then fills the form, and since mOriginParams is still null it takes the
        // blank branch, while setParam changes nothing yet.
        findViews();
        setDefaultParam();
        setParam();
        addListener();
        // mode is stored only after addListener has attached the handlers; that works because each
        // handler reads the field when it fires, not when it is created.
        this.mode = mode;
        //从删选过来的，隐藏主型、辅型
        if(mode == 4 || mode == 5 ){
            mRootView.findViewById(R.id.prototype_out_layout_line).setVisibility(View.GONE);
            mRootView.findViewById(R.id.prototype_out_layout).setVisibility(View.GONE);
            mRootView.findViewById(R.id.auxiliary_out_layout_line).setVisibility(View.GONE);
            mRootView.findViewById(R.id.auxiliary_out_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Re-runs the two fill steps so the form shows the given params and mParam holds the same
     * values; from then on the reset button also restores these values instead of blanks, because
     * it calls setDefaultParam.
     */
    public void setOriginParams(CommonActivity.SearchParams params) {
        this.mOriginParams = params;
        setDefaultParam();
        setParam();
    }
    
    /**
     * Wires every control. The OK handler is the only place that sends a filter to the host; the
     * pickers and the year and price watchers only update the form and mParam.
     */
    private void addListener() {
        // 左上角箭头
        mPriceLeftArrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow icon beside each price box only moves focus into that box; it does not
                // clear the text.
                mPriceLeftText.requestFocus();
            }
        });
        // 右上角箭头
        mPriceRightArrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPriceRightText.requestFocus();
            }
        });
        // 重置按钮
        mResetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset redraws the form through setDefaultParam but leaves mParam alone; in the
                // blank branch only the texts change and ids such as mSessionId keep their values,
                // which the OK handler ignores because it checks the visible label first. Only
                // mode 0 also asks the host to restore its own defaults.
                setDefaultParam();
                // 还原列表页默认参数
                if (mode == 0) {
                    ((CommonActivity) mContext).setDefaultParam();
                } else if (mode == 1) {
                } else if (mode == 2) {
                } else if (mode == 3) {
                }else if (mode == 4) {
                    
                }else if (mode == 5) {
                    
                }

            }
        });
        // 完成按钮
        mOkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh FilterParam is built from what the form shows, so values the watchers
                // left in mParam are not used here; every field not set below stays null.
                FilterParam param = new FilterParam();
                // 价格判断
                String leftPrice = mPriceLeftText.getText().toString();
                String rightPrice = mPriceRightText.getText().toString();
                // Each box must be empty or parse as a BigDecimal; for example "12.5" passes,
                // while "12.5.3" shows the format error and leaves the panel open.
                if (!isPriceText(leftPrice) || !isPriceText(rightPrice)) {
                    new ErrDialog(mContext, "吊牌价格式不正确").show();
                    return;
                }
                // The range check runs only when both boxes are filled: lower "10" with upper "5"
                // stops with the lower-must-not-exceed-upper message, while "5" and "10" continue.
                if (!"".equals(leftPrice.trim()) && !"".equals(rightPrice.trim())) {
                    double left = Double.parseDouble(leftPrice);
                    double right = Double.parseDouble(rightPrice);
                    if (left > right) {
                        new ErrDialog(mContext, "吊牌价下限应小于等于上限").show();
                        return;
                    } else if (left > 999999.99) {
                        new ErrDialog(mContext, "吊牌价下限的最大值为999999.99").show();
                        return;
                    } else if (right > 999999.99) {
                        new ErrDialog(mContext, "吊牌价上限的最大值为999999.99").show();
                        return;
                    }
                }
                // 左侧价格最大值不能超过999999.99
                if (!"".equals(leftPrice)){
                    if(Double.parseDouble(leftPrice) > 999999.99) {
                        new ErrDialog(mContext, "吊牌价下限的最大值为999999.99").show();
                        return;
                    }
                }
                // 右侧价格最大值不能超过999999.99
                if (!"".equals(rightPrice)){
                    if(Double.parseDouble(rightPrice) > 999999.99) {
                        new ErrDialog(mContext, "吊牌价上限的最大值为999999.99").show();
                        return;
                    }
                }

                // 逻辑部分
                // 左侧价格
                if (!"".equals(leftPrice.trim())) {
                    BigDecimal db =new BigDecimal(leftPrice);
                    param.minHangTagPrice=db;
                }
                // 右侧价格
                if (!"".equals(rightPrice.trim())) {
                    BigDecimal db =new BigDecimal(rightPrice);
                    param.maxHangTagPrice=db;
                }
                // 分类
                if (!"请选择".equals(mCategoryText.getText().toString().trim()) &&
                        !"全部".equals(mCategoryText.getText().toString().trim())) {
                    // 未分类的时候传值为“0”
                    if ("未分类".equals(mCategoryText.getText().toString().trim())) {
                        param.categoryId = "0";
                    } else {
                        param.categoryId = mChossseCateId;
                    }
                    param.categoryName = mCategoryText.getText().toString().trim();
                }
                // 性别
                if (!"所有".equals(mSexText.getText().toString().trim()) &&
                        !"全部".equals(mSexText.getText().toString().trim())) {
                    param.applySex = mSex;
                }
                // 年份
                if (mYearText != null && mYearText.getText() != null) {
                    param.year = mYearText.getText().toString();
                }
                // 季节
                if (!"请选择".equals(mSessionText.getText().toString().trim()) &&
                        !"全部".equals(mSessionText.getText().toString().trim()) &&
                        mSessionId != null) {
                    param.seasonValId = mSessionId;
                    param.seasonName = mSessionText.getText().toString();
                }
                // 主型
                if (!prototypeText.getText().toString().trim().equals("全部")&& prototypeValId!=null) {
                    param.prototypeValId = prototypeValId;
                    param.protoTypeName = prototypeText.getText().toString();
                }
                // 辅型
                if (!auxiliaryText.getText().toString().trim().equals("全部")&& auxiliaryValId!=null) {
                    param.auxiliaryValId = auxiliaryValId;
                    param.auxiliaryName = auxiliaryText.getText().toString();
                }
                
                // mParam is overwritten field by field with the checked values, so getParam and
                // resetToPreState later reflect the filter that was actually sent, including nulls
                // for cleared choices.
                mParam.categoryName = param.categoryName;
                mParam.categoryId= param.categoryId;
                mParam.applySex=param.applySex;
                mParam.protoTypeName =param.protoTypeName;
                mParam.prototypeValId = param.prototypeValId;
                mParam.auxiliaryName = param.auxiliaryName;
                mParam.auxiliaryValId= param.auxiliaryValId;
                mParam.year = param.year;
                mParam.seasonName = param.seasonName;
                mParam.seasonValId= param.seasonValId;
                mParam.minHangTagPrice=param.minHangTagPrice;
                mParam.maxHangTagPrice=param.maxHangTagPrice;
                
                // The panel is hidden before the filter runs, and mode chooses the host class;
                // with a mode outside 0 to 5 both chains are skipped and nothing visible happens.
                if(mode == 0){
                    ((CommonActivity) mContext).setSelectViewVisiable(View.GONE);
                }else if(mode == 1){
                    ((StyleMainActivity) mContext).setSelectViewVisiable(View.GONE);
                }else if(mode == 2){
                    ((WeishopStyleMainActivity) mContext).setSelectViewVisiable(View.GONE);
                }else if(mode == 3){
                    ((WeishopStyleListActivity) mContext).setSelectViewVisiable(View.GONE);
                }else if(mode == 4){
                    ((WeishopSelectStyleBatch) mContext).setSelectViewVisiable(View.GONE);
                }else if(mode == 5){
                    ((RoleCommissionStyleListActivity) mContext).setSelectViewVisiable(View.GONE);
                }

                // The host receives the new param object, not mParam, so it holds its own
                // instance.
                if (mode == 0) {
                    ((CommonActivity) mContext).doFilterTask(param);
                }else if (mode == 1){
                    ((StyleMainActivity) mContext).doFilterTask(param);
                }else if (mode == 2){
                    ((WeishopStyleMainActivity) mContext).doFilterTask(param);
                }else if (mode == 3){
                    ((WeishopStyleListActivity) mContext).doFilterTask(param);
                }else if (mode == 4){
                    ((WeishopSelectStyleBatch) mContext).doFilterTask(param);
                }else if (mode == 5){
                    ((RoleCommissionStyleListActivity) mContext).doFilterTask(param);
                }

            }
        });

        // 输入时限制输入
        mPriceLeftText.setFilters(new InputFilter[] { lengthfilter, new InputFilter.LengthFilter(9) });
        // Both price boxes run the two-decimal filter first and then a nine-character cap;
        // lengthfilter is an instance field, initialised before the constructor body runs, so it
        // is already set when this line executes.
        mPriceRightText.setFilters(new InputFilter[] { lengthfilter, new InputFilter.LengthFilter(9) });


        // 分类查询
        mCategoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category list is fetched anew on each tap, and the dialog opens only after
                // the request succeeds.
                initCategoryDialog();
            }
        });
        // 性别查询
        mSexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sex dialog is built once in findViews and reused, while the category,
                // season, prototype and auxiliary pickers are rebuilt on every tap.
                mSexDialog.show();
            }
        });

        // 季节查询
        mSessionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSessionDialog();
            }
        });

        // 主型查询
        prototypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initProtoTypeDialog();
            }
        });

        // 辅型查询
        auxiliaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAuxiliaryDialog();
            }
        });

        // Keeps mParam.year in step while typing, but only for text that CheckUtils.isPrice
        // accepts; clearing the box does not reset mParam.year because empty text is skipped.
        mYearText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    String price = s.toString().trim();
                    if (CheckUtils.isPrice(price)) {
                        mParam.year = price;
                    }
                }
            }
        });

        // Same pattern for the lower price: accepted text becomes mParam.minHangTagPrice at once,
        // so getParam can return a value the user typed but never confirmed with OK, and an
        // emptied box keeps the old value.
        mPriceLeftText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    String price = s.toString().trim();
                    if (CheckUtils.isPrice(price)) {
                        mParam.minHangTagPrice = new BigDecimal(price);
                    }
                }
            }
        });

        // Mirrors the lower-price watcher for mParam.maxHangTagPrice, with the same rule that
        // empty text is ignored.
        mPriceRightText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    String price = s.toString().trim();
                    if (CheckUtils.isPrice(price)) {
                        mParam.maxHangTagPrice = new BigDecimal(price);
                    }
                }
            }
        });

    }

    /**
     * FindViews
     */
    private void findViews() {
        // Every lookup searches mRootView, so the constructor must add the inflated layout to it
        // before calling this.
        mShopText = (TextView) mRootView.findViewById(R.id.shop_text);
        mShopArrows = (ImageView) mRootView.findViewById(R.id.shop_arrows);
        mCategoryText = (TextView) mRootView.findViewById(R.id.category_text);
        mCategoryArrows = (ImageView) mRootView.findViewById(R.id.category_arrows);
        mSexText = (TextView) mRootView.findViewById(R.id.sex_text);
        mSexArrows = (ImageView) mRootView.findViewById(R.id.sex_arrows);
        mYearText = (EditText) mRootView.findViewById(R.id.year_text);
        mYearArrows = (ImageView) mRootView.findViewById(R.id.year_arrows);
        mSessionText = (TextView) mRootView.findViewById(R.id.session_text);
        mSessionArrows = (ImageView) mRootView.findViewById(R.id.session_arrows);
        mPriceLeftText = (EditText) mRootView.findViewById(R.id.price_left_text);
        mPriceLeftArrows = (ImageView) mRootView.findViewById(R.id.price_left_arrows);
        mPriceRightText = (EditText) mRootView.findViewById(R.id.price_right_text);
        mPriceRightArrows = (ImageView) mRootView.findViewById(R.id.price_right_arrows);
        mTitleContainer = (LinearLayout) mRootView.findViewById(R.id.title_container);
        mResetText = (TextView) mRootView.findViewById(R.id.reset_text);
        mOkText = (TextView) mRootView.findViewById(R.id.ok_text);

        mCategoryLayout = (RelativeLayout) mRootView.findViewById(R.id.category_layout);
        mSexLayout = (RelativeLayout) mRootView.findViewById(R.id.sex_layout);
        mYearLayout = (RelativeLayout) mRootView.findViewById(R.id.year_layout);
        mSessionLayout = (RelativeLayout) mRootView.findViewById(R.id.session_layout);

        mYearClear =  (ImageView) mRootView.findViewById(R.id.year_arrows);
        mLeftClear = (ImageView) mRootView.findViewById(R.id.price_left_arrows);
        mRightClear = (ImageView) mRootView.findViewById(R.id.price_right_arrows);

        // 主型、辅型
        prototypeLayout =(RelativeLayout) mRootView.findViewById(R.id.prototype_layout);
        auxiliaryLayout =(RelativeLayout) mRootView.findViewById(R.id.auxiliary_layout);
        prototypeText=(TextView) mRootView.findViewById(R.id.prototype_text);
        auxiliaryText=(TextView) mRootView.findViewById(R.id.auxiliary_text);

        // initSexDialog reads mSexText for the dialog's current value, so it must come after the
        // lookups above.
        initSexDialog();

    }

    /**
     * 获取构造的View
     *
     * @return View
     */
    public View getView() {
        // mRootView is assigned in the constructor, so this returns the wrapper; the null branch
        // only guards the field.
        if (mRootView != null) {
            return mRootView;
        }
        return null;
    }

    /**
     * 设置默认值
     */
    private void setDefaultParam() {
        // With no origin params the form shows blanks; the year box only gets a hint, so any year
        // text already typed there stays.
        if (mOriginParams == null) {
            mCategoryText.setText("全部");
            mYearText.setHint("请输入");
            mPriceLeftText.setText("");
            mPriceRightText.setText("");
            mPriceLeftText.setHint("请输入");
            mPriceRightText.setHint("请输入");
            mSexText.setText("全部");
            mSessionText.setText("全部 ");

            prototypeText.setText("全部");
            auxiliaryText.setText("全部");

            // Focus is removed from the three text boxes so none of them keeps the cursor after
            // the form is redrawn.
            mYearText.clearFocus();
            mPriceLeftText.clearFocus();
            mPriceRightText.clearFocus();
        } else {
            // 分类
            setCateGoryName(mOriginParams.categoryName);
            // The origin branch copies ids into the picker fields as well as labels, so the OK
            // handler can send them without the user reopening a picker.
            mChossseCateId = mOriginParams.categoryId;
            // 性别
            mSex = mOriginParams.applySex;
            // Codes 0 to 3 map to the labels used by the sex dialog, for example 2 shows "女"; any
            // other code shows "所有", which the OK handler treats as no filter, and a null code
            // shows "全部".
            if (null != mOriginParams.applySex) {
                if (mOriginParams.applySex.shortValue() == 0) {
                    setSex("全部");
                } else if (1 == mOriginParams.applySex.shortValue()) {
                    setSex("男");
                } else if (2 == mOriginParams.applySex.shortValue()) {
                    setSex("女");
                } else if (3 == mOriginParams.applySex.shortValue()) {
                    setSex("中性");
                } else {
                    setSex("所有");
                }
            } else {
                setSex("全部");
            }

            // 年份
            if (mOriginParams.year != null) {
                setYear(mOriginParams.year);
            } else {
                mYear = Calendar.getInstance().get(Calendar.YEAR);
                setYear(mYear + "");
            }
            // 季节
            mSessionId = mOriginParams.seasonValId;
            if (mOriginParams.seasonName != null) {
                setSession(mOriginParams.seasonName);
            } else {
                setSession("全部");
            }

            // 价格

            if (mOriginParams.minHangTagPrice != null) {
                // toPlainString writes the value without exponent notation, for example a
                // BigDecimal of 1E+3 shows as "1000", so the box holds plain digits.
                setLeftPrice(mOriginParams.minHangTagPrice.toPlainString());
            } else {
                setLeftPrice("");
            }
            if (mOriginParams.maxHangTagPrice != null) {
                setRightPrice(mOriginParams.maxHangTagPrice.toPlainString());
            } else {
                setRightPrice("");
            }

            // 主型、辅型恢复默认值
            prototypeValId = mOriginParams.prototypeValId;
            auxiliaryValId = mOriginParams.auxiliaryValId;
            if(mOriginParams.protoTypeName !=null){
                prototypeText.setText(mOriginParams.protoTypeName);
            }else{
                prototypeText.setText("全部");
            }

            if(mOriginParams.auxiliaryName!=null){
                auxiliaryText.setText(mOriginParams.auxiliaryName);
            }else{
                auxiliaryText.setText("全部");
            }

        }

    }

    /**
     * 初始化最后一级分类Dialog
     */
    private void initCategoryDialog() {
        // Posts a request for the category list; when RetailApplication.getIndustryKind() returns
        // 101 a different list URL is used, and hasNoCategory is sent as true either way.
        RequestParameter params = new RequestParameter(true);
        if (RetailApplication.getIndustryKind() == 101) {
            params.setUrl(Constants.LAST_CATEGORYFUXIE_LIST_URL);
        } else {
            params.setUrl(Constants.LAST_CATEGORY_LIST_URL);
        }
        params.setParam("hasNoCategory", true);
        BaseActivity activity = null;
        // The request needs the host as a BaseActivity, cast by mode as in the OK handler; a mode
        // outside 0 to 5 leaves it null.
        if (mode == 0) {
            activity = (CommonActivity) mContext;
        }else if (mode == 1){
            activity = (StyleMainActivity) mContext;
        }else if (mode == 2){
            activity = (WeishopStyleMainActivity) mContext;
        }else if (mode == 3){
            activity = (WeishopStyleListActivity) mContext;
        }else if (mode == 4){
            activity = (WeishopSelectStyleBatch) mContext;
        }else if (mode == 5){
            activity = (RoleCommissionStyleListActivity) mContext;
        }
        mAsyncHttpPost = new AsyncHttpPost(activity, params, CategoryBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Three outcomes: a null list and an empty list each give a dialog holding
                        // only "全部", and a non-empty list gives "全部" followed by one "name:id"
                        // entry per category.
                        List<CategoryVo> categorys = ((CategoryBo) result).getCategoryList();
                        if (categorys == null) {
                            String[] categoryArr = { "全部" };
                            mCategoryDialog = new InfoSelectorDialog(mContext, categoryArr, "分类", "",
                                    mCategoryText.getText().toString());
                            mCategoryDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                @Override
                                public void onComfirmBtnClick(String info, String otherInfo) {
                                    // Confirming updates the label, the id field read by the OK
                                    // handler and mParam together, storing otherInfo as the id
                                    // just as it arrives.
                                    mCategoryText.setText(info);
                                    mChossseCateId = otherInfo;
                                    mParam.categoryName = info;
                                    mParam.categoryId = otherInfo;
                                }
                            });
                            mCategoryDialog.show();
                        } else if (categorys.size() > 0) {
                            // index starts at 1 because slot 0 holds "全部"; two categories give an
                            // array of length 3, such as "全部", "A:11", "B:12".
                            int index = 1;
                            String[] categoryArr = new String[categorys.size() + 1];
                            categoryArr[0] = "全部";
                            for (CategoryVo item : categorys) {
                                categoryArr[index] = item.getName() + ":" + item.getCategoryId();
                                index++;
                            }
                            mCategoryDialog = new InfoSelectorDialog(mContext, categoryArr, "分类", "",
                                    mCategoryText.getText().toString());
                            mCategoryDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                @Override
                                public void onComfirmBtnClick(String info, String otherInfo) {
                                    mCategoryText.setText(info);
                                    mChossseCateId = otherInfo;
                                    mParam.categoryName = info;
                                    mParam.categoryId = otherInfo;
                                }
                            });
                            mCategoryDialog.show();
                        } else {
                            String[] categoryArr = { "全部" };
                            mCategoryDialog = new InfoSelectorDialog(mContext, categoryArr, "分类", "",
                                    mCategoryText.getText().toString());
                            mCategoryDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                @Override
                                public void onComfirmBtnClick(String info, String otherInfo) {
                                    mCategoryText.setText(info);
                                    mChossseCateId = otherInfo;
                                    mParam.categoryName = info;
                                    mParam.categoryId = otherInfo;
                                }
                            });
                            mCategoryDialog.show();
                        }
                    }

                    // A failed request shows no dialog and leaves the form and mParam unchanged.
                    @Override
                    public void onFail(Exception e) {
                    }
                });
        mAsyncHttpPost.execute();

    }

    /**
     * 初始化性别Dialog
     */
    private void initSexDialog() {
        // Each entry is "label:code"; the confirm listener parses otherInfo with Short.parseShort,
        // so every code must be numeric or a NumberFormatException is thrown.
        String[] sexArr = { "全部:0", "男:1", "女:2", "中性:3" };
        mSexDialog = new InfoSelectorDialog(mContext, sexArr, "性别", "", mSexText.getText().toString());
        mSexDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmBtnClick(String info, String otherInfo) {
                mSexText.setText(info);
                mSex = Short.parseShort(otherInfo);
                mParam.applySex = mSex;

            }
        });
    }

    /**
     * 初始化年份Dialog
     */
    private void initYearDialog() {
        // Builds ten entries starting four years before the current one: for current year Y the
        // list runs from Y-4 to Y+5, each tagged with its position 0 to 9. Confirming writes the
        // chosen year to the box and to mParam.
        mYear = Calendar.getInstance().get(Calendar.YEAR);
        String[] yearArr = new String[10];
        int index = 0;
        int tempYear = mYear - 4;
        for (int i = 0; i < 10; i++) {
            yearArr[index] = tempYear + ":" + index;
            index++;
            tempYear++;
        }
        mYearDialog = new InfoSelectorDialog(mContext, yearArr, "年份", "", mYearText.getText().toString());
        mYearDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmBtnClick(String info, String otherInfo) {
                mYearText.setText(info);
                mParam.year = info;
            }
        });
    }
    
    /**
     * 辅型
     */
    protected void initAuxiliaryDialog() {
        // Same request-then-dialog flow as the category picker, against the attribute value list
        // with baseAttributeType "6"; mAsyncHttpPost is shared by all four loaders, so each tap
        // replaces the request object held in that field.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(com.ralsalor.retail.app.manage.global.Constants.ATTRIBUTE_VAL_LIST_URL);
        params.setParam("baseAttributeType", "6");
        BaseActivity activity = null;
        if (mode == 0) {
            activity = (CommonActivity) mContext;
        }else if (mode == 1) {
            activity = (StyleMainActivity) mContext;
        }else if (mode == 2) {
            activity = (WeishopStyleMainActivity) mContext;
        }else if (mode == 3) {
            activity = (WeishopStyleListActivity) mContext;
        }else if (mode == 4){
            activity = (WeishopSelectStyleBatch) mContext;
        }else if (mode == 5){
            activity = (RoleCommissionStyleListActivity) mContext;
        }
        mAsyncHttpPost = new AsyncHttpPost(activity, params,
                AttributeValVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        AttributeValVoResult auxiliaryVo =
                                (AttributeValVoResult) result;
                        if (auxiliaryVo == null) {
                            String[] categoryArr = {"全部"};
                            mAuxiliaryDialog = new InfoSelectorDialog(mContext,
                                    categoryArr, "辅型", ""
                                    , auxiliaryText.getText().toString());
                            mAuxiliaryDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                        @Override
                                        public void onComfirmBtnClick(String info, String otherInfo) {
                                            // Confirming sets the auxiliary label, auxiliaryValId
                                            // and the matching mParam fields together, keeping the
                                            // form and the working state in step.
                                            auxiliaryText.setText(info);
                                            auxiliaryValId=otherInfo;
                                            mParam.auxiliaryName =info;
                                            mParam.auxiliaryValId =otherInfo;
                                        }
                                    });
                            mAuxiliaryDialog.show();
                        } else if (auxiliaryVo.getAttributeValList().size() > 0) {
                            // Entries become "value:id" after a leading "全部", so three attribute
                            // values give an array of four.
                            int index = 1;
                            String[] categoryArr = new String[auxiliaryVo.getAttributeValList()
                                    .size() + 1];
                            categoryArr[0] = "全部";
                            for (AttributeValVoBean item : auxiliaryVo.getAttributeValList()) {
                                categoryArr[index] = item.getAttributeVal() + ":" + item
                                        .getAttributeValId();
                                index++;
                            }
                            mAuxiliaryDialog = new InfoSelectorDialog(mContext,
                                    categoryArr, "辅型", ""
                                    , auxiliaryText.getText().toString());
                            mAuxiliaryDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                        @Override
                                        public void onComfirmBtnClick(String info, String otherInfo) {
                                            auxiliaryText.setText(info);
                                            auxiliaryValId=otherInfo;
                                            mParam.auxiliaryName =info;
                                            mParam.auxiliaryValId =otherInfo;
                                        }
                                    });
                            mAuxiliaryDialog.show();
                        } else {
                            String[] categoryArr = {"全部"};
                            mAuxiliaryDialog = new InfoSelectorDialog(mContext,
                                    categoryArr, "辅型", ""
                                    , auxiliaryText.getText().toString());
                            mAuxiliaryDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                        @Override
                                        public void onComfirmBtnClick(String info, String otherInfo) {
                                            auxiliaryText.setText(info);
                                            auxiliaryValId=otherInfo;
                                            mParam.auxiliaryName =info;
                                            mParam.auxiliaryValId =otherInfo;
                                        }
                                    });
                            mAuxiliaryDialog.show();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                }
        );
        mAsyncHttpPost.execute();
    }
    
    /**
     * 主型
     */
    protected void initProtoTypeDialog() {
        // Loads prototype options with baseAttributeType "5"; the flow matches the auxiliary
        // loader, but confirmations go to prototypeText, prototypeValId and mParam.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(com.ralsalor.retail.app.manage.global.Constants.ATTRIBUTE_VAL_LIST_URL);
        params.setParam("baseAttributeType", "5");
        BaseActivity activity = null;
        if (mode == 0) {
            activity = (CommonActivity) mContext;
        }else if (mode == 1) {
            activity = (StyleMainActivity) mContext;
        }else if (mode == 2) {
            activity = (WeishopStyleMainActivity) mContext;
        }else if (mode == 3) {
            activity = (WeishopStyleListActivity) mContext;
        }else if (mode == 4){
            activity = (WeishopSelectStyleBatch) mContext;
        }else if (mode == 5){
            activity = (RoleCommissionStyleListActivity) mContext;
        }
        mAsyncHttpPost = new AsyncHttpPost(activity, params,
                AttributeValVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        AttributeValVoResult protoTypeVo =
                                (AttributeValVoResult) result;
                        if (protoTypeVo == null) {
                            String[] categoryArr = {"全部"};
                            mProtoTypeDialog = new InfoSelectorDialog(mContext,
                                    categoryArr, "主型", ""
                                    , prototypeText.getText().toString());
                            mProtoTypeDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                        @Override
                                        public void onComfirmBtnClick(String info, String otherInfo) {
                                            prototypeText.setText(info);
                                            prototypeValId=otherInfo;
                                            mParam.protoTypeName =info;
                                            mParam.prototypeValId =otherInfo;
                                        }
                                    });
                            mProtoTypeDialog.show();
                        } else if (protoTypeVo.getAttributeValList().size() > 0) {
                            // Slot 0 is reserved for "全部", so the loop starts filling at 1 and the
                            // array is one longer than the list.
                            int index = 1;
                            String[] categoryArr = new String[protoTypeVo.getAttributeValList()
                                    .size() + 1];
                            categoryArr[0] = "全部";
                            for (AttributeValVoBean item : protoTypeVo.getAttributeValList()) {
                                categoryArr[index] = item.getAttributeVal() + ":" + item
                                        .getAttributeValId();
                                index++;
                            }
                            mProtoTypeDialog = new InfoSelectorDialog(mContext,
                                    categoryArr, "主型", ""
                                    , prototypeText.getText().toString());
                            mProtoTypeDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                        @Override
                                        public void onComfirmBtnClick(String info, String otherInfo) {
                                            prototypeText.setText(info);
                                            prototypeValId=otherInfo;
                                            mParam.protoTypeName =info;
                                            mParam.prototypeValId =otherInfo;
                                        }
                                    });
                            mProtoTypeDialog.show();
                        } else {
                            String[] categoryArr = {"全部"};
                            mProtoTypeDialog = new InfoSelectorDialog(mContext,
                                    categoryArr, "主型", ""
                                    , prototypeText.getText().toString());
                            mProtoTypeDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                        @Override
                                        public void onComfirmBtnClick(String info, String otherInfo) {
                                            prototypeText.setText(info);
                                            prototypeValId=otherInfo;
                                            mParam.protoTypeName =info;
                                            mParam.prototypeValId =otherInfo;
                                        }
                                    });
                            mProtoTypeDialog.show();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                }
        );
        mAsyncHttpPost.execute();
    }


    /**
     * 初始化季节Dailog
     */
    private void initSessionDialog() {
        // Loads season options with baseAttributeType "2"; a null result or an empty list gives a
        // dialog holding only "全部".
        RequestParameter params = new RequestParameter(true);
        params.setUrl(com.ralsalor.retail.app.manage.global.Constants.ATTRIBUTE_VAL_LIST_URL);
        params.setParam("baseAttributeType", "2");
        BaseActivity activity = null;
        if (mode == 0) {
            activity = (CommonActivity) mContext;
        }else if (mode == 1) {
            activity = (StyleMainActivity) mContext;
        }else if (mode == 2) {
            activity = (WeishopStyleMainActivity) mContext;
        }else if (mode == 3) {
            activity = (WeishopStyleListActivity) mContext;
        }else if (mode == 4){
            activity = (WeishopSelectStyleBatch) mContext;
        }else if (mode == 5){
            activity = (RoleCommissionStyleListActivity) mContext;
        }
        mAsyncHttpPost = new AsyncHttpPost(activity, params,
                AttributeValVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        AttributeValVoResult seasonVo =
                                (AttributeValVoResult) result;
                        if (seasonVo == null) {
                            String[] categoryArr = {"全部"};
                            mSessionDialog = new InfoSelectorDialog(mContext,
                                    categoryArr, "季节", ""
                                    , mSessionText.getText().toString());
                            mSessionDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                        @Override
                                        public void onComfirmBtnClick(String info, String otherInfo) {
                                            // The season id lives in mSessionId, which the OK
                                            // handler reads together with the label.
                                            mSessionText.setText(info);
                                            mSessionId = otherInfo;
                                            mParam.seasonName = info;
                                            mParam.seasonValId = otherInfo;

                                        }
                                    });
                            mSessionDialog.show();
                        } else if (seasonVo.getAttributeValList().size() > 0) {
                            int index = 1;
                            String[] categoryArr = new String[seasonVo.getAttributeValList()
                                    .size() + 1];
                            categoryArr[0] = "全部";
                            for (AttributeValVoBean item : seasonVo.getAttributeValList()) {
                                categoryArr[index] = item.getAttributeVal() + ":" + item
                                        .getAttributeValId();
                                index++;
                            }
                            mSessionDialog = new InfoSelectorDialog(mContext,
                                    categoryArr, "季节", ""
                                    , mSessionText.getText().toString());
                            mSessionDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                        @Override
                                        public void onComfirmBtnClick(String info, String otherInfo) {
                                            mSessionText.setText(info);
                                            mSessionId = otherInfo;
                                            mParam.seasonName = info;
                                            mParam.seasonValId = otherInfo;
                                        }
                                    });
                            mSessionDialog.show();
                        } else {
                            String[] categoryArr = {"全部"};
                            mSessionDialog = new InfoSelectorDialog(mContext,
                                    categoryArr, "季节", ""
                                    , mSessionText.getText().toString());
                            mSessionDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                        @Override
                                        public void onComfirmBtnClick(String info, String otherInfo) {
                                            mSessionText.setText(info);
                                            mSessionId = otherInfo;
                                            mParam.seasonName = info;
                                            mParam.seasonValId = otherInfo;
                                        }
                                    });
                            mSessionDialog.show();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                }
        );
        mAsyncHttpPost.execute();
    }

    /**
     * Set text of category
     *
     * @param str
     */
    public void setCateGoryName(String str) {
        // A null name shows "全部", which the OK handler reads as no category filter.
        if (str == null) {
            mCategoryText.setText("全部");
        } else {
            mCategoryText.setText(str);
        }
    }

    /**
     * Set sex text
     *
     * @param str
     */
    public void setSex(String str) {
        // Only the label changes; mSex is not touched, so a caller must keep the two in step.
        mSexText.setText(str);
    }

    /**
     * Set year text
     *
     * @param str
     */
    public void setYear(String str) {
        // Android calls the year TextWatcher on programmatic text changes too, so text accepted by
        // CheckUtils.isPrice is also copied into mParam.year.
        mYearText.setText(str);
    }

    /**
     * Set session text
     *
     * @param str
     */
    public void setSession(String str) {
        mSessionText.setText(str);
    }

    /**
     * Set left price text
     *
     * @param str
     */
    public void setLeftPrice(String str) {
        // Setting the text also triggers the lower-price watcher, so an accepted value lands in
        // mParam.minHangTagPrice as well.
        mPriceLeftText.setText(str);
    }

    /**
     * Set right price text
     *
     * @param str
     */
    public void setRightPrice(String str) {
        // Likewise triggers the upper-price watcher, which stores an accepted value in
        // mParam.maxHangTagPrice.
        mPriceRightText.setText(str);
    }

    /**
     * Set prototype text 主型
     *
     * @param str
     */
    public void setProtoType(String str) {
        prototypeText.setText(str);
    }
    /**
     * Set auxiliary text 辅型
     *
     * @param str
     */
    public void setAuxi(String str) {
        auxiliaryText.setText(str);
    }
    //设置每个查询框的的默认值，若有未添加，补充上去
    private void setParam(){

        // Copies every origin field into mParam so getParam and resetToPreState start from the
        // host's search params; with no origin params mParam keeps its current values.
        if(mOriginParams!=null) {
            mParam.categoryName = mOriginParams.categoryName;
            mParam.categoryId = mOriginParams.categoryId;
            mParam.applySex = mOriginParams.applySex;
            mParam.protoTypeName = mOriginParams.protoTypeName;
            mParam.prototypeValId = mOriginParams.prototypeValId;
            mParam.auxiliaryName = mOriginParams.auxiliaryName;
            mParam.auxiliaryValId = mOriginParams.auxiliaryValId;
            mParam.year = mOriginParams.year;
            mParam.seasonName = mOriginParams.seasonName;
            mParam.seasonValId = mOriginParams.seasonValId;
            mParam.minHangTagPrice=mOriginParams.minHangTagPrice;
            mParam.maxHangTagPrice=mOriginParams.maxHangTagPrice;
        }
    }

    //用于恢复上次的数据
    public void resetToPreState() {
        // Redraws the form from mParam; a name and id pair is shown only when both are non-null,
        // otherwise the label falls back to "全部" while the id field keeps its previous value.
        if (mParam != null) {
            if (mParam.categoryName != null && mParam.categoryId != null) {
                mCategoryText.setText(mParam.categoryName);
                mChossseCateId = mParam.categoryId;
            } else {
                mCategoryText.setText("全部");
            }
            if (mParam.protoTypeName != null && mParam.prototypeValId != null) {
                prototypeText.setText(mParam.protoTypeName);
                prototypeValId =mParam.prototypeValId;
            } else {
                prototypeText.setText("全部");
            }
            if (mParam.auxiliaryName != null && mParam.auxiliaryValId != null) {
                auxiliaryText.setText(mParam.auxiliaryName);
                auxiliaryValId =mParam.auxiliaryValId ;
            } else {
                auxiliaryText.setText("全部");
            }
            // Codes outside 0 to 3 and a null code leave both the label and mSex as they were.
            if (null != mParam.applySex) {
                if (mParam.applySex.shortValue() == 0) {
                    mSexText.setText("全部");
                    mSex =0;
                } else if (1 == mParam.applySex.shortValue()) {
                    mSexText.setText("男");
                    mSex =1;
                } else if (2 == mParam.applySex.shortValue()) {
                    mSexText.setText("女");
                    mSex =2;
                } else if (3 == mParam.applySex.shortValue()) {
                    mSexText.setText("中性");
                    mSex =3;
                }
            }
            // Year and prices are written only when set, so a null leaves whatever text the box
            // already shows.
            if(mParam.year !=null){
                mYearText.setText(mParam.year);
            }
            if (mParam.seasonName != null && mParam.seasonValId != null) {
                mSessionText.setText(mParam.seasonName);
                mSessionId = mParam.seasonValId;
            } else {
                mSessionText.setText("全部");
            }
            // Writing the price boxes fires their watchers, which store the same values back into
            // mParam.
            if(mParam.minHangTagPrice!=null){
                mPriceLeftText.setText(mParam.minHangTagPrice.toPlainString());
            }
            if(mParam.maxHangTagPrice!=null){
                mPriceRightText.setText(mParam.maxHangTagPrice.toPlainString());
            }
        }
    }

    public void backParam(){
        // Swaps in the snapshot by reference, so later watcher and picker updates change that
        // snapshot object too; without a prior setBackParam, mParam becomes null and
        // resetToPreState does nothing.
        mParam = mBackParam;
        resetToPreState();
    }
    
    public FilterParam getParam(){
        // Returns a field-by-field copy so callers can change the result without altering mParam;
        // the copied Strings and BigDecimals are immutable, so a shallow copy is enough.
        FilterParam param=new FilterParam();
        param.categoryId=mParam.categoryId;
        param.categoryName=mParam.categoryName;
        param.applySex=mParam.applySex;
        param.prototypeValId=mParam.prototypeValId;
        param.protoTypeName=mParam.protoTypeName;
        param.auxiliaryName=mParam.auxiliaryName;
        param.auxiliaryValId=mParam.auxiliaryValId;
        param.year=mParam.year;
        param.seasonName=mParam.seasonName;
        param.seasonValId=mParam.seasonValId;
        param.maxHangTagPrice=mParam.maxHangTagPrice;
        param.minHangTagPrice=mParam.minHangTagPrice;
        return param;
    }

    // 筛选参数
    public class FilterParam {
        /**
         * Holder for one filter: each name and id pair travels together, null means no filter on
         * that field, and the two prices are the lower and upper tag-price bounds. As a non-static
         * inner class, each instance keeps a reference to its StyleSelectView.
         */
        public String categoryName;
        public String categoryId;
        public Short applySex;
        public String protoTypeName;
        public String prototypeValId;
        public String auxiliaryName;
        public String auxiliaryValId;
        public String year;
        public String seasonName;
        public String seasonValId;
        public BigDecimal minHangTagPrice;
        public BigDecimal maxHangTagPrice;
    }

    public void setBackParam(FilterParam param) {
        // Stores the object itself, not a copy; backParam later makes it the working state.
        mBackParam = param;
    }
    
    
    /**
     * An empty string counts as valid so an unfilled box passes; other text is valid only if the
     * BigDecimal constructor accepts it, so whitespace alone or a second decimal point fails.
     */
    private boolean isPriceText(String text) {
        if (text.length() == 0) {
            return true;
        }
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // 对价格限制2位小数点
    private InputFilter lengthfilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                // Returning null tells Android to accept the change unchanged, which lets
                // deletions through.
                return null;
            }
            String dValue = dest.toString();
            // Splitting the current text on the point finds existing decimals: "12.3" gives "12"
            // and "3", while "12" or "12." gives a single part, so no trimming happens.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // Worked example: when the box already holds "12.34", the part after the point is
                // "34", so diff = 2 + 1 - 2 = 1. When it holds "12.3", diff is 0 and nothing is
                // trimmed. Text with no point never reaches this step. Pasted text counts every
                // inserted character.
                int diff = dotValue.length() + (end - start) - DECIMAL_DIGITS;
                // The trim applies only when the cursor is within the last three positions: for
                // "12.34" an insert at position 3, 4 or 5 is checked, while one at position 0
                // gives 5 - 0 = 5, not below 3, so digits can still be added to the whole-number
                // part.
                if (diff > 0 && Integer.valueOf(dValue.length()) - dstart < 3) {

                    // This drops the last diff characters of the inserted text, or all of it when
                    // it is shorter than diff. Typing "5" at the end of "12.34" returns an empty
                    // sequence, so the key press is rejected.
                    // Returning null instead keeps the input as typed.
                    return source.subSequence(start, Math.max(start, end - diff));
                }

            }
            return null;
        }
    };

}
