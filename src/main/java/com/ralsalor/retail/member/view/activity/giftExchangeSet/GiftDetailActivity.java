/*
 * Shows one gift goods item's point-exchange setting and lets the user add, edit or delete it on
 * the server. onCreate reads the GoodsGiftVo extra and picks add mode when the item has no point,
 * edit mode otherwise. findViews then applies the permission rules, initViews fills the header and
 * the three number widgets, and addListeners wires up delete and help. Edits come back through
 * onControlEditCallBack, which switches the title bar into save/cancel mode. Saving runs
 * SaveGoodsInfoTask and deleting runs DeleteGoodsTask; both share giftGoodsVo and mOperateType
 * with the activity and return them to the caller through setResult before finishing.
 */
package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.listener.OnControlListener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.ExchangeGoodsDeleteParams;
import com.ralsalor.retail.member.netData.ExchangeGoodsSettingParams;
import com.ralsalor.retail.member.util.ViewShowUtils;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class GiftDetailActivity extends TitleActivity implements OnControlListener {
    @BindView(R.id.help)
    ImageButton help;
    /**
     * Widget for the point amount; it is the only field checked for emptiness and zero before
     * saving, and the only one onKeyDown watches.
     */
    @BindView(R.id.pointSetNumber)
    WidgetEditNumberView mTxtQuantity;
    /**
     * Store-side exchangeable quantity; empty text or "不限" means no limit.
     */
    @BindView(R.id.shopSetNumber)
    WidgetEditNumberView shopSetNumber;
    /**
     * WeChat-shop-side exchangeable quantity; it follows the same empty-or-"不限" rule as
     * shopSetNumber.
     */
    @BindView(R.id.weidianSetNubmber)
    WidgetEditNumberView weidianSetNubmber;
    /**
     * Item being edited, taken from the launching intent. The save task writes the submitted
     * values back into this same object, which is then returned to the caller.
     */
    private GoodsGiftVo giftGoodsVo;
    private ImageView goodsImage;
    private TextView goodsName;
    private ImageView goodsTypeImage;
    private TextView goodsBarcode;
    private TextView goodsLingshouPrice;
    private Button mDelete;
    private LinearLayout mStoreNumberLinear;
    private TextView storeNumberText;
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    /**
     * Fixed three decimals, used only for goods type 4; for example 2.5 is shown as "2.500".
     */
    private DecimalFormat integerFormat = new DecimalFormat("0.000");
    /**
     * Up to three decimals with trailing zeros dropped, used for every other goods type; for
     * example 2.5 is shown as "2.5" and 3 as "3".
     */
    private DecimalFormat integerFormat1 = new DecimalFormat("#.###");
    private DeleteGoodsTask mDeleteGoodsTask;
    /**
     * Holds "add" or "edit" from onCreate and becomes "delete" after a successful delete. It is
     * sent to the server as the operate type and returned under the "intet_operate_type" extra.
     */
    private String mOperateType = "";
    private SaveGoodsInfoTask mSaveGoodsInfoTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.ralsalor.retail.member.R.layout.exchange_goods_good_detail_layout);
        ButterKnife.bind(this);
        getIntents();
        findViews();
        // Without the extra the activity stays on screen with views bound but no title mode, no
        // data and no listeners.
        if (giftGoodsVo == null) {
            return;
        }
        // A null point marks an item that has no exchange setting yet, so the screen opens in add
        // mode with save/cancel already active and delete hidden.
        if (giftGoodsVo.getPoint() == null) {
            setTitleText("添加兑换设置");
            change2saveMode();
            mTxtQuantity.requestFocus();
            mDelete.setVisibility(View.GONE);
            mOperateType = "add";
            // In add mode the save/cancel handlers are installed at once instead of waiting for
            // the first edit callback.
            SaveAndCancleListeners();
        } else {
            setTitleText(getString(com.ralsalor.retail.member.R.string.point) + getString(com.ralsalor.retail.member.R.string.goods_detail));
            mOperateType = "edit";
            showBackbtn();

        }
        // Runs after mOperateType is set, because initViews uses "add" to force both quantity
        // fields to "不限".
        initViews();
        addListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // AsyncTask.cancel(true) stops onPostExecute from running, so a late result cannot call
        // setResult or finish on a destroyed activity.
        if (mSaveGoodsInfoTask != null) {
            mSaveGoodsInfoTask.stop();
        }
        if (mDeleteGoodsTask != null) {
            mDeleteGoodsTask.stop();
        }
        super.onDestroy();
    }

    private void getIntents() {
        Intent intent = getIntent();
        // Returns null when the extra is absent, which onCreate checks right after findViews.
        giftGoodsVo = (GoodsGiftVo) intent.getSerializableExtra("giftGoodsVo");
    }

    private void findViews() {
        View goodsTitleView = findViewById(com.ralsalor.retail.member.R.id.goods_title_layout);
        goodsImage = (ImageView) goodsTitleView.findViewById(com.ralsalor.retail.member.R.id.goods_image);
        goodsName = (TextView) goodsTitleView.findViewById(com.ralsalor.retail.member.R.id.goods_name);
        goodsTypeImage = (ImageView) goodsTitleView.findViewById(com.ralsalor.retail.member.R.id.ico_goods_type);
        goodsBarcode = (TextView) goodsTitleView.findViewById(com.ralsalor.retail.member.R.id.goods_barcode);
        // The barcode line starts hidden; initViews shows it only outside industry kind 101 and
        // only when a barcode exists.
        goodsBarcode.setVisibility(View.GONE);
        goodsLingshouPrice = (TextView) goodsTitleView.findViewById(com.ralsalor.retail.member.R.id.goods_lingshou_price);

        mDelete = (Button) findViewById(com.ralsalor.retail.member.R.id.g_d_delete);
        // 门店库存行在本方法末尾隐藏
        mStoreNumberLinear = (LinearLayout) findViewById(com.ralsalor.retail.member.R.id.store_number_linear);
        storeNumberText = (TextView) findViewById(com.ralsalor.retail.member.R.id.store_number_text);
        // Each of the three widgets reports edits to onControlEditCallBack; the permission checks
        // below may detach these listeners again.
        mTxtQuantity.setOnControlListener(this);
        weidianSetNubmber.setOnControlListener(this);
        shopSetNumber.setOnControlListener(this);


        shopSetNumber.getTxtContent().setHint("不限");
        shopSetNumber.getTxtContent().setHintTextColor(getResources().getColor(com.ralsalor.retail.member.R.color.standard_blue));
        weidianSetNubmber.getTxtContent().setHint("不限");
        weidianSetNubmber.getTxtContent().setHintTextColor(getResources().getColor(com.ralsalor.retail.member.R.color.standard_blue));
        // Both quantity fields accept numeric input of at most 6 characters, and the save task
        // parses them with new BigDecimal.
        weidianSetNubmber.setInputTypeAndLength(InputType.TYPE_CLASS_NUMBER, 6);
        shopSetNumber.setInputTypeAndLength(InputType.TYPE_CLASS_NUMBER, 6);


        // Permission rules apply only when entity model is 1, or is 2 with a shop in the login
        // result; for any other login every field stays editable.
        if ((LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 ||
                (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null))) {
            // Without this permission the point field is locked and delete is hidden, so the user
            // can only view the item.
            if (!CommonUtils.getPermission("ACTION_POINT_EXCHANGE_SET")) {
                mTxtQuantity.setOnControlListener(null);
                mTxtQuantity.setOnClickDisable();
                mTxtQuantity.setIconRightImage(false);
                mDelete.setVisibility(View.GONE);
            }

            // Without this permission both quantity widgets are locked, lose their right icon and
            // get gray hint text.
            if (!CommonUtils.getPermission("ACTION_GIFT_GOODS_COUNT_SETTING")) {
                shopSetNumber.setOnClickDisable();
                shopSetNumber.setOnControlListener(null);
                shopSetNumber.getTxtContent().setHintTextColor(getResources().getColor(com.ralsalor.retail.member.R.color.standard_middle_gray));
                shopSetNumber.getTxtContent().setTextColor(getResources().getColor(com.ralsalor.retail.member.R.color.standard_middle_gray));
                shopSetNumber.setIconRightImage(false);
                weidianSetNubmber.setOnControlListener(null);
                weidianSetNubmber.setOnClickDisable();
                weidianSetNubmber.getTxtContent().setHintTextColor(getResources().getColor(com.ralsalor.retail.member.R.color.standard_middle_gray));
                weidianSetNubmber.setIconRightImage(false);
            }


        }


        mStoreNumberLinear.setVisibility(View.GONE);
    }

    private void addListeners() {
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog();
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.member_gift_exchange));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.member_module));
                GiftDetailActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Builds the delete prompt around the item name and starts the delete request from the dialog
     * callback.
     */
    public void setDialog() {
        // A null name is replaced first because string concatenation would otherwise insert the
        // text "null" into the prompt.
        if (giftGoodsVo.getName() == null) {
            giftGoodsVo.setName("");
        }
        DialogUtils.showOpInfo(GiftDetailActivity.this, getString(com.ralsalor.retail.member.R.string.member_card_type_delete_sure)
                        + giftGoodsVo.getName() + getString(com.ralsalor.retail.member.R.string.member_card_type_delete_sure2),
                getString(com.ralsalor.retail.member.R.string.confirm), getString(com.ralsalor.retail.member.R.string.cancel), new IDialogConfirmCallBack() {

                    @Override
                    public void dialogCallBack(String strBtn, Object... objects) {
                        doDeleteRequst();
                    }
                });

    }

    // 删除商品积分信息
    protected void doDeleteRequst() {
        // Each delete creates a new task, since an AsyncTask instance can execute only once; the
        // field lets onDestroy and the loading dialog cancel it.
        mDeleteGoodsTask = new DeleteGoodsTask();
        mDeleteGoodsTask.execute();
    }

    /**
     * 保存商品赠送信息
     */
    protected void doSaveInfoRequst() {
        // A new task is built on each save, so its field initializers read the widgets' current
        // text at this moment.
        mSaveGoodsInfoTask = new SaveGoodsInfoTask();
        mSaveGoodsInfoTask.execute();

    }

    private void initViews() {
        // With entity model 2 and an organization in the login result, both quantity widgets are
        // hidden. This visibility is also what the save dialog tests before warning about "不限".
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null) {
            weidianSetNubmber.setVisibility(View.GONE);
            shopSetNumber.setVisibility(View.GONE);
        }
        // Visibility for the CHAINBASE mode label is handed to ViewShowUtils for both quantity
        // widgets.
        ViewShowUtils.setViewVisibleState(shopSetNumber, "CHAINBASE", false);
        ViewShowUtils.setViewVisibleState(weidianSetNubmber, "CHAINBASE", false);

        // Unless the WeChat status is 2, the WeChat-shop widget is also passed to ViewShowUtils
        // for the SINGLESHOP and CHAINSHOP labels.
        if (RetailApplication.getInstance().getWeChatStatus() != 2) {
            ViewShowUtils.setViewVisibleState(weidianSetNubmber, "SINGLESHOP", false);
            ViewShowUtils.setViewVisibleState(weidianSetNubmber, "CHAINSHOP", false);
        }
        if (giftGoodsVo == null) {
            return;
        }
        if (giftGoodsVo.getPoint() != null) {
            mTxtQuantity.getTxtContent().setText(String.valueOf(giftGoodsVo.getPoint()));
        }


        // Fills the store number text with "0" when the item has no gift goods number; that row is
        // hidden at the end of findViews.
        storeNumberText.setText(giftGoodsVo.getGiftGoodsNumber() != null ? giftGoodsVo.getGiftGoodsNumber().toString() : "0");
        shopSetNumber.setMemoText(getString(com.ralsalor.retail.member.R.string.member_gift_goods_store_number_memo));
        weidianSetNubmber.setMemoText(getString(com.ralsalor.retail.member.R.string.member_gift_goods_weidian_number_mome));

        // A quantity is shown as a number only when its limited flag is true and a value is
        // present; otherwise it reads "不限". Type 4 uses the three-decimal format.
        if ((giftGoodsVo.getGoodsType() != null) && (giftGoodsVo.getGoodsType() == 4)) {
            shopSetNumber.getTxtContent().setText(giftGoodsVo.getLimitedGiftStore() && (giftGoodsVo.getGiftStore() != null) ? integerFormat.format(giftGoodsVo.getGiftStore()) : "不限");
            weidianSetNubmber.getTxtContent().setText(giftGoodsVo.getLimitedWXGiftStore() && (giftGoodsVo.getWeixinGiftStore() != null) ? integerFormat.format(giftGoodsVo.getWeixinGiftStore()) : "不限");
        } else {
            shopSetNumber.getTxtContent().setText(giftGoodsVo.getLimitedGiftStore() && (giftGoodsVo.getGiftStore() != null) ? integerFormat1.format(giftGoodsVo.getGiftStore()) : "不限");
            weidianSetNubmber.getTxtContent().setText(giftGoodsVo.getLimitedWXGiftStore() && (giftGoodsVo.getWeixinGiftStore() != null) ? integerFormat1.format(giftGoodsVo.getWeixinGiftStore()) : "不限");
        }

        // Add mode overrides whatever the item carried, so a new setting starts as unlimited on
        // both sides.
        if ("add".equals(mOperateType)) {
            shopSetNumber.getTxtContent().setText("不限");
            weidianSetNubmber.getTxtContent().setText("不限");
        }
        StringBuffer sb = new StringBuffer();
        if (giftGoodsVo.getGoodsStatus() != null && giftGoodsVo.getGoodsStatus() == 2) {
            // The drawable resource id is written as a decimal string into the img src, and
            // imgGetter below parses it back with Integer.parseInt.
            sb.append("<img style='vertical-align:middle;' src='" + com.ralsalor.retail.member.R.drawable.weishop_sold_out + "'/>");
            sb.append("  ");
        }
        if (null != giftGoodsVo.getName()) {
            sb.append(giftGoodsVo.getName());
        }
        // Maps types 2, 3, 6 and 4 to their icons and hides the icon for any other type. A null
        // type leaves the icon at its layout visibility.
        if (giftGoodsVo.getGoodsType() != null) {
            goodsTypeImage.setVisibility(View.VISIBLE);
            if (giftGoodsVo.getGoodsType() == 2) {
                goodsTypeImage.setImageResource(com.ralsalor.retail.member.R.drawable.icon_chai);
            } else if (giftGoodsVo.getGoodsType() == 3) {
                goodsTypeImage.setImageResource(com.ralsalor.retail.member.R.drawable.icon_zu);
            } else if (giftGoodsVo.getGoodsType() == 6) {
                goodsTypeImage.setImageResource(com.ralsalor.retail.member.R.drawable.icon_jiagong);
            } else if (giftGoodsVo.getGoodsType() == 4) {
                goodsTypeImage.setImageResource(com.ralsalor.retail.member.R.drawable.icon_cheng);
            } else {
                goodsTypeImage.setVisibility(View.GONE);
            }
        }
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Only sources built at the sold-out image line reach this getter, and each of
                // those holds a resource id written as a decimal number.
                int id = Integer.parseInt(source);
                Drawable d = getResources().getDrawable(id);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        };

        // The name is parsed as HTML together with the sold-out image tag, so any markup
        // characters in the name are interpreted rather than shown.
        Spanned span = Html.fromHtml(sb.toString(), imgGetter, null);
        goodsName.setText(span);

        // For industry kind 101 the header line is built from inner code, color, size and price.
        // Every other login gets the retail price plus an optional barcode.
        if (!(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101)) {
            goodsLingshouPrice
                    .setText(giftGoodsVo.getPrice() != null ? "零售价：" + "\u00a5" + giftGoodsVo.getPrice() + ""
                            : "");

            if (giftGoodsVo.getBarCode() != null) {
                goodsBarcode.setVisibility(View.VISIBLE);
                goodsBarcode.setText(giftGoodsVo.getBarCode());
            }

        } else {
            StringBuffer sb2 = new StringBuffer();
            if (giftGoodsVo.getInnerCode() != null) {
                sb2.append(giftGoodsVo.getInnerCode());
            }
            if (giftGoodsVo.getGoodsColor() != null) {
                // Color starts a new line and size is appended to it after a space; for example
                // color "Red" and size "M" give the line "Red M".
                sb2.append("\n").append(giftGoodsVo.getGoodsColor());

            }

            if (giftGoodsVo.getGoodsSize() != null) {
                sb2.append(" ").append(giftGoodsVo.getGoodsSize());
            }

            if (giftGoodsVo.getPrice() != null) {
                sb2.append("\n零售价：" + "\u00a5").append(giftGoodsVo.getPrice());
            }

            goodsLingshouPrice.setText(sb2.toString());

        }
        if (giftGoodsVo.getPicture() != null) {
            getImageLoader().displayImage(giftGoodsVo.getPicture(), goodsImage);
        }
    }

    @Override
    public void onControlEditCallBack(View v, Object obj1, Object obj2, boolean isChanged) {

        if (!mTxtQuantity.isChanged() && !weidianSetNubmber.isChanged() && !shopSetNumber.isChanged()) {
            showBackbtn();
        } else {
            SaveAndCancleListeners();
        }
    }

    /**
     * Switches the title bar to save/cancel mode and re-registers the right (save) and left
     * (cancel) click handlers each time it is called.
     */
    public void SaveAndCancleListeners() {
        change2saveFinishMode();
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in order: point empty, point "0", then the unlimited-quantity
                // warning. The first match shows its message and stops the save.
                if (mTxtQuantity.getTxtContent().getText().equals("")) {
                    String msg = getString(com.ralsalor.retail.member.R.string.valid_gift_quantity_is_empty);
                    new ErrDialog(GiftDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    return;
                } else if (mTxtQuantity.getTxtContent().getText().equals("0")) {
                    String msg = getString(com.ralsalor.retail.member.R.string.valid_gift_quantity_is_zero);
                    new ErrDialog(GiftDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    return;
                } else if (((StringUtils.isEmpty(weidianSetNubmber.getTxtContent().getText().toString()) || "不限".equals(weidianSetNubmber.getTxtContent().getText().toString())) || (StringUtils.isEmpty(shopSetNumber.getTxtContent().getText().toString()) || "不限".equals(shopSetNumber.getTxtContent().getText().toString())))
                        && shopSetNumber.getVisibility() == View.VISIBLE) {

                    final ComfirmDialog comfirmDialog = new ComfirmDialog(GiftDetailActivity.this, "可兑换数量将设为\u201c不限\u201d,积分兑换时不会判断商品数量,是否继续保存?");
                    comfirmDialog.show();
                    comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            comfirmDialog.dismiss();
                            doSaveInfoRequst();
                        }
                    });
                } else {
                    doSaveInfoRequst();
                }

            }
        });
        // The discard-confirmation handler is installed in edit mode, and in add mode only when
        // the quantity text compares unequal to "".
        if (!mOperateType.equals("add") || !mTxtQuantity.getTxtContent().getText().equals("")) {

            mLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogUtils.showOpInfo(GiftDetailActivity.this, getString(com.ralsalor.retail.member.R.string.function_data_changed), getString(com.ralsalor.retail.member.R.string.confirm), getString(com.ralsalor.retail.member.R.string.cancel), new IDialogConfirmCallBack() {

                        @Override
                        public void dialogCallBack(String strBtn, Object... objects) {
                            finish();
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mTxtQuantity.isChanged()) {
                DialogUtils.showOpInfo(GiftDetailActivity.this, getString(com.ralsalor.retail.member.R.string.function_data_changed), getString(com.ralsalor.retail.member.R.string.confirm),
                        getString(com.ralsalor.retail.member.R.string.cancel), new IDialogConfirmCallBack() {

                            @Override
                            public void dialogCallBack(String strBtn, Object... objects) {
                                finish();
                            }
                        });
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求服务端修改商品赠送信息
     */
    private class SaveGoodsInfoTask extends AsyncTask<ExchangeGoodsSettingParams, Void, BaseResult> {

        /**
         * Field initializers run on the UI thread when the task is constructed, so doInBackground
         * uses these snapshots and does not read views off that thread.
         */
        String mPointText = mTxtQuantity.getTxtContent().getText().toString();
        String weixinGiftStore = weidianSetNubmber.getTxtContent().getText().toString();
        String giftStore = shopSetNumber.getTxtContent().getText().toString();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getProgressDialog().show();
        }

        @Override
        protected BaseResult doInBackground(ExchangeGoodsSettingParams... arg0) {
            JSONAccessorHeader accessor = new JSONAccessorHeader(GiftDetailActivity.this, 1);
            accessor.enableJsonLog(true);
            ExchangeGoodsSettingParams params = new ExchangeGoodsSettingParams();
            params.setSessionId(BaseActivity.mApplication.getmSessionId());
            // The sign is generated right after the session id is set, before the goods id,
            // operate type and quantities are filled in.
            params.generateSign();
            params.setGoodsId(giftGoodsVo.getGoodsId());
            params.setOperateType(mOperateType);

            // The point text must hold an integer here; Integer.parseInt throws
            // NumberFormatException for anything else, including decimals.
            if (!CommonUtils.isEmpty(mPointText)) {
                params.setPoint(Integer.parseInt(mPointText));
                // giftGoodsVo is updated before the request is sent and is not restored if the
                // request fails.
                giftGoodsVo.setPoint(Integer.parseInt(mPointText));
            }

            // An unlimited WeChat quantity normally goes out as limited false. For entity model 1,
            // or 2 with a shop, with a known WeChat status other than 2, it is sent instead as
            // limited true with quantity 0. For example, status 1 gives limited true and 0.
            if (StringUtils.isEmpty(weixinGiftStore) || "不限".equals(weixinGiftStore)) {
                params.setLimitedWXGiftStore(false);

                giftGoodsVo.setLimitedWXGiftStore(false);
                if (LoginInfoHelper.getInstance().getLoginResult() != null) {
                    if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 ||
                            (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)) {
                        if (BaseActivity.mApplication.getWeChatStatus() != null && BaseActivity.mApplication.getWeChatStatus() != 2) {
                            params.setWeixinGiftStore(BigDecimal.ZERO);
                            params.setLimitedWXGiftStore(true);
                            giftGoodsVo.setLimitedWXGiftStore(true);
                        }
                    }
                }


            } else {
                params.setLimitedWXGiftStore(true);
                // new BigDecimal throws NumberFormatException for non-numeric text; the numeric
                // input type set in findViews limits what can be typed.
                params.setWeixinGiftStore(new BigDecimal(weixinGiftStore));
                giftGoodsVo.setLimitedWXGiftStore(true);
                giftGoodsVo.setWeixinGiftStore(params.getWeixinGiftStore());

            }
            // The store quantity follows the plain rule: empty or "不限" sends limited false, and
            // any other text is sent as its BigDecimal value.
            if (StringUtils.isEmpty(giftStore) || "不限".equals(giftStore)) {
                params.setLimitedGiftStore(false);
                giftGoodsVo.setLimitedGiftStore(false);
            } else {
                params.setLimitedGiftStore(true);
                params.setGiftStore(new BigDecimal(giftStore));
                giftGoodsVo.setLimitedGiftStore(true);
                giftGoodsVo.setGiftStore(params.getGiftStore());

            }
            return accessor.execute(Constants.EXCHANGE_GOODS_SETTING, params.tojson(),
                    Constants.HEADER, BaseResult.class);
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
            getProgressDialog().dismiss();
            // Results are handled in order: null result means a network error, null return code
            // shows the empty-message error, "success" returns the item, code CS_MSG_000019 starts
            // LoginAgainTask, and anything else shows the exception code.
            if (null != result) {
                if (null != result.getReturnCode()) {
                    if (result.getReturnCode().equals("success")) {
                        Intent intent = new Intent();
                        intent.putExtra("intet_operate_type", mOperateType);
                        // The caller receives the same GoodsGiftVo, already updated with the
                        // submitted point and quantities.
                        intent.putExtra("giftGoodsVo", giftGoodsVo);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        // After LoginAgainTask reports success, a fresh SaveGoodsInfoTask is
                        // built. Its field initializers re-read the widgets, so the retry sends
                        // the text shown at that moment.
                        final LoginAgainTask.TokenResultListener mTokenResultListener = new LoginAgainTask.TokenResultListener() {

                            @Override
                            public void onSuccessDo() {
                                mSaveGoodsInfoTask = new SaveGoodsInfoTask();
                                mSaveGoodsInfoTask.execute();
                            }

                        };

                        LoginAgainTask mLoginAgainTask = new LoginAgainTask(GiftDetailActivity.this, mTokenResultListener);
                        mLoginAgainTask.execute();
                        return;
                    } else {
                        String errInfo = result.getExceptionCode();
                        new ErrDialog(GiftDetailActivity.this, errInfo).show();
                        return;
                    }
                } else {
                    String msg = getString(com.ralsalor.retail.member.R.string.return_message_null);
                    new ErrDialog(GiftDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                String msg = getString(com.ralsalor.retail.member.R.string.net_error);
                new ErrDialog(GiftDetailActivity.this, msg).show();
                return;
            }
        }

        /**
         * Cancels whatever task the activity field holds, which may be a newer instance than this
         * one.
         */
        private void stop() {
            if (mSaveGoodsInfoTask != null) {
                mSaveGoodsInfoTask.cancel(true);
            }

        }
    }

    /***
     * 请求服务端删除商品赠送信息
     */
    private class DeleteGoodsTask extends AsyncTask<ExchangeGoodsDeleteParams, Void, BaseResult> {

        /**
         * Unlike the save task, which uses the shared getProgressDialog, this task owns its own
         * loading dialog.
         */
        private LoadingDialog mProgressDialog;
        JSONAccessorHeader accessor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(GiftDetailActivity.this, true);
            // Cancelling the loading dialog cancels the delete task and clears the field, so
            // onDestroy has nothing left to stop.
            this.mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {
                    if (mDeleteGoodsTask != null) {
                        mDeleteGoodsTask.stop();
                        mDeleteGoodsTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected BaseResult doInBackground(ExchangeGoodsDeleteParams... arg0) {
            accessor = new JSONAccessorHeader(GiftDetailActivity.this, 1);
            ExchangeGoodsDeleteParams params = new ExchangeGoodsDeleteParams();
            params.setSessionId(BaseActivity.mApplication.getmSessionId());
            params.generateSign();
            // Only the session id, sign and goods id are sent; the server identifies the setting
            // to delete by goods id.
            params.setGoodsId(giftGoodsVo.getGoodsId());
            return accessor.execute(Constants.EXCHANGE_GOODS_DELETE, params.tojson(),
                    Constants.HEADER, BaseResult.class);
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
            mProgressDialog.dismiss();
            if (null != result) {
                if (null != result.getReturnCode()) {
                    if (result.getReturnCode().equals("success")) {
                        Intent intent = new Intent();
                        // The operate type is switched to "delete" so the caller can tell this
                        // result from an add or edit; the caller also gets the item's position.
                        mOperateType = "delete";
                        intent.putExtra("intet_operate_type", mOperateType);
                        intent.putExtra("intent_position", giftGoodsVo.getPosition());
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        final LoginAgainTask.TokenResultListener mTokenResultListener = new LoginAgainTask.TokenResultListener() {

                            @Override
                            public void onSuccessDo() {
                                // On successful re-login a new DeleteGoodsTask is created and
                                // stored in the field, because the finished instance cannot
                                // execute again.
                                mDeleteGoodsTask = new DeleteGoodsTask();
                                mDeleteGoodsTask.execute();
                            }

                        };

                        LoginAgainTask mLoginAgainTask = new LoginAgainTask(GiftDetailActivity.this, mTokenResultListener);
                        mLoginAgainTask.execute();
                        return;
                    } else {
                        String errInfo = result.getExceptionCode();
                        new ErrDialog(GiftDetailActivity.this, errInfo).show();
                        return;
                    }
                } else {
                    String msg = getString(com.ralsalor.retail.member.R.string.return_message_null);
                    new ErrDialog(GiftDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                String msg = getString(com.ralsalor.retail.member.R.string.net_error);
                new ErrDialog(GiftDetailActivity.this, msg).show();
                return;
            }
        }

        /**
         * Uses the activity field rather than this instance, so it can act on a task started by a
         * retry.
         */
        private void stop() {
            if (mDeleteGoodsTask != null) {
                mDeleteGoodsTask.cancel(true);
            }

        }
    }
}
