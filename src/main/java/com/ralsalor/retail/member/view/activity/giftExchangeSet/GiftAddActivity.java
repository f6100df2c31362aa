/*
 * Lets the user create a new card-balance gift exchange setting and post it to the server.
 * onCreate binds the views and puts the title bar into save mode. It then shows or hides the help
 * button from the login result and seeds a draft GiftPojo with the first gift type from
 * KabawRender before handing it to dataloaded. Tapping the right title button runs save(). save()
 * validates the fields, builds a fresh GiftPojo from the base class's changed result, sends it as
 * JSON, and on success finishes with the "GIFT_EDIT_BACK" result event.
 */
package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.NameItemVO;
import com.ralsalor.retail.member.data.card.bo.Gift;
import com.ralsalor.retail.member.data.point.GiftPojo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.GiftExchangeResults;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.NumberUtils;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.kabaw.KabawRender;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加卡余额兑换设置
 */
public class GiftAddActivity extends TitleActivity {

    /**
     * Draft gift that carries only a type name and type id; valid() reads the type id to decide
     * whether the card-fee checks run.
     */
    private GiftPojo tempGift;
    @BindView(R.id.lsType)
    WidgetTextView mLsType;
    @BindView(R.id.txtCardFee)
    WidgetEditNumberView mTxtCardFee;
    @BindView(R.id.txtQuantity)
    WidgetEditNumberView mTxtQuantity;
    @BindView(R.id.help)
    ImageButton help;//帮助按钮
    private AccessorService accessorService;

    /**
     * ButterKnife.bind must run before initEvent, loadInitdata and addListener, because all three
     * use the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kabaw_gift_add_view);
        ButterKnife.bind(this);
        this.setTitleText("添加兑换设置");
        this.change2saveWithDialog();
        initEvent();
        this.loadInitdata();
        this.addListener();
    }

    /**
     * Takes entry 0 of the gift type list, so an empty list throws at get(0). If that entry's id
     * equals Gift.TYPE_CARDFEE as a string, the card-fee field is shown; otherwise it is hidden.
     */
    protected void loadInitdata() {
        tempGift = new GiftPojo();
        List<NameItemVO> nis = KabawRender.listGiftType(this);
        NameItemVO ni = nis.get(0);
        tempGift.setType(ni.getName());
        tempGift.setTypeId(ni.getId());
        this.showMoney(Gift.TYPE_CARDFEE.toString().equals(ni.getId()));
        dataloaded(tempGift);

    }

    /**
     * Toggles between VISIBLE and GONE, so a hidden card-fee field takes no layout space.
     */
    private void showMoney(boolean b) {
        this.mTxtCardFee.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * The help button is shown only when the industry kind is non-null, equals 102, and the entity
     * model is 1. The null check runs first so that comparing the boxed value with 102 never
     * unboxes null.
     */
    protected void initEvent() {
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null &&
                LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102 && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }

    }

    public void addListener() {
        this.mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Opens the help screen through an implicit intent action and passes the gift-exchange
        // title and the module name as string extras.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toMemberModule = new Intent();
                toMemberModule.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                toMemberModule.putExtra("helpTitle", GiftAddActivity.this.getString(R.string.member_gift_exchange));
                toMemberModule.putExtra("helpModule", GiftAddActivity.this.getString(R.string.member_module));
                startActivity(toMemberModule);
            }
        });
    }

    /**
     * Stops at the first failing rule, shows an ErrDialog with code 1 and returns false. The
     * card-fee rules are skipped only when the type id equals Gift.TYPE_PRODUCT; they check empty,
     * then zero, then numeric. The quantity rules check empty, then numeric, then zero, so a
     * quantity of "0" passes the first two and fails on zero.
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
     * Nothing is sent unless valid() passes. The request body holds only name, card fee and
     * quantity, with no id, which is what marks it as a new record.
     */
    private void save() {
        if (!valid()) {
            return;
        }
        GiftPojo newGift = (GiftPojo) this.getChangedResult();
        GiftPojo params = new GiftPojo();
        // The name embeds the raw text of the card-fee field, so an input of 5 gives "卡余额(+5元)".
        // The card fee and quantity values themselves come from the changed result, not from the
        // text.
        params.setName("卡余额(+" + mTxtCardFee.getOnNewText() + "元)");
        params.setCardFee(newGift.getCardFee());
        params.setQuantity(newGift.getQuantity());
        // A new AccessorService is created on each save. It is kept in a field so the failure
        // handler can stop that same client.
        accessorService = new AccessorService(this);
        Map<String, String> paramsMap = new HashMap<String, String>();
        RequstModel<Map<String, String>> requetMessage = new RequstModel<Map<String, String>>(paramsMap);
        paramsMap.put("giftStr", new Gson().toJson(params));
        requetMessage.setUrl(Constants.CUSTOMER_GIFTCASH_SAVE);
        this.accessorService.serverResponseHaPost(requetMessage, new ServerResponseHandler(this, GiftExchangeResults.class, true) {
            @Override
            public void failure(String errorType, int errorCode) {
                // For "CS_MSG_000019", save() is called again, which re-validates and posts a new
                // request. "CANCEL_REQUSET" stops the HTTP client. Any other error shows a dialog,
                // but only while the activity is not finishing, and the error code is passed to
                // the dialog only when it is 1.
                if ("CS_MSG_000019".equals(errorType)) {

                    save();
                } else if ("CANCEL_REQUSET".equals(errorType)) {

                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        if (errorCode == 1) {
                            new ErrDialog(GiftAddActivity.this, errorType, errorCode).show();
                        } else {
                            new ErrDialog(GiftAddActivity.this, errorType).show();
                        }
                    }

                }

            }

            @Override
            public void success(Object response) {
                // Applies the slide transition and returns the "GIFT_EDIT_BACK" event so the
                // caller can react to the saved setting.
                overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
                loadResultEventAndFinishActivity("GIFT_EDIT_BACK");
            }
        });

    }

    /**
     * Key for this screen; the edit screen returns "Gift-Edit".
     */
    @Override
    public String getKey() {
        return "Gift-Add";
    }
}
