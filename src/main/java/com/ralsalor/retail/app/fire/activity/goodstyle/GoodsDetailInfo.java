/*
 * Shows one goods variant of a style (colour, size, codes and prices) taken from Intent extras.
 * The user can edit the barcode and the prices, then send either an update or a delete request to
 * the server. Setup binds widgets in findview, then initData reads permissions, resets the five
 * change flags and calls init to label, lock and fill the fields. Each edit on a tracked field
 * updates its slot in isChange, and the title bar is rebuilt so Save is offered only when
 * changeTitle gets true. A successful update or delete returns result code 20003 carrying the
 * server's new lastVer and closes the screen.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.SwitchRowItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemTextChangeListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.AddGoodsResult;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.utils.MyUtil;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as both the change listener and the text-change listener of its own fields, so
 * every edit comes back to this class.
 */
public class GoodsDetailInfo extends BaseTitleActivity implements IItemIsChangeListener, IItemTextChangeListener {

    /**
     * Identifies the goods row. It is sent as the id inside the update payload and as the goodsId
     * parameter of the delete request.
     */
    private String goodsId;
    private String color; // 颜色
    private String size; // 尺码
    private String shopCode; // 店内码

    /**
     * Starts as the Intent value and is overwritten by the scanner result in onActivityResult.
     */
    private String lineCode; // 条形码
    private String skcCode; // SKC码
    private String innerPrice; // 进货价
    private String tagPrice; // 吊牌价
    private String sellPrice; // 零售价
    private String vipPrice; // 会员价
    private String salePrice; // 批发价
    /**
     * Null until Save passes chekInput. It is then built from the current field values and
     * serialized by changeDetailTask.
     */
    private StyleVo.StyleGoodsVo stylegoods;
    /**
     * Holds the most recent request. The update and the delete both reuse this field.
     */
    private AsyncHttpPost asyncHttpPost;
    /**
     * True for entity model 1, or for model 2 with an organization whose parentId is "0". Only
     * then do the barcode field and its scan icon stay usable.
     */
    private boolean isSingleOrg;
    /**
     * Read once in initData from the style-edit permission and checked each time Save is tapped.
     */
    private boolean canChange;
    /**
     * Read once in initData from the style-delete permission and checked each time the delete
     * button is tapped.
     */
    private boolean candelStyle;
    /**
     * Sent inside the StyleGoodsVo and as lastVer of the delete request. It is 0 when the Intent
     * lacks it.
     */
    private Long           lastVer;
    /**
     * Sent only as the top-level lastVer parameter of the update request, separate from the value
     * inside the goods payload.
     */
    private Long           lastVer2;
    /**
     * Sent with both the update and the delete request.
     */
    private String           styleId;

    /**
     * 颜色
     */
    private ItemEditText gColor;
    /**
     * 尺码
     */
    private ItemEditText gSize;
    /**
     * 条形码
     */
    private ItemEditText gLineCode;
    /**
     * 店内码
     */
    private ItemEditText gShopCode;
    /**
     * SKC码
     */
    private ItemEditText gSkcCode;

    /**
     * 进货价
     */
    private ItemEditText gInprice;
    /**
     * 吊牌价
     */
    private ItemEditText gTagPrice;

    /**
     * 零售价
     */
    private ItemEditText gSellPrice;

    /**
     * 会员价
     */
    private ItemEditText gVipPrice;

    /**
     * Opens a confirmation dialog when it holds the delete permission, otherwise an error dialog.
     */
    private Button delBtn;

    // 批发价
    private ItemEditText gSalePrice;
    // 用来记住界面上控件每个控件的是否发生变化
    private boolean[] isChange = null;

