/*
 * Lets the user pick a price strategy for a batch of goods passed in through the Intent and saves
 * it with one POST. onCreate reads shopId and goodsIdList, findView wires the strategy picker,
 * discount field and save button, and initData fills two parallel lists that map picker rows to
 * strategy codes 1 and 2. Choosing a row in showDialog sets saleStrategy and shows the discount
 * field only for code 2. Saving validates the discount, then batchGoodsPrice posts shopId,
 * discount, strategy, goods ids and a token, and the screen closes on success.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.bo.MicroShopSaveBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WeiShopBatchPriceActivity extends TitleActivity implements IItemListListener {
    private ItemEditList batch_price_strategy_item;
    private ItemEditText discount_rate_item;
    private String shopId;
    private ArrayList<String> goodsIdList;
    private Integer saleStrategy;//微店价策略，1：同零售价；2：按零售价打折
    /**
     * Created on the first save and never cleared, so every later save from this screen instance
     * sends the same value.
     */
    private String token; // 防重复提交控制
    /**
     * Picker labels; index i pairs with itemValueList index i, so row 0 maps to code 1 and row 1
     * to code 2.
     */
    private ArrayList<String> listName;
    private ArrayList<Integer> itemValueList;
    private CommonSelectTypeDialog mSelectTypeDialog;
    private Integer oldTag;
    private AsyncHttpPost saveStrategyAsyncHttpPost;
    private ImageView help;

    public WeiShopBatchPriceActivity() {
        // -1 matches no list tag, so it marks that no dialog has been built for any tag yet.
        oldTag = -1;
    }

    /**
     * Holds the last parsed discount; it stays 0 while the field has never held text, and keeps an
     * earlier value if a later save finds the field empty.
     */
    private BigDecimal microDiscountRate = new BigDecimal("0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weishop_batch_price);
        setTitleRes(R.string.wechat_batch_price);
        showBackbtn();
        setRightBtn(R.drawable.save);
        // Intent data is read before the views are wired, and initData fills the picker lists
        // before the user can open the picker.
        getIntentData();
        findView();
        initData();

    }

    /**
     * 获得传递过来的参数
     */
    private void getIntentData() {
        shopId = getIntent().getStringExtra("shopId");
        goodsIdList = getIntent().getStringArrayListExtra("goodsIdList");
    }

    /**
     * 查找view
     */
    public void findView() {
        batch_price_strategy_item = (ItemEditList) findViewById(R.id.batch_price_strategy_item);
        batch_price_strategy_item.initLabel("微店售价策略", null, Boolean.TRUE, this);
        batch_price_strategy_item.initData(getString(R.string.retailprice_discount), getString(R.string.retailprice_discount));
        // Starts on the discount strategy, so the label shows that option and the rate field is
        // visible and required on save.
        saleStrategy = 2;//默认值为按零售价打折
        discount_rate_item = (ItemEditText) findViewById(R.id.discount_rate_item);
        discount_rate_item.initLabel("折扣率（%）", null, Boolean.TRUE, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        discount_rate_item.setMaxLength(9);
        discount_rate_item.setVisibility(View.VISIBLE);// 默认显示折扣率
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BigDecimal hundred = new BigDecimal("100.00");
                // This range check runs whenever the field has text, even under strategy 1; text
                // that BigDecimal cannot parse shows an input prompt and stops the save.
                if (discount_rate_item.getCurrVal() != null && !"".equals(discount_rate_item.getCurrVal())) {
                    final String discountrateStr = discount_rate_item.getCurrVal();
                    final BigDecimal discountrate;
                    try {
                        discountrate = new BigDecimal(discountrateStr);
                    } catch (NumberFormatException e) {
                        new ErrDialog(WeiShopBatchPriceActivity.this, getString(R.string.distribution_manage_input) + "折扣率" + getString(R.string.distribution_manage_mark), 0).show();
                        discount_rate_item.requestFocus();
                        return;
                    }
                    // compareTo ignores scale, so "100" and "100.0" give 0 and pass, while
                    // "100.01" gives -1 and is rejected.
                    final int result = hundred.compareTo(discountrate);
                    if (result < 0) {
                        new ErrDialog(WeiShopBatchPriceActivity.this, "折扣率不能超过100%").show();
                        return;
                    }
                }
                // Strategy 2 also requires a value with at most 6 integer and 2 fraction digits;
                // strategy 1 saves without checkMust.
                if (saleStrategy != 1) {
                    if (checkMust(discount_rate_item, "折扣率")) {
                        batchGoodsPrice();
                    }
                } else {
                    batchGoodsPrice();
                }

            }
        });
        help = (ImageView) findViewById(R.id.help);
        // 帮助信息
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeiShopBatchPriceActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.wechat_shop_goods));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);

            }
        });
    }

    /**
     * 网络请求，批量修改价格
     */
    private void batchGoodsPrice() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MICRO_GOODS_BATCHSTYLEPRICE);
        parameter.setParam("shopId", shopId);
        // An empty field leaves the earlier value in place, 0 by default; the discount is sent
        // under both strategies.
        if (!StringUtils.isEmpty(discount_rate_item.getCurrVal())) {
            microDiscountRate = new BigDecimal("" + discount_rate_item.getCurrVal());
        }
        parameter.setParam("microDiscountRate", microDiscountRate);
        parameter.setParam("saleStrategy", saleStrategy);
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            // Gson turns the id list into a JSON string that org.json then parses; if that throws,
            // goodsIdList is left out and the request still goes ahead.
            jsonArray = new JSONArray(gson.toJson(goodsIdList));
            parameter.setParam("goodsIdList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(token)) {
            // With entity model 2 and no current shop the organization id is used, otherwise the
            // shop id; the MD5 of that id plus the current time in milliseconds becomes the token.
            String entityId = RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication
                    .getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId();
            token = CommonUtils.MD5(entityId + String.valueOf(System.currentTimeMillis()));
        }
        parameter.setParam("token", token);

        // Success closes the screen; failure leaves it open with inputs and token unchanged, so a
        // retry resends the same token.
        saveStrategyAsyncHttpPost = new AsyncHttpPost(this, parameter, MicroShopSaveBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                finish();
            }

            @Override
            public void onFail(Exception error) {
            }
        });
        saveStrategyAsyncHttpPost.execute();
    }

    /**
     * 初始化
     */
    private void initData() {
        listName = new ArrayList<String>();
        itemValueList = new ArrayList<Integer>();
        listName.add(getString(R.string.same_retailprice));
        listName.add(getString(R.string.retailprice_discount));
        itemValueList.add(1);
        itemValueList.add(2);

    }

    /*
  * (non-Javadoc)
  * @see com.ralsalor.retail.app.common.item.listener.IItemListListener#onItemListClick(com.ralsalor.retail.app.common.item.ItemEditList)
  */
    @Override
    public void onItemListClick(final ItemEditList view) {
        // The view's tag is parsed as an integer; only tag 1 opens the picker, and any other tag
        // does nothing.
        int tag = Integer.parseInt(String.valueOf(view.getTag()));
        switch (tag) {
            case 1:
                showDialog(batch_price_strategy_item, "微店售价策略", null, tag);
                break;
        }

    }

    private void showDialog(final ItemEditList view, final String title, List<DicVo> list, final Integer position) {
        // The dialog is rebuilt only when none exists or a different tag asks for it, so the same
        // picker is reused between openings; its buttons get new listeners on each call so they
        // capture the current view.
        if (mSelectTypeDialog == null || position != oldTag) {
            mSelectTypeDialog = new CommonSelectTypeDialog(this,
                    listName, 1);
            oldTag = position;
        }
        mSelectTypeDialog.show();
        mSelectTypeDialog.getTitle().setText(title);
        mSelectTypeDialog.getConfirmButton().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String name = mSelectTypeDialog.getCurrentData();
                        view.changeData(name, name);
                        // The picked row index is mapped through itemValueList, e.g. row 1 gives
                        // code 2, which shows the discount field; code 1 hides the field but keeps
                        // its text.
                        Integer value = itemValueList.get(mSelectTypeDialog
                                .getCurrentPosition());
                        saleStrategy = value;
                        view.setItemType(value);
                        mSelectTypeDialog.dismiss();
                        if (value == 2) {
                            discount_rate_item.setVisibility(View.VISIBLE);
                        } else {
                            discount_rate_item.setVisibility(View.GONE);
                        }
                    }
                });
        mSelectTypeDialog.getCancelButton().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mSelectTypeDialog.dismiss();
                    }
                });
    }

    /**
     * 校验必填值：整数部分不超过6位，小数部分不超过2位
     */
    private boolean checkMust(ItemEditText item, String str) {
        // Splits on a literal dot: "1234567.5" fails the 6-digit integer check, "12.345" fails the
        // 2-digit fraction check and "12.34" passes; "12." splits to one part and also passes.
        String val = item.getCurrVal();
        if (val == null || val.isEmpty()) {
            new ErrDialog(this, getString(R.string.distribution_manage_input) + str + getString(R.string.distribution_manage_mark), 0).show();
            item.requestFocus();
            return false;
        }

        // 价格保留两位小数点
        String price[] = val.split("\\.");
        if (price[0].length() > 6) {
            new ErrDialog(this, str + getString(R.string.distribution_manage_integer), 0).show();
            item.requestFocus();
            return false;
        }
        if (price.length == 2 && price[1].length() > 2) {
            new ErrDialog(this, str + getString(R.string.distribution_manage_decimal), 0).show();
            item.requestFocus();
            return false;
        }
        return true;
    }
}
