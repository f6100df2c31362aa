/*
 * Edits or deletes one recharge discount rule. onCreate restores the rule and its card-kind name
 * from serialized intent extras, shows them through the inherited dataloaded, and wires the
 * listeners. Saving happens from the title bar's right button: blank rule and gift fields become
 * "0", the inputs are validated, and the changed rule is posted as JSON. Deleting shows a
 * confirmation whose callback posts the rule's id. Both requests rerun themselves on one error
 * code, stop the HTTP client on cancel, and otherwise show an ErrDialog. On success they hand an
 * event name to loadResultEventAndFinishActivity.
 */
package com.ralsalor.retail.member.view.activity.rechargediscount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.listener.OnControlListener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.card.bo.MoneyRule;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.NumberUtils;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.HashMap;
import java.util.Map;

public class RechargeEditActivity extends TitleActivity implements IDialogConfirmCallBack, OnControlListener {

    @BindView(R.id.kindCardName_txt_view)
    WidgetTextView kindCardName_txt_view;

    @BindView(R.id.condition_number_view)
    WidgetEditNumberView condition_number_view;


    @BindView(R.id.rule_number_view)
    WidgetEditNumberView rule_number_view;

    @BindView(R.id.gift_point_view)
    WidgetEditNumberView gift_point_view;


    @BindView(R.id.help)
    ImageButton help;

    /**
     * Replaced by a new service before each request; the field lets the cancel branch in failure
     * stop that same client.
     */
    private AccessorService accessorService;

    @BindView(R.id.btn_delete)
    Button btn_delete;