    /**
     * Missing string extras leave their fields null. The two version numbers fall back to 0
     * through getLongExtra's default.
     */
    @Override
    public void getIntentData() {
        goodsId = getIntent().getStringExtra("goodsId");
        color = getIntent().getStringExtra("color");
        size = getIntent().getStringExtra("size");
        shopCode = getIntent().getStringExtra("shopCode");
        lineCode = getIntent().getStringExtra("lineCode");
        skcCode = getIntent().getStringExtra("skcCode");
        innerPrice = getIntent().getStringExtra("innerPrice");
        tagPrice = getIntent().getStringExtra("tagPrice");
        sellPrice = getIntent().getStringExtra("sellPrice");
        vipPrice = getIntent().getStringExtra("vipPrice");
        salePrice = getIntent().getStringExtra("salePrice");
        styleId=getIntent().getStringExtra("styleId");
        lastVer=getIntent().getLongExtra("lastVer",0l);
        lastVer2=getIntent().getLongExtra("lastVer2",0l);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Saves the live widget text for the barcode and four of the prices, but the Intent values for
     * the read-only fields. This dereferences widgets, so findview must already have run.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("goodsId", goodsId);
        outState.putString("color", color);
        outState.putString("size", size);
        outState.putString("shopCode", shopCode);
        outState.putString("lineCode", gLineCode.getCurrVal());
        outState.putString("skcCode", skcCode);
        outState.putString("innerPrice", gInprice.getCurrVal());
        outState.putString("tagPrice", tagPrice);
        outState.putString("sellPrice", gSellPrice.getCurrVal());
        outState.putString("vipPrice", gVipPrice.getCurrVal());
        outState.putString("salePrice", gSalePrice.getCurrVal());
        outState.putLong("lastVer",lastVer);
    }

