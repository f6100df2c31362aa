/*
 * Collects style filter conditions (middle category, sex, primary type, auxiliary type, year,
 * season and a hang-tag price range) and posts them to the server as one of two save requests.
 * findview starts the category request, and clicks on the list items reach onItemListClick, which
 * opens a selector dialog. Each dialog's confirm handler writes the chosen text into its item and
 * keeps the matching id in a field. The confirm button reads the "from" extra stored by
 * getIntentData: null sends the sale-pack request, and "StyleRangeActivity" sends the discount
 * request. A successful save sets RESULT_OK and finishes.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.AttributeValVoBean;
import com.ralsalor.retail.app.fire.result.AttributeValVoResult;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectCategorysDialog;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddConditionStyleActivity extends BaseTitleActivity implements
        IItemListListener {

    /**
     * 小数点后保留的位数
     */
    private static final int DECIMAL_DIGITS = 2;
    private Button mAdd_condition_sure;
    private EditText mYearText;
    private EditText mPriceLeftText;
    private ImageView mPriceLeftArrows;
    private EditText mPriceRightText;
    private ImageView mPriceRightArrows;

    private ItemEditList mCategoryfuxie;
    private ItemEditList mSexList;
    private ItemEditList mPrimetype;
    private ItemEditList mMinortype;
    private ItemEditList mSeason;
    private InfoSelectorDialog mSexDialog;
    private InfoSelectorDialog mSessionDialog;
    private CommonSelectTypeDialog mConditionDialog;
    private SelectCategorysDialog categoryTypeDialog;

    /**
     * Index 0 is the "all" label; the save methods map indexes 1 to 3 onto applySex "1" to "3",
     * and any other value sends null. findview also copies these labels into list.
     */
    private final String[] sex = {"全部", "男", "女", "中性"};
    /**
     * Item source for the sex dialog, filled from sex in findview.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Stays null until the category request succeeds, and its first entry is then a "全部" category
     * with an empty id.
     */
    private ArrayList<CategoryVo> categorys;

    /**
     * Reused for the category request and for both save requests; asyncHttpPost2 serves only the
     * attribute lookups.
     */
    private AsyncHttpPost asyncHttpPost;
    private AsyncHttpPost asyncHttpPost2;
    /**
     * -1 when the launching intent has no "salePackId" extra.
     */
    private Integer SalePackId;
    private String mSexType;
    private String baseAttributeType;// 类型值：2-季节、5-主型、6-辅型
    /**
     * Null means no category filter; only the category dialog and the category response write it.
     */
    private String categoryId;
    /**
     * Attribute ids picked in the attribute dialog; saveSelect sends them, and
     * saveSalePackStyleList does not.
     */
    private String seasonId;
    private String prototypeId;
    private String auxiliaryId;
    private String mShopId;
    private String from;
    private String discountId;
    private Short discountType;
    /**
     * Replaced by each attribute response, with a "全部" entry placed at index 0.
     */
    private List<AttributeValVoBean> attriList;

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        SalePackId = intent.getIntExtra("salePackId", -1);
        from = intent.getStringExtra("from");
        // The discount extras are read only for this caller; otherwise discountId and discountType
        // stay null.
        if (from != null && from.equals("StyleRangeActivity")) {
            discountId = intent.getStringExtra("discountId");
            discountType = intent.getShortExtra("discountType", Short.valueOf("0"));
        }

    }

    @Override
    public void findview() {
        // The request starts before any view is found, which works because its callback writes
        // only categorys and categoryId.
        getCategoryfuxieList();
        mCategoryfuxie = (ItemEditList) findViewById(R.id.categroy_fuxie);
        // Passing this as the listener routes every item click to onItemListClick, which switches
        // on the item's view id.
        mCategoryfuxie.initLabel("中品类", "", true, this);
        mCategoryfuxie.initData("全部", "全部");
        list.addAll(Arrays.asList(sex));
        mSexList = (ItemEditList) findViewById(R.id.sex);
        mSexList.initLabel("性别", "", true, this);
        mSexList.initData("全部", "全部");
        // 主型
        mPrimetype = (ItemEditList) findViewById(R.id.prime_type);
        mPrimetype.initLabel("主型", "", true, this);
        mPrimetype.initData("全部", "全部");
        // 辅型
        mMinortype = (ItemEditList) findViewById(R.id.minor_type);
        mMinortype.initLabel("辅型", "", true, this);
        mMinortype.initData("全部", "全部");
        // 年份
        mYearText = (EditText) findViewById(R.id.year_text);
        // 季节
        mSeason = (ItemEditList) findViewById(R.id.season);
        mSeason.initLabel("季节", "", true, this);
        mSeason.initData("全部", "全部");
        // 吊牌价
        mPriceLeftText = (EditText) findViewById(R.id.price_left_text);
        mPriceLeftArrows = (ImageView) findViewById(R.id.price_left_arrows);
        mPriceRightText = (EditText) findViewById(R.id.price_right_text);
        mPriceRightArrows = (ImageView) findViewById(R.id.price_right_arrows);

        mAdd_condition_sure = (Button) findViewById(R.id.add_condition_sure);

        initSexDialog();

    }


    @Override
    public void initData() {
        // header
        setTitleText("选择款式");
        setTitleLeft("取消", R.drawable.cancle_xx);
        // Cancel closes the screen without setting a result.
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Loads middle categories and puts a "全部" entry with an empty id in front, so a response of
     * [A, B] becomes [全部, A, B]. The failure callback is empty, which leaves categorys null so the
     * category item ignores clicks.
     */
    private void getCategoryfuxieList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.LAST_CATEGORYFUXIE_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(AddConditionStyleActivity.this, parameter, CategoryBo.class,
                false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object resultObj) {
                CategoryBo result = (CategoryBo) resultObj;
                categorys = result.getCategoryList();
                if (categorys == null) {
                    categorys = new ArrayList<>();
                }
                CategoryVo categoryObj = new CategoryVo();
                categoryObj.setCategoryId("");
                categoryObj.setName("全部");
                categorys.add(0, categoryObj);
                categoryId = null;
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();

    }


    @Override
    public void addListener() {
        // Saves when both price fields are empty, or when CheckUtils.isPrice accepts at least one
        // of them. Any other input does nothing and shows no message.
        mAdd_condition_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPriceLeftText.getText().toString().trim().equals("")&&mPriceRightText.getText().toString().trim().equals("")){
                    // A "from" value other than null or "StyleRangeActivity" leads to no request
                    // in either branch.
                    if (from == null)
                    {
                        saveSalePackStyleList();
                    }
                    else if (from.equals("StyleRangeActivity"))
                    {
                        saveSelect();
                    }
                }else if(CheckUtils.isPrice(mPriceLeftText.getText().toString().trim())||CheckUtils.isPrice(mPriceRightText.getText().toString().trim())){
                    if (from == null)
                    {
                        saveSalePackStyleList();
                    }
                    else if (from.equals("StyleRangeActivity"))
                    {
                        saveSelect();
                    }
                }
            }
        });
        // The arrow icons only move focus to their price fields.
        mPriceLeftArrows.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mPriceLeftText.requestFocus();
            }
        });
        mPriceRightArrows.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mPriceRightText.requestFocus();
            }
        });
        // One filter instance serves both fields; it keeps no state and works only from the
        // arguments of each call.
        mPriceLeftText.setFilters(new InputFilter[]{lengthfilter});
        mPriceRightText.setFilters(new InputFilter[]{lengthfilter});

    }

    /**
     * Builds a selector whose entries use the "label:id" form; its confirm writes the chosen label
     * into the sex item.
     */
    private void initSexDialog() {
        final String[] salesPackType = {"男:1", "女:2", "中性:3", "所有:4",};

        mSexDialog = new InfoSelectorDialog(this, salesPackType, "性别", "");
        mSexDialog
                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String body, String id) {

                        mSexList.setData(body, body);


                    }

                });

    }

    @Override
    public int getBodyLayoutId() {

        return R.layout.themepack_style_add_condition;
    }

    @Override
    public void onItemListClick(ItemEditList itemList) {
        // The three attribute items set baseAttributeType before calling getBaseAttribute, which
        // reads it for the request and again in its callbacks.
        switch (itemList.getId()) {
            case R.id.categroy_fuxie:
                initDialog();
                break;
            case R.id.sex:
                showConditionDialog();
                break;
            // 主型
            case R.id.prime_type:
                baseAttributeType = "5";
                getBaseAttribute();
                break;
            // 辅型
            case R.id.minor_type:
                baseAttributeType = "6";
                getBaseAttribute();
                break;
            // 季节
            case R.id.season:
                baseAttributeType = "2";
                getBaseAttribute();
                break;
            default:
                break;
        }

    }

    /**
     * 校验
     *
     * @return boolean
     */
    private boolean check() {
        // Fails and shows an error dialog when either price field is blank after trimming.
        if (mPriceLeftText.getText().toString().trim().equals("")||mPriceRightText.getText().toString().trim().equals("")) {
            new ErrDialog(this, "吊牌价不能为空!").show();
            return false;
        }


        return true;

    }

    /**
     * Non-static inner class, so each instance needs an enclosing activity.
     */
    public class FilterParam {

        public String categoryId;
        public Short applySex;
        public String year;
        public String season;
        public BigDecimal minHangTagPrice;

        public BigDecimal maxHangTagPrice;

    }

    /**
     * Keeps hang-tag prices to at most DECIMAL_DIGITS places after the point, counting every
     * character of a pasted value.
     */
    private InputFilter lengthfilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // An empty source is a deletion, and returning null accepts it as it is.
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            // The limit applies only when the current text already contains a dot; splitArray[1]
            // is the text after the first dot.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // Counts how many digits past DECIMAL_DIGITS the insert would produce. For
                // example, with "12.3" and "45" typed, diff is 1 + 2 - 2 = 1.
                int diff = dotValue.length() + (end - start) - DECIMAL_DIGITS;
                if (diff > 0) {
                    Integer length = Integer.valueOf(dValue.length());
                    // Trims only when the insert point is within two characters of the end. For
                    // "12.3" (length 4) at dstart 4, 4 - 4 = 0, so "45" is cut to "4", giving
                    // "12.34". Inserts further left pass through.
                    if ((length - dstart) < 3) {
                        // Drops the last diff characters of the inserted text, or all of it when
                        // it is shorter than diff. For example, with "12.34" and "5" typed at the
                        // end, diff is 1, and the result is an empty sequence, so the input is
                        // rejected.
                        return source.subSequence(start, Math.max(start, end - diff));
                    }
                }
            }
            // Null keeps the inserted text unchanged.
            return null;
        }
    };

    /**
     * 保存选择的款式
     */
    private void saveSalePackStyleList() {
        // 添加中品类条件到查询款式中
        RequestParameter parameter = new RequestParameter(true);
        // Entity model 1, or model 2 with a current shop, uses the shop id; any other case uses
        // the organization id.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            mShopId = RetailApplication.getShopVo().getShopId();
        } else {
            mShopId = RetailApplication.getOrganizationVo().getId();
        }
        parameter.setParam("shopId", mShopId);
        parameter.setParam("salePackId", SalePackId);
        // A null categoryId, for "全部" or before any pick, is sent as is.
        parameter.setParam("categoryId", categoryId);
        // 1:男 2-女 3-中性
        if (sex[1].equals(mSexList.getCurrVal().trim()))
            parameter.setParam("applySex", "1");
        else if (sex[2].equals(mSexList.getCurrVal().trim()))
            parameter.setParam("applySex", "2");
        else if (sex[3].equals(mSexList.getCurrVal().trim()))
            parameter.setParam("applySex", "3");
        else
            parameter.setParam("applySex", null);

        parameter.setParam("year", mYearText.getText().toString().trim());
        // Sends the displayed season text rather than seasonId; this request carries no primary or
        // auxiliary type.
        parameter.setParam("season", mSeason.getCurrVal().trim());
        // Prices go as trimmed raw text, so an empty field sends an empty string.
        parameter.setParam("minHangTagPrice", mPriceLeftText.getText().toString().trim());
        parameter.setParam("maxHangTagPrice", mPriceRightText.getText().toString().trim());
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.MICROSTYLE_ADDSTYLETOSALEPACKBYCONDITION);
        asyncHttpPost = new AsyncHttpPost(AddConditionStyleActivity.this, parameter, BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // An empty intent is enough here: the caller gets only RESULT_OK. A
                        // failure leaves the screen open.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * 主型辅型等等获取的数据
     */
    private void getBaseAttribute() {
        RequestParameter parameter = new RequestParameter(true);

        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.ATTRIBUTE_VAL_LIST_URL);
        // The type code was set by onItemListClick just before this call: 2 season, 5 primary, 6
        // auxiliary.
        parameter.setParam("baseAttributeType", baseAttributeType);
        asyncHttpPost2 = new AsyncHttpPost(AddConditionStyleActivity.this, parameter, AttributeValVoResult.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        AttributeValVoResult AttributeValVo = (AttributeValVoResult) result;
                        attriList = AttributeValVo.getAttributeValList();
                        if (attriList == null) {
                            attriList = new ArrayList<>();
                        }
                        // 全部
                        AttributeValVoBean attVo = new AttributeValVoBean("全部", "", "");
                        // The prepended "全部" entry gives the dialog a way to clear the choice.
                        attriList.add(0, attVo);
                        // 设置显示数组
                        String[] salesPackType = new String[attriList.size()];
                        int i = 0;
                        for (AttributeValVoBean aValVo : attriList) {
                            salesPackType[i] =
                                    aValVo.getAttributeVal() + ":"
                                            + aValVo.getAttributeValId();
                            i++;
                        }

                        String title = "";
                        // baseAttributeType is only ever assigned string literals, and equal
                        // literals are the same interned object, so == matches here.
                        if (baseAttributeType == "6")
                            title = "辅型";
                        else if (baseAttributeType == "2")
                            title = "季节";
                        else {
                            title = "主型";
                        }
                        // A new dialog replaces the old one on every response, so it always shows
                        // the latest list.
                        mSessionDialog = new InfoSelectorDialog(AddConditionStyleActivity.this, salesPackType, title, "");
                        mSessionDialog
                                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                    @Override
                                    public void onComfirmBtnClick(String body, String id) {

                                        // The field is read when the confirm button is pressed, so
                                        // the id is stored for whichever type was requested last.
                                        if (baseAttributeType == "5") {
                                            // 主型
                                            mPrimetype.setData(body, body);
                                            // Stored for saveSelect, which sends it as
                                            // prototypeId.
                                            prototypeId = id;
                                        } else if (baseAttributeType == "6") {
                                            // 辅型
                                            mMinortype.setData(body, body);
                                            auxiliaryId = id;
                                        } else if (baseAttributeType == "2") {
                                            // 季节
                                            mSeason.setData(body, body);
                                            seasonId = id;
                                        }


                                    }
                                });
                        mSessionDialog.show();
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost2.execute();
    }

    /**
     * 性别
     */
    private void showConditionDialog() {
        // The dialog is built on first use and reused afterwards; later opens call show only,
        // without preselecting.
        if (mConditionDialog == null) {
            // Both branches create and show the dialog; only a non-empty current value is
            // preselected through updateType.
            if ("".equals(mSexList.getCurrVal())) {
                mConditionDialog = new CommonSelectTypeDialog(this, list);
                mConditionDialog.show();
            } else {
                mConditionDialog = new CommonSelectTypeDialog(this, list);
                mConditionDialog.show();
                mConditionDialog.updateType(mSexList.getCurrVal());
            }
            mConditionDialog.getTitle().setText(getString(R.string.sex_type));

            mConditionDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen label goes into the sex item, where the save methods map
                            // it to applySex.
                            mSexType = mConditionDialog.getCurrentData();

                            mSexList.setData(mSexType, mSexType);

                            mConditionDialog.dismiss();
                        }
                    });

            mConditionDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mConditionDialog.dismiss();
                        }
                    });
        } else {
            mConditionDialog.show();
        }
    }

    private void initDialog() {
        if (categorys == null) {
            return;
        }
        if (categoryTypeDialog == null) {
            // Created with the category list once the category request has returned; until then
            // a click does nothing.
            categoryTypeDialog = new SelectCategorysDialog(this, categorys);
            categoryTypeDialog.show();
            categoryTypeDialog.getTitle().setText(
                    getString(R.string.MIDDLECATEGORY_TEXT));
            categoryTypeDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "ListIsNull" from the dialog resets the item to "全部" and clears the
                            // category filter.
                            if ("ListIsNull"
                                    .equals(categoryTypeDialog
                                            .getCurrentKindCardId())) {
                                mCategoryfuxie.setData("全部", "全部");
                                categoryId = null;
                            } else {
                                String type = categoryTypeDialog
                                        .getCurrentData();
                                mCategoryfuxie.setData(type, type);
                                // The prepended "全部" category has an empty id, which is stored as
                                // null so no category filter is sent.
                                categoryId = "".equals(categoryTypeDialog
                                        .getCurrentKindCardId()) ? null : categoryTypeDialog
                                        .getCurrentKindCardId();
                            }

                            categoryTypeDialog.dismiss();
                        }
                    });
            categoryTypeDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            categoryTypeDialog.dismiss();
                        }
                    });
        } else {
            categoryTypeDialog.show();
            // Reopening preselects the stored categoryId in the existing dialog.
            categoryTypeDialog.updateType(categoryId);
        }
    }

    /**
     * 款式价格带确定
     */
    private void saveSelect() {
        RequestParameter parameter = new RequestParameter(true);
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            mShopId = RetailApplication.getShopVo().getShopId();
        } else {
            mShopId = RetailApplication.getOrganizationVo().getId();
        }
        parameter.setParam("shopId", mShopId);
        // discountId comes from the intent and is read only when "from" is "StyleRangeActivity",
        // the only case that calls this method.
        parameter.setParam("discountId", discountId);
        parameter.setParam("categoryId", categoryId);//中类理ID
        // 1:男 2-女 3-中性
        if (sex[1].equals(mSexList.getCurrVal().trim()))
            parameter.setParam("applySex", "1");
        else if (sex[2].equals(mSexList.getCurrVal().trim()))
            parameter.setParam("applySex", "2");
        else if (sex[3].equals(mSexList.getCurrVal().trim()))
            parameter.setParam("applySex", "3");
        else
            parameter.setParam("applySex", null);
        // Ids stay null when the matching dialog was never confirmed.
        parameter.setParam("prototypeId", prototypeId);
        parameter.setParam("auxiliaryId", auxiliaryId);
        parameter.setParam("year", mYearText.getText().toString().trim());
        // Unlike the sale-pack save, the season is sent as its id, not its text.
        parameter.setParam("seasonValId", seasonId);
        // Blank prices are sent as null here, while saveSalePackStyleList sends them as empty
        // strings.
        parameter.setParam("minHangTagPrice", StringUtils.isEmpty(mPriceLeftText.getText().toString().trim())?null:mPriceLeftText.getText().toString().trim());
        parameter.setParam("maxHangTagPrice", StringUtils.isEmpty(mPriceRightText.getText().toString().trim())?null:mPriceRightText.getText().toString().trim());
        parameter.setParam("discountType", discountType);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.SAVESTYLEBYCONDITION);
        asyncHttpPost = new AsyncHttpPost(AddConditionStyleActivity.this, parameter, BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Passes the discount identifiers back so the caller can tell which
                        // discount changed.
                        Intent intent = new Intent();
                        intent.putExtra("discountId", discountId);
                        intent.putExtra("discountType", discountType);
                        setResult(RESULT_OK, intent);
                        finish();

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost.execute();
    }
}
