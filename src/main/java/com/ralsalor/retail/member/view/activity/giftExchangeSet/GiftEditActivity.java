/*
 * Shows an existing card-balance gift exchange setting and lets the user update or delete it.
 * loadInitdata restores a GiftPojo from the "gift" byte-array extra, and fillModel fills in its
 * type, unit and card-fee defaults and applies permission limits before dataloaded receives it.
 * Each edit in the card-fee or quantity field calls onControlEditCallBack, which switches the
 * title bar between save mode and the back button according to isChanged. The right title button
 * runs update(), which posts the edited values with the record id. The delete button asks for
 * confirmation and then posts only the id. Both requests finish with "GIFT_EDIT_BACK" on success.
 */
package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.listener.OnControlListener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.card.bo.Gift;
import com.ralsalor.retail.member.data.point.GiftPojo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.GiftExchangeResults;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.NumberUtils;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class GiftEditActivity extends TitleActivity
        implements OnControlListener, IDialogConfirmCallBack {

    /**
     * The gift restored from the intent; delete takes its id from here and the confirmation text
     * uses its item name.
     */
    private GiftPojo gift;
    /**
     * Holds only a type id, set when the card fee is positive; valid() reads it.
     */
    private GiftPojo tempGift;
    @BindView(R.id.lsType)
    WidgetTextView mLsType;
    @BindView(R.id.txtCardFee)
    WidgetEditNumberView mTxtCardFee;
    @BindView(R.id.txtQuantity)
    WidgetEditNumberView mTxtQuantity;
    @BindView(R.id.btn_delete)
    Button deleteBtn;
    @BindView(R.id.help)
    ImageButton help;//帮助按钮
    private AccessorService accessorService;

    /**
     * Starts with the back button rather than save mode; save mode appears only once an edit makes
     * isChanged true. The edit listeners are attached in initEvent before loadInitdata fills the
     * model.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.kabaw_gift_edit_view);

        ButterKnife.bind(this);
        this.showBackbtn();

        this.initEvent();
        this.loadInitdata();
        this.addListener();

    }

    /**
     * Requires the intent to carry extras with a "gift" byte array; missing extras would throw
     * when getByteArray is called on null.
     */
    protected void loadInitdata() {
        gift = (GiftPojo) SerializeToFlatByte
                .restoreObject(this.getIntent().getExtras().getByteArray("gift"));

        this.setTitleText(getString(R.string.gift_type_cardfee_detail));
        this.fillModel();

        this.dataloaded(gift);


    }

    /**
     * A card fee above zero marks both gift and tempGift with the card-fee type. For a null or
     * zero fee, tempGift's type id stays null, so valid() still runs the card-fee rules because
     * null never equals the product id. The card-fee field is then shown only if the restored gift
     * already carries the card-fee type id.
     */
    private void fillModel() {
        tempGift = new GiftPojo();
        if (gift.getCardFee() != null && gift.getCardFee() > 0) {
            gift.setType(getString(R.string.gift_type_cardfee));
            gift.setTypeId(Gift.TYPE_CARDFEE.toString());
            tempGift.setTypeId(Gift.TYPE_CARDFEE.toString());
        }
        // Replaces a null unit and a null card fee with "" and 0.0 before the gift is handed to
        // dataloaded.
        if (gift.getUnit() == null) {
            gift.setUnit("");
        }
        if (gift.getCardFee() == null) {
            gift.setCardFee(0.0);
        }
        this.showMoney(Gift.TYPE_CARDFEE.toString().equals(gift.getTypeId()));
        // Without the exchange-set permission the fields become read-only and deleting is hidden
        if ((LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null))
                && !CommonUtils.getPermission("ACTION_POINT_EXCHANGE_SET")) {
            // This branch applies when the entity model is 1, or 2 with a shop present. It makes
            // both number fields read-only and removes their right-hand icons.
            mTxtQuantity.setOnClickDisable();
            mTxtQuantity.setIconRightImage(false);
            mTxtCardFee.setOnClickDisable();
            mTxtCardFee.setIconRightImage(false);

            deleteBtn.setVisibility(View.GONE);
        }
    }

    private void showMoney(boolean b) {
        this.mTxtCardFee.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    protected void initEvent() {

        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null &&
                LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102 && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        // Both number fields report every edit to onControlEditCallBack.
        this.mTxtCardFee.setOnControlListener(this);
        this.mTxtQuantity.setOnControlListener(this);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Formats the gift's item name into the delete template. Confirming the dialog
                // calls dialogCallBack on this activity.
                DialogUtils.showOpInfo(GiftEditActivity.this,
                        String.format(getString(R.string.confirm_content_del), gift.getItemName()),
                        GiftEditActivity.this);
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toMemberModule = new Intent();
                toMemberModule.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                toMemberModule.putExtra("helpTitle", GiftEditActivity.this.getString(R.string.member_gift_exchange));
                toMemberModule.putExtra("helpModule", GiftEditActivity.this.getString(R.string.member_module));
                startActivity(toMemberModule);
            }
        });
    }

    /**
     * Ignores its arguments and rechecks isChanged on every edit. Editing a value back to its
     * original therefore restores the back button.
     */
    @Override
    public void onControlEditCallBack(View view, Object preValue, Object newValue, boolean removed) {

        if (this.isChanged()) {
            this.change2saveWithDialog();
        } else {
            this.showBackbtn();
        }
    }

    public void addListener() {
        this.mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
    }

    /**
     * Applies the same rules in the same order as the add screen. The card-fee checks are skipped
     * only when tempGift's type id equals Gift.TYPE_PRODUCT.
     */
    private Boolean valid() {
        if (!Gift.TYPE_PRODUCT.toString().equals(tempGift.getTypeId())) {
            if (StringUtils.isEmpty(this.mTxtCardFee.getOnNewText())) {
                new ErrDialog(this, getString(R.string.valid_gift_cardfee_is_empty), 1).show();
                return false;
            }
            if (NumberUtils.isZero(ConvertUtils.toDouble(this.mTxtCardFee.getOnNewText()))) {
                new ErrDialog(this, getString(R.string.valid_gift_cardfee_is_zero), 1).show();
                return false;
            }

            if (!NumberUtils.isNumber(this.mTxtCardFee.getOnNewText())) {
                new ErrDialog(this, getString(R.string.valid_gift_cardfee_is_num),
                        1).show();
                return false;
            }

        }

        if (StringUtils.isEmpty(this.mTxtQuantity.getOnNewText())) {
            new ErrDialog(this, getString(R.string.valid_gift_quantity_is_empty), 1).show();
            return false;
        }

        if (!NumberUtils.isNumber(this.mTxtQuantity.getOnNewText())) {
            new ErrDialog(this, getString(R.string.valid_gift_quantity_is_num),
                    1).show();
            return false;
        }
        if (NumberUtils.isZero(ConvertUtils.toDouble(this.mTxtQuantity.getOnNewText()))) {
            new ErrDialog(this, getString(R.string.valid_gift_quantity_is_zero), 1).show();
            return false;
        }
        return true;
    }

    /**
     * Works like the add screen's save, but also copies the id from the changed result so the
     * request targets the existing record.
     */
    private void update() {
        if (!valid()) {
            return;
        }
        GiftPojo newGift = (GiftPojo) this.getChangedResult();
        GiftPojo params = new GiftPojo();
        params.setId(newGift.getId());
        // The name comes from the card-fee field's raw text, for example 12.5 gives "卡余额(+12.5元)".
        params.setName("卡余额(+" + mTxtCardFee.getOnNewText() + "元)");
        params.setCardFee(newGift.getCardFee());
        params.setQuantity(newGift.getQuantity());
        this.accessorService = new AccessorService(this);
        Map<String, String> paramsMap = new HashMap<String, String>();
        RequstModel<Map<String, String>> requetMessage = new RequstModel<Map<String, String>>(paramsMap);
        paramsMap.put("giftStr", new Gson().toJson(params));
        requetMessage.setUrl(Constants.CUSTOMER_GIFTCASH_UPDATE);
        this.accessorService.serverResponseHaPost(requetMessage, new ServerResponseHandler(this, GiftExchangeResults.class, true) {
            @Override
            public void failure(String errorType, int errorCode) {
                // "CS_MSG_000019" re-runs update(), including validation. "CANCEL_REQUSET" stops
                // the HTTP client. Other errors show a dialog only while the activity is not
                // finishing.
                if ("CS_MSG_000019".equals(errorType)) {

                    update();
                } else if ("CANCEL_REQUSET".equals(errorType)) {

                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        if (errorCode == 1) {
                            new ErrDialog(GiftEditActivity.this, errorType, errorCode).show();
                        } else {
                            new ErrDialog(GiftEditActivity.this, errorType).show();
                        }
                    }

                }

            }

            @Override
            public void success(Object response) {
                overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
                loadResultEventAndFinishActivity("GIFT_EDIT_BACK");
            }
        });

    }

    /**
     * Ignores actionId and params: any confirmation from the delete dialog starts the delete.
     */
    @Override
    public void dialogCallBack(String actionId, Object... params) {
        removeGifts();
    }

    /**
     * Sends only the gift id under "id", with no field validation. A "CS_MSG_000019" failure
     * repeats the delete, and the other failures are handled as in update().
     */
    private void removeGifts() {
        this.accessorService = new AccessorService(this);
        Map<String, String> paramsMap = new HashMap<String, String>();
        RequstModel<Map<String, String>> requetMessage = new RequstModel<Map<String, String>>(paramsMap);
        paramsMap.put("id", gift.getId());
        requetMessage.setUrl(Constants.CUSTOMER_GIFTCASH_DELETE);
        this.accessorService.serverResponseHaPost(requetMessage, new ServerResponseHandler(this, GiftExchangeResults.class, true) {
            @Override
            public void failure(String errorType, int errorCode) {
                if ("CS_MSG_000019".equals(errorType)) {

                    removeGifts();
                } else if ("CANCEL_REQUSET".equals(errorType)) {

                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        if (errorCode == 1) {
                            new ErrDialog(GiftEditActivity.this, errorType, errorCode).show();
                        } else {
                            new ErrDialog(GiftEditActivity.this, errorType).show();
                        }
                    }

                }

            }

            @Override
            public void success(Object response) {
                overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
                loadResultEventAndFinishActivity("GIFT_EDIT_BACK");
            }
        });

    }

    /**
     * Key for this screen, distinct from the add screen's "Gift-Add".
     */
    @Override
    public String getKey() {
        return "Gift-Edit";
    }
}