    @Override
    public void findview() {
        gColor = (ItemEditText) findViewById(R.id.color_et);
        gSize = (ItemEditText) findViewById(R.id.size_et);
        gShopCode = (ItemEditText) findViewById(R.id.inner_et);
        gLineCode = (ItemEditText) findViewById(R.id.line_et);
        // The second icon of the barcode row acts as the scan button. init hides it again for
        // multi-organization accounts.
        gLineCode.getImg2().setVisibility(View.VISIBLE);
        gLineCode.getImg2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =
                        new Intent(GoodsDetailInfo.this,
                                MipcaActivityCapture.class);
                // 10086 is the request code that onActivityResult matches to read the scanned
                // code.
                startActivityForResult(intent, 10086);
            }
        });
        gSkcCode = (ItemEditText) findViewById(R.id.skc_et);

        gInprice = (ItemEditText) findViewById(R.id.getin_et);
        if (CommonUtils.getPermission("ACTION_REF_PURCHASE_PRICE")) {
            gInprice.setVisibility(View.GONE);
        } else {
            gInprice.setVisibility(View.GONE);
        }
        gTagPrice = (ItemEditText) findViewById(R.id.tag_et);

        gSellPrice = (ItemEditText) findViewById(R.id.sell_et);
        gVipPrice = (ItemEditText) findViewById(R.id.vip_et);
        gSalePrice = (ItemEditText) findViewById(R.id.sale_et);
        // Both dialogs shown from this button run in the listener registered in addListener.
        delBtn = ((Button) findViewById(R.id.style_detail_btn));


    }

    @Override
    public void initData() {

        // Example: model 1 gives true. Model 2 with organization parentId "0" gives true. Model 2
        // with no organization gives false.
        if (RetailApplication.getEntityModel().intValue()==1||(RetailApplication.getEntityModel().intValue()==2&&RetailApplication.getOrganizationVo()!=null&&RetailApplication.getOrganizationVo().getParentId().equals("0"))){
            isSingleOrg=true;
        }else {
            isSingleOrg=false;
        }
        if (CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
            canChange=true;
        } else {
            canChange=false;
        }
        if (CommonUtils.getPermission("ACTION_GOODS_STYLE_DELETE")) {
            candelStyle=true;
        } else {
            candelStyle=false;
        }
        // 初始化用来保存控件是否发生变化的boolean集合
        isChange = new boolean[5];
        for (int i = 0; i < 5; i++) {
            isChange[i] = false;
        }
        // The screen opens unchanged, so the title shows Back and no Save until a tracked field
        // reports a change.
        changeTitle(false);
        // init dereferences every field widget, so findview must have run before initData.
        init();

    }

    @Override
    public void addListener() {
        // Attached to the root background so touches outside the fields end editing.
        findViewById(R.id.all_bg).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a drag hides the soft keyboard. Every touch, taps included, still clears
                // field focus below.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    MyUtil.dismissInput(GoodsDetailInfo.this,
                            findViewById(R.id.all_bg));
                }
                chearFocuses();
                // Returning false leaves the event unconsumed, so child views and scrolling still
                // receive it.
                return false;
            }
        });
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission flag is checked at click time. Without it no dialog asking for
                // confirmation is shown.
                if(candelStyle){
                    final ComfirmDialog comfirmDialog=new ComfirmDialog(GoodsDetailInfo.this,"确定删除该商品吗？");
                    comfirmDialog.show();
                    comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request runs asynchronously, so the dialog closes right away
                            // without waiting for the server.
                            deleteGoodsTask();
                            comfirmDialog.dismiss();
                        }
                    });
                }else {
                    new ErrDialog(GoodsDetailInfo.this, "您没有删除商品的权限!").show();
                }

            }
        });
    }

    /**
     * 商品标题更换
     *
     * @param isHaveChange 是否有控件发生变化
     */
    private void changeTitle(boolean isHaveChange) {
        // Called again on every change report. Each call replaces the title-bar click listeners
        // rather than adding more.
        if (isHaveChange) {
            // 设置标题
            setTitleText("商品详情");
            // In the changed state the left button discards the edits by finishing, without
            // saving.
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 点击取消返回
                    finish();
                }
            });
            // Enabled explicitly because the unchanged state sets up the right button with empty
            // text.
            getTitleRight().setEnabled(true);
            getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //判断有无修改商品权限
                    if (canChange) {
                        // 保存商品修改
                        if (chekInput()) {
                            BigDecimal innerPrice;
                            BigDecimal tagPrice;
                            BigDecimal sellPrice;
                            BigDecimal vipPrice;
                            BigDecimal salePrice;

                            // Copies the retail price into empty member and wholesale fields
                            // before they are read. A blank member price is therefore sent as the
                            // retail price, not as 0.
                            onItemEditTextChange(gSellPrice,1);
                            // A blank field becomes "0" before parsing. For example, an empty
                            // purchase price is sent as BigDecimal 0.
                            String p=gInprice.getCurrVal().length()>0?gInprice.getCurrVal():"0";
                            innerPrice = new BigDecimal(p);
                            p=gTagPrice.getCurrVal().length()>0?gTagPrice.getCurrVal():"0";
                            tagPrice = new BigDecimal(p);
                            p=gSellPrice.getCurrVal().length()>0?gSellPrice.getCurrVal():"0";
                            sellPrice = new BigDecimal(p);
                            p=gVipPrice.getCurrVal().length()>0?gVipPrice.getCurrVal():"0";
                            vipPrice = new BigDecimal(p);
                            p=gSalePrice.getCurrVal().length()>0?gSalePrice.getCurrVal():"0";
                            salePrice = new BigDecimal(p);
                            // The read-only shop and SKC codes are taken from the widgets too, so
                            // the payload always carries every code field.
                            stylegoods=new StyleVo.StyleGoodsVo(goodsId, gShopCode.getCurrVal(), gLineCode.getCurrVal(), gSkcCode.getCurrVal(),
                                    innerPrice, tagPrice, sellPrice, vipPrice, salePrice, lastVer);
                            // Only reached after validation and the permission check. On failure
                            // nothing is sent and a dialog explains why.
                            changeDetailTask();
                        }
                    } else {
                        new ErrDialog(GoodsDetailInfo.this, "您没有修改商品的权限!").show();
                    }
                }
            });
        } else {
            // 设置标题
            setTitleText("商品详情");
            setTitleLeft("返回", R.drawable.back_return);
            // The unchanged state gives the right title button empty text and no Save listener.
            setTitleRight("", 0);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 点击返回
                    finish();

                }
            });
        }
    }

    /**
     * EditText失去焦点
     */
    private void chearFocuses() {
        // Colour and size are skipped because init already made them non-focusable.
        gShopCode.getEditText().clearFocus();
        gLineCode.getEditText().clearFocus();
        gSkcCode.getEditText().clearFocus();
        gInprice.getEditText().clearFocus();
        gTagPrice.getEditText().clearFocus();
        gSellPrice.getEditText().clearFocus();
        gVipPrice.getEditText().clearFocus();
        gSalePrice.getEditText().clearFocus();
    }


    /**
     * 检查输入的数据是否正确
     *
     * @return false：未通过检查，true:通过检查
     */
    private boolean chekInput() {
        // Checks run in a fixed order and stop at the first failure, so only one error dialog
        // appears per tap. Retail price is the only mandatory price.
        if (isEmptyString(gSellPrice.getCurrVal())) {
            new ErrDialog(GoodsDetailInfo.this, "零售价不能为空!").show();
            gSellPrice.getEditText().requestFocus();
            return false;
        } else if (!CheckUtils.isIntegerDouble(gSellPrice
                .getCurrVal())) {
            new ErrDialog(GoodsDetailInfo.this, "零售价输入格式错误，请重新输入！")
                    .show();
            return false;
        } else if (!isEmptyString(gSellPrice.getCurrVal())
                && isSixInteger(gSellPrice
                .getCurrVal())) {
            // These integer and decimal limits match the maximum length of 9 set in init: six
            // digits, a point and two decimals.
            new ErrDialog(GoodsDetailInfo.this, "零售价整数部分不能超过6位，请重新输入!")
                    .show();
            gSellPrice.getEditText().requestFocus();
            return false;
        } else if (!isEmptyString(gSellPrice.getCurrVal())
                && isTwoSmall(gSellPrice
                .getCurrVal())) {
            new ErrDialog(GoodsDetailInfo.this, "零售价小数部分不能超过2位，请重新输入!")
                    .show();
            gSellPrice.getEditText().requestFocus();
            return false;
        } else if (!CheckUtils
                .isIntegerDouble(gInprice.getCurrVal())) {
            // Unlike the member and wholesale prices, the purchase price goes through the format
            // check even when it is blank.
            new ErrDialog(GoodsDetailInfo.this, "进货价输入格式错误，请重新输入！")
                    .show();
            return false;
        } else if (!isEmptyString(gInprice.getCurrVal())
                && isSixInteger(gInprice
                .getCurrVal())) {
            new ErrDialog(GoodsDetailInfo.this, "进货价整数部分不能超过6位，请重新输入!")
                    .show();
            gInprice.getEditText().requestFocus();
            return false;
        } else if (!isEmptyString(gInprice.getCurrVal())
                && isTwoSmall(gInprice
                .getCurrVal())) {
            new ErrDialog(GoodsDetailInfo.this, "进货价小数部分不能超过2位，请重新输入!")
                    .show();
            gInprice.getEditText().requestFocus();
            return false;
        } else if (!StringUtils.isEmpty(gVipPrice
                .getCurrVal())) {
            // The member price is validated only when it is non-empty. Blank is allowed and is
            // later filled from the retail price.
            if (!CheckUtils.isIntegerDouble(gVipPrice.getCurrVal())) {
                new ErrDialog(GoodsDetailInfo.this, "会员价输入格式错误，请重新输入！")
                        .show();
                return false;
            } else if (!isEmptyString(gVipPrice.getCurrVal())
                    && isSixInteger(gVipPrice
                    .getCurrVal())) {
                new ErrDialog(GoodsDetailInfo.this, "会员价整数部分不能超过6位，请重新输入!")
                        .show();
                gVipPrice.getEditText().requestFocus();
                return false;
            } else if (!isEmptyString(gVipPrice.getCurrVal())
                    && isTwoSmall(gVipPrice
                    .getCurrVal())) {
                new ErrDialog(GoodsDetailInfo.this, "会员价小数部分不能超过2位，请重新输入!")
                        .show();
                gVipPrice.getEditText().requestFocus();
                return false;
            }
        }
        // A separate if rather than else-if, so the wholesale price is checked after a valid
        // member price as well.
        if (!StringUtils.isEmpty(gSalePrice
                .getCurrVal())) {
            if (!CheckUtils.isIntegerDouble(gSalePrice.getCurrVal())) {
                new ErrDialog(GoodsDetailInfo.this, "批发价输入格式错误，请重新输入！")
                        .show();
                return false;
            } else if (!isEmptyString(gSalePrice.getCurrVal())
                    && isSixInteger(gSalePrice
                    .getCurrVal())) {
                new ErrDialog(GoodsDetailInfo.this, "批发价整数部分不能超过6位，请重新输入!")
                        .show();
                gSalePrice.getEditText().requestFocus();
                return false;
            } else if (!isEmptyString(gSalePrice.getCurrVal())
                    && isTwoSmall(gSalePrice
                    .getCurrVal())) {
                new ErrDialog(GoodsDetailInfo.this, "批发价小数部分不能超过2位，请重新输入!")
                        .show();
                gSalePrice.getEditText().requestFocus();
                return false;
            }
        }
        // Reached only when every present price passed its format, integer-length and
        // decimal-length checks.
        return true;

    }

    /**
     * 初始化各控件的标签、可编辑状态与数据
     */
    private void init() {
        // 初始化控件一些控件属性
        // 颜色
        gColor.initLabel("颜色", "", false, InputType.TYPE_CLASS_TEXT);
        // Colour, size, SKC code, shop code and tag price are set up purely for display.
        gSize.initLabel("尺码", "", false, InputType.TYPE_CLASS_TEXT);
        gSkcCode.initLabel("SKC码", "", false, InputType.TYPE_CLASS_NUMBER);
        gShopCode.initLabel("店内码", "", false, InputType.TYPE_CLASS_NUMBER);
        gTagPrice.initLabel("吊牌价", "", false, InputType.TYPE_CLASS_NUMBER);
        // Removing the key listener and focusability keeps these values visible but uneditable,
        // and the grey text marks them as such.
        gColor.getLblVal().setKeyListener(null);
        gColor.setTextColor(Color.parseColor("#666666"));
        gColor.getLblVal().setCursorVisible(false);
        gColor.getLblVal().setFocusable(false);
        gColor.getLblVal().setFocusableInTouchMode(false);
        gSize.getLblVal().setKeyListener(null);
        gSize.setTextColor(Color.parseColor("#666666"));
        gSize.getLblVal().setCursorVisible(false);
        gSize.getLblVal().setFocusable(false);
        gSize.getLblVal().setFocusableInTouchMode(false);
        gSkcCode.getLblVal().setKeyListener(null);
        gSkcCode.setTextColor(Color.parseColor("#666666"));
        gSkcCode.getLblVal().setCursorVisible(false);
        gSkcCode.getLblVal().setFocusable(false);
        gSkcCode.getLblVal().setFocusableInTouchMode(false);
        gShopCode.getLblVal().setKeyListener(null);
        gShopCode.setTextColor(Color.parseColor("#666666"));
        gShopCode.getLblVal().setCursorVisible(false);
        gShopCode.getLblVal().setFocusable(false);
        gShopCode.getLblVal().setFocusableInTouchMode(false);
        gTagPrice.getLblVal().setKeyListener(null);
        gTagPrice.setTextColor(Color.parseColor("#666666"));
        gTagPrice.getLblVal().setCursorVisible(false);
        gTagPrice.getLblVal().setFocusable(false);
        gTagPrice.getLblVal().setFocusableInTouchMode(false);


        // 条形码
        gLineCode.initLabel("条形码", "", false, InputType.TYPE_CLASS_TEXT);
        // 进货价
        gInprice.initLabel("参考进货价(元)", "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // 零售价
        gSellPrice.initLabel("零售价(元)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // 会员价
        gVipPrice.initLabel("会员价(元)", "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // 批发价
        gSalePrice.initLabel("批发价(元)", "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // 判断是否单门店
        if (!isSingleOrg) {

            // For multi-organization accounts the barcode is locked the same way and the scan icon
            // is hidden, leaving only prices editable.
            gLineCode.setTextColor(Color.parseColor("#666666"));
            gLineCode.getLblVal().setCursorVisible(false);
            gLineCode.getLblVal().setFocusable(false);
            gLineCode.getLblVal().setFocusableInTouchMode(false);
            gLineCode.getLblVal().setKeyListener(null);
            gLineCode.getImg2().setVisibility(View.GONE);

        }

        // Values come from the Intent, or from the scanner in the case of the barcode, and fill
        // the fields before the listeners are attached.
        gColor.initData(color);
        // 尺码
        gSize.initData(size);
        // 店内码
        gShopCode.initData(shopCode);
        // 条形码
        gLineCode.initData(lineCode);
        // SKC码
        gSkcCode.initData(skcCode);
        // 进货价
        gInprice.initData(innerPrice);
        // 吊牌价
        gTagPrice.initData(tagPrice);
        // 零售价
        gSellPrice.initData(sellPrice);
        // 会员价
        gVipPrice.initData(vipPrice);
        // 批发价
        gSalePrice.initData(salePrice);
        // 设置改变监听
        gLineCode.setIsChangeListener(this);
        // The barcode field is capped at 22 characters.
        gLineCode.setMaxLength(22);
        gInprice
                .setIsChangeListener(GoodsDetailInfo.this);
        // 9 characters fits the largest accepted price, for example 999999.99: six integer digits,
        // the point and two decimals.
        gInprice.setMaxLength(9);
        gSellPrice
                .setIsChangeListener(GoodsDetailInfo.this);
        // Only the retail price also gets the text-change listener that drives copying into empty
        // member and wholesale fields.
        gSellPrice.setTextChangeListener(this);
        gSellPrice.setMaxLength(9);
        gVipPrice
                .setIsChangeListener(GoodsDetailInfo.this);
        gVipPrice.setMaxLength(9);
        gSalePrice
                .setIsChangeListener(GoodsDetailInfo.this);
        gSalePrice.setMaxLength(9);
    }

    /**
     * Maps each tracked field to a slot: 0 barcode, 1 purchase price, 2 retail, 3 member, 4
     * wholesale. Any other view id leaves the flags untouched.
     */
    @Override
    public void onItemIsChangeListener(View view) {

        switch (view.getId()) {
            case R.id.line_et:
                isChange[0] = gLineCode.getChangeStatus();
                break;
            case R.id.getin_et:
                isChange[1] = gInprice.getChangeStatus();
                break;
            case R.id.sell_et:
                isChange[2] = gSellPrice.getChangeStatus();
                break;
            case R.id.vip_et:
                isChange[3] = gVipPrice.getChangeStatus();
                break;
            case R.id.sale_et:
                isChange[4] = gSalePrice.getChangeStatus();
                break;
            default:
                break;
        }
        // The flags array goes to isHaveChange, and the title bar is rebuilt from its result after
        // every report.
        changeTitle(isHaveChange(isChange));
    }


    /**
     * 提交商品修改到服务器
     */
    private void changeDetailTask() {
        // The sync id is the shop id under model 1, or under model 2 when a shop is set.
        // Otherwise, under model 2, it is the organization id. Any other model leaves it null.
        String orgId = null;
        if (RetailApplication.getEntityModel().intValue() == 1
                || (RetailApplication.getEntityModel().intValue() == 2&& RetailApplication.getShopVo() != null)) {
            orgId = RetailApplication.getShopVo().getShopId();
        } else if (RetailApplication.getEntityModel().intValue() == 2) {
            orgId = RetailApplication.getOrganizationVo().getId();
        }

        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.STYLE_UPDATESTYLEGOODS_URL);
        try {
            // The goods object is converted to JSON text by Gson and reparsed as a JSONObject. On
            // a JSONException the parameter is omitted and the request is still sent.
            parameter.setParam("styleGoodsVo",new JSONObject(new Gson( ).toJson(stylegoods)));
        }catch (JSONException e){
            e.printStackTrace();
        }

        parameter.setParam("synShopId", orgId);
        parameter.setParam("styleId", styleId);
        // The top-level version uses lastVer2, while the version inside styleGoodsVo uses lastVer.
        parameter.setParam("lastVer", lastVer2);
        asyncHttpPost = new AsyncHttpPost(this, parameter,
                AddGoodsResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The server's new version is handed back so the caller can use it for its
                        // next request.
                        AddGoodsResult result = (AddGoodsResult) object;
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("lastVer",result.getLastVer());
                        // 20003 is the result code both the update and the delete report on
                        // success.
                        GoodsDetailInfo.this.setResult(20003, resultIntent);
                        finish();
                    }

                    @Override
                    public void onFail(Exception exception) {
                    }
                });
        asyncHttpPost.execute();
    }




    /**
     * Sends the goods id, style id and lastVer to the delete endpoint without any field
     * validation.
     */
    private void deleteGoodsTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.STYLE_DELETESTYLEGOODS);
        parameter.setParam("goodsId", goodsId);
        parameter.setParam("styleId", styleId);
        parameter.setParam("lastVer",lastVer);

        asyncHttpPost = new AsyncHttpPost(this, parameter,
                AddGoodsResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        AddGoodsResult result = (AddGoodsResult) object;
                        Intent resultIntent = new Intent(GoodsDetailInfo.this,GoodsInfoActivity.class);
                        resultIntent.putExtra("lastVer",result.getLastVer());
                        GoodsDetailInfo.this.setResult(20003, resultIntent);
                        finish();
                    }

                    @Override
                    public void onFail(Exception exception) {
                    }
                });
        asyncHttpPost.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the scan request from findview. The check on data skips the case where the
        // scanner returned no Intent.
        if (requestCode == 10086&&data!=null) {
            lineCode=data.getStringExtra("deviceCode");
            // The scanned value is read from the "deviceCode" extra and concatenated with "" to
            // give a String, then shown in the barcode field.
            gLineCode.changeData(""+ lineCode);
        }
    }

    @Override
    public void onItemEditTextChange(ItemEditText view, int flag) {
        // Example: retail "120", member empty, wholesale "100" gives member "120" while wholesale
        // stays "100". The flag argument is ignored.
        if (view==gSellPrice){
            if (StringUtils.isEmpty(gVipPrice.getCurrVal())){
                gVipPrice.changeData(gSellPrice.getCurrVal());
            }
            if (StringUtils.isEmpty(gSalePrice.getCurrVal())){
                gSalePrice.changeData(gSellPrice.getCurrVal());
            }
        }
    }

    /**
     * These overloads have empty bodies, so only the ItemEditText variant with a flag reacts to
     * changes.
     */
    @Override
    public void onItemEditTextChange(SwitchRowItemEditText view) {

    }

    @Override
    public void onItemEditTextChange(ItemEditList itemEditList) {

    }

    @Override
    public void onItemEditTextChange(ItemEditText view) {

    }

    /**
     * Supplies the body layout containing every widget id looked up in findview.
     */
    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_goods_detail_info;
    }
}