    /**
     * Set in loadInitdata; delete() reads its item name and deletItem its item id, so both rely on
     * loadInitdata having run first.
     */
    private MoneyRule moneyRule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.recharge_edit_activity_view);
        ButterKnife.bind(this);
        setTitleText(getString(com.ralsalor.retail.member.R.string.member_recharge_title_edit));
        showBackbtn();

        loadInitdata();
        initEvent();
        // Despite its name this is not a click; it only installs the right-button and help-button
        // listeners and sets the help button's visibility.
        onRightClick();
    }

    protected void loadInitdata() {

        // getExtras() must be non-null and hold both byte arrays, or this throws; the restored
        // objects are cast to String and MoneyRule, so the caller must serialize exactly those
        // types under these keys.
        String kindCardName = (String) SerializeToFlatByte.restoreObject(getIntent().getExtras().getByteArray("kindCardName"));

        moneyRule = (MoneyRule) SerializeToFlatByte.restoreObject(getIntent().getExtras().getByteArray("moneyRule"));

        // The card-kind name travels as its own extra and is copied onto the rule so dataloaded
        // can show it with the rest of the rule.
        moneyRule.setKindCardName(kindCardName);

        dataloaded(moneyRule);
    }

    protected void initEvent() {
        btn_delete.setVisibility(View.VISIBLE);
        // Every edit in the three numeric fields reaches onControlEditCallBack, which switches the
        // title bar between back and save states.
        condition_number_view.setOnControlListener(this);
        rule_number_view.setOnControlListener(this);
        gift_point_view.setOnControlListener(this);
    }

    public void onRightClick() {
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank rule and gift fields are defaulted to "0" before update(), so valid()
                // checks "0" instead of an empty rule; the condition field gets no default and an
                // empty one is rejected.
                if (StringUtils.isEmpty(rule_number_view.getOnNewText())) {
                    rule_number_view.setNewText("0");
                }
                if (StringUtils.isEmpty(gift_point_view.getOnNewText())) {
                    gift_point_view.setNewText("0");
                }
                update();
            }
        });

        // The null check keeps the == 102 comparison from unboxing a null industry kind; help
        // shows only for kind 102 with entity model 1.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null &&
                LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102) {
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
                help.setVisibility(View.VISIBLE);
            } else {
                help.setVisibility(View.GONE);
            }
        } else {
            help.setVisibility(View.GONE);
        }

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The help screen is opened by an implicit action; if nothing handles that action,
                // startActivity throws ActivityNotFoundException.
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.member_chongzhi_promotion));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.member_module));
                startActivity(intent);
            }
        });
    }


    private void update() {
        // valid() has already shown its own ErrDialog, so nothing more is reported here.
        if (!valid()) {
            return;
        }
        // The rule built from the current fields is serialized with Gson into "moneyRuleStr" next
        // to the entity id.
        final MoneyRule moneyrule = (MoneyRule) getChangedResult();
        accessorService = new AccessorService(this);
        Map<String, Object> map = new HashMap<>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        map.put("moneyRuleStr", new Gson().toJson(moneyrule));
        RequstModel<Map> requstModel = new RequstModel<>(map);
        requstModel.setUrl(Constants.MONEY_RULE_UPDATE);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String errCode) {
                // This error code reruns the whole update, so validation and the request are
                // repeated with a fresh AccessorService.
                if ("CS_MSG_000019".equals(errCode)) {
                    update();
                } else if ("CANCEL_REQUSET".equals(errCode)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(RechargeEditActivity.this, errCode).show();
                }
            }

            @Override
            public void success(String response) {

                overridePendingTransition(com.ralsalor.retail.member.R.anim.slide_in_from_top, com.ralsalor.retail.member.R.anim.slide_out_to_bottom);
                loadResultEventAndFinishActivity("MONEY_RULE_EDIT");
            }

        });

    }

    /**
     * Checks run in order and stop at the first failure, each showing one ErrDialog: condition
     * empty, zero, or not a price, then rule not a price. For example, "0" passes the empty check,
     * converts to 0.0, and fails isZero. Gift points are not checked.
     */
    private Boolean valid() {
        if (StringUtils.isEmpty(condition_number_view.getOnNewText())) {
            new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.valid_money_rule_money_is_empty), 1).show();
            return false;
        }

        if (NumberUtils.isZero(ConvertUtils.toDouble(condition_number_view.getOnNewText()))) {
            new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.valid_money_rule_money_is_zero), 1).show();
            return false;
        }

        if (!CheckUtils.isPrice(condition_number_view.getOnNewText())) {
            new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.valid_money_condition_number_is_false), 1).show();
            return false;
        }

        if (!CheckUtils.isPrice(rule_number_view.getOnNewText())) {
            new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.valid_money_rule_money_is_false), 1).show();
            return false;
        }

        return true;
    }


    @Override
    public void dialogCallBack(String dialogName, Object... obj) {
        deletItem();
    }


    @Override
    public void onControlEditCallBack(View view, Object oldvalue, Object newValue, boolean state) {
        // Each edit asks isChanged whether the fields now differ; if they do, the title bar moves
        // to the save mode, otherwise the back button returns.
        if (isChanged()) {
            change2saveWithDialog();
        } else {
            showBackbtn();
        }
    }

    @OnClick(R.id.btn_delete)
    public void delete() {
        // The prompt is two resource strings joined around the rule's item name, and this activity
        // receives the confirm callback.
        DialogUtils.showOpInfo(this, null, getString(com.ralsalor.retail.member.R.string.del_confim_btn) + moneyRule.getItemName()
                + getString(com.ralsalor.retail.member.R.string.del_confim_btn2), this);
    }

    private void deletItem() {
        accessorService = new AccessorService(this);
        Map<String, Object> map = new HashMap<>();

        map.put("entityId", RetailApplication.getInstance().getEntityId());
        // Deletion sends only the entity id and the rule's item id, not the edited field values.
        map.put("id", moneyRule.getItemId());
        RequstModel<Map> requstModel = new RequstModel<>(map);
        requstModel.setUrl(Constants.MONEY_RULE_DELETE);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String errCode) {
                // Same handling as update: retry on this code, stop the client on cancel,
                // otherwise show the error while the activity is still open.
                if ("CS_MSG_000019".equals(errCode)) {
                    deletItem();
                } else if ("CANCEL_REQUSET".equals(errCode)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(RechargeEditActivity.this, errCode).show();
                }
            }

            @Override
            public void success(String response) {
                overridePendingTransition(com.ralsalor.retail.member.R.anim.slide_in_from_top, com.ralsalor.retail.member.R.anim.slide_out_to_bottom);
                loadResultEventAndFinishActivity("RESERVE_TIME_EDIT");
            }

        });
    }
}
