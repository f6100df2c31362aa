/*
 * Lets the user add a recharge gift rule to one card kind and send it to the server. onCreate
 * builds a new MoneyRule from the card kind in the kindCard extra, with rule and gift degree set
 * to zero, and shows it through dataloaded. onRightClick then wires the save and help buttons.
 * Pressing save fills empty rule and gift fields with 0, then save checks the input with valid. It
 * takes the edited rule from getChangedResult, posts it as JSON, and on success finishes with the
 * MONEY_RULE_EDIT result event.
 */
package com.ralsalor.retail.member.view.activity.rechargediscount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.card.bo.KindCard;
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

/**
 * 充值添加
 */
public class RechargeAddActivity extends TitleActivity {

    /**
     * Starting values for the form. save sends what getChangedResult returns, not this object.
     */
    private MoneyRule moneyRule = new MoneyRule();
    private AccessorService accessorService;
    @BindView(R.id.kindCardName_txt_view)
    WidgetTextView kindCardName_txt_view;

    @BindView(R.id.condition_number_view)
    WidgetEditNumberView condition_number_view;

    @BindView(R.id.rule_number_view)
    WidgetEditNumberView rule_number_view;

    @BindView(R.id.gift_point_view)
    WidgetEditNumberView gift_point_view;

    @BindView(R.id.help)
    ImageButton       help;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.recharge_edit_activity_view);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.member_recharge_title_add));
        change2saveWithDialog();
        loadInitdata();
        // Must run after ButterKnife.bind, because it uses rule_number_view, gift_point_view and
        // help.
        onRightClick();
    }

    protected void loadInitdata() {
        // The extra holds a whole serialized KindCard, whatever the variable name suggests. If the
        // intent has no extras bundle, getExtras returns null and this line throws.
        KindCard kindCardName = (KindCard) SerializeToFlatByte.restoreObject(getIntent().getExtras().getByteArray("kindCard"));
        moneyRule.setKindCardName(kindCardName.getKindCardName());
        // Rule and gift degree start at zero so the form opens with numbers. The condition is left
        // unset, so the user has to enter it.
        moneyRule.setRule(0.00d);
        moneyRule.setGiftDegree(0);
        moneyRule.setKindCardId(kindCardName.getKindCardId());
        dataloaded(moneyRule);
    }

    public void onRightClick() {
        mRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Blank optional fields become 0 before validation, so valid only has to reject a
                // blank condition. The rule field must still pass the price check.
                if(StringUtils.isEmpty(rule_number_view.getOnNewText())){
                    rule_number_view.setNewText("0");
                }
                if(StringUtils.isEmpty(gift_point_view.getOnNewText())){
                    gift_point_view.setNewText("0");
                }

                save();
            }
        });

        // 行业类型为102且实体模式为1时才显示帮助
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 102  && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }


        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle", getString(R.string.member_chongzhi_promotion));
                intent.putExtra("helpModule", getString(R.string.member_module));
                startActivity(intent);
            }
        });
    }

    private void save() {
        if (!valid()) {
            return;
        }
        // This local shadows the moneyRule field. What is sent is whatever getChangedResult
        // returns from the form.
        MoneyRule moneyRule = (MoneyRule) getChangedResult();
        accessorService = new AccessorService(this);
        Map<String, String> params = new HashMap<>();
        params.put("entityId", RetailApplication.getInstance().getEntityId());
        Gson gson = new Gson();
        // The whole rule travels as one JSON string under moneyRuleStr, next to the entity id.
        String moneyRuleStr = gson.toJson(moneyRule);
        params.put("moneyRuleStr", moneyRuleStr);
        RequstModel<Map<String, String>> requstModel = new RequstModel<>(
                params);
        requstModel.setUrl(Constants.MONEY_RULE_SAVE);

        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(
                this, true) {
            @Override
            public void failure(String result) {
                // The same handling as the list screen applies. CS_MSG_000019 reposts by calling
                // save again, which also re-runs validation. A cancel result stops the client.
                // Other errors show a dialog unless the activity is finishing.
                if ("CS_MSG_000019".equals(result)) {
                    save();
                } else if ("CANCEL_REQUSET".equals(result)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(RechargeAddActivity.this, result).show();
                }
            }

            @Override
            public void success(String result) {
                // The slide transition is set before the event is sent and the activity finishes,
                // so the screen leaves downward.
                overridePendingTransition(R.anim.slide_in_from_top,
                        R.anim.slide_out_to_bottom);
                loadResultEventAndFinishActivity("MONEY_RULE_EDIT");
            }

        });

    }


    /**
     * The checks run in order and stop at the first failure, each showing its own dialog:
     * condition blank, condition zero, condition not a price, rule not a price. For example, a
     * condition of 0.00 passes the blank check and is then rejected by the zero check, before the
     * price check runs.
     */
    private Boolean valid(){
        if (StringUtils.isEmpty(condition_number_view.getOnNewText())) {
            new ErrDialog(this, getString(R.string.valid_money_rule_money_is_empty), 1).show();
            return false;
        } else if(NumberUtils.isZero(ConvertUtils.toDouble(condition_number_view.getOnNewText()))){
            new ErrDialog(this, getString(R.string.valid_money_rule_money_is_zero), 1).show();
            return false;
        } else if(!CheckUtils.isPrice(condition_number_view.getOnNewText())){
            new ErrDialog(this, getString(R.string.valid_money_condition_number_is_false), 1).show();
            return false;
        } else if(!CheckUtils.isPrice(rule_number_view.getOnNewText())){
            new ErrDialog(this, getString(R.string.valid_money_rule_money_is_false), 1).show();
            return false;
        }

        return true;
    }

}
