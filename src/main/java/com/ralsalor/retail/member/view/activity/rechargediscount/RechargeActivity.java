/*
 * Shows the recharge gift rules of every card kind in a sectioned list and opens screens to add or
 * edit them. onCreate binds the views and calls loadInitdata, which sets up the help button and
 * starts loadCardMoneyRules. On success, that request parses the response into kindCardList and
 * calls initMainView. initMainView rebuilds itemList and moneyRuleList through changeToItem and
 * hands the items to the adapter. onFootClick and onItemClick look up the tapped card kind or rule
 * and start RechargeAddActivity or RechargeEditActivity for a result. doResutReturnEvent then
 * reloads everything from the server.
 */
package com.ralsalor.retail.member.view.activity.rechargediscount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.event.ActivityResutEvent;
import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.lib.widget.pinnedsection.base.PinnedSectionListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.retail.member.data.card.bo.MoneyRule;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.adpater.ChargeBenefitAdapter;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值赠送界面
 */
public class RechargeActivity extends TitleActivity {

    /**
     * Card kinds from the last successful response. The whole list is replaced on each parse, and
     * onFootClick searches it by card kind id.
     */
    private List<KindCard> kindCardList = new ArrayList<>();
    /**
     * Flat list of the rules of all card kinds, rebuilt by changeToItem and searched by item id in
     * getRule.
     */
    private List<MoneyRule> moneyRuleList = new ArrayList<>();
    /**
     * Rows in display order, built by changeToItem. For each card kind there is a row with first
     * argument 1 carrying its name, then one row with first argument 0 per rule, then a closing
     * add row.
     */
    private List<Item> itemList = new ArrayList<>();
    private AccessorService accessorService;
    /**
     * Created on the first load only. Later reloads pass a new item array through setDatas.
     */
    private ChargeBenefitAdapter adapter;
    @BindView(R.id.mListView)
    PinnedSectionListView mListView;
    @BindView(R.id.help)
    ImageButton       help;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_benefit);
        // Must follow setContentView so the annotated fields can find their views.
        ButterKnife.bind(this);
        setTitleText(getString(R.string.member_reCharge));
        showBackbtn();
        loadInitdata();
    }

    protected void loadInitdata() {

        // 行业类型为102且实体模式为1时才显示帮助
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 102  && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden. With visibility GONE the button
        // can't be tapped.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the help screen by intent action rather than by class, passing the title
                // and module strings as extras.
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle", getString(R.string.member_chongzhi_promotion));
                intent.putExtra("helpModule", getString(R.string.member_module));
                startActivity(intent);
            }
        });
        loadCardMoneyRules();
    }

    private void loadCardMoneyRules() {
        // A new AccessorService is made for each load, so stopAsyncHttpClient in the failure
        // handler acts on the service of the latest request.
        accessorService = new AccessorService(this);
        Map<String, String> params = new HashMap<>();
        params.put("entityId", RetailApplication.getInstance().getEntityId());
        RequstModel<Map<String, String>> requstModel = new RequstModel<>(
                params);

        requstModel.setUrl(Constants.QUERT_KIND_CARD_MONEYRULE);

        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(
                this, true) {
            @Override
            public void failure(String result) {
                // On result CS_MSG_000019, the same load is issued again through a fresh call. A
                // cancel result stops the HTTP client. Any other failure shows an error dialog,
                // unless the activity is finishing, so that no dialog is attached to a window that
                // is going away.
                if ("CS_MSG_000019".equals(result)) {
                    loadCardMoneyRules();
                } else if ("CANCEL_REQUSET".equals(result)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(RechargeActivity.this, result).show();
                }
            }

            @Override
            public void success(String result) {
                Gson gson = new Gson();
                try {
                    // The payload sits under the data key. When data or valid JSON is absent, a
                    // JSONException is thrown and only printed, so the screen stays as it was.
                    JSONObject json = new JSONObject(result);
                    KindCard[] kindCards = gson
                            .fromJson(json.get("data").toString(), KindCard[].class);
                    // When data holds no array, kindCardList and the list keep their previous
                    // contents, whose rules are already in yuan and must not be converted again.
                    if (kindCards!=null) {
                        kindCardList = ArrayUtils.arrayToList(kindCards);
                        initMainView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void changeToItem(){
        // Both lists are cleared first, so a reload replaces their contents rather than appending
        // to them, and rules from the previous parse drop out of moneyRuleList.
        itemList.clear();
        moneyRuleList.clear();
        for (KindCard kindCard : kindCardList) {
            Item item1 = new Item(1, kindCard.getKindCardName());
            itemList.add(item1);
            List<MoneyRule> ruleList = kindCard.getMoneyRuleList();
            // A card kind without a rule list still gets its add row, so each kind can receive a
            // first rule. The continue also skips addAll, which would throw on a null list.
            if(ruleList==null){
                Item item3 = new Item(0,kindCard.getKindCardId(),getString(R.string.member_recharge_benefit_add), 0);
                itemList.add(item3);
                continue;
            }
            for (MoneyRule moneyRule : ruleList) {
                // Each rule is stamped with its card kind's name so onItemClick can pass that name
                // to the edit screen without the KindCard.
                moneyRule.setKindCardName(kindCard.getKindCardName());
                // 金额从分换算为元
                moneyRule.setCondition(moneyRule.getCondition()!=null?moneyRule.getCondition()/100.0:null);
                // Like the condition above, the value is divided by 100.0 in place. For example,
                // 2500 becomes 25.0 and 50000 becomes 500.0, while null stays null.
                moneyRule.setRule(moneyRule.getRule()!=null?moneyRule.getRule()/100.0:null);
                // getRule later finds this rule by comparing its item id with the row's
                // getTitle().
                Item item2 = new Item(0,moneyRule.getItemId(), moneyRule.getItemName(), 0);
                itemList.add(item2);
            }
            // The add row closes each card kind's section and carries the card kind id, which
            // onFootClick uses to find the card again.
            Item item3 = new Item(0,kindCard.getKindCardId(),getString(R.string.member_recharge_benefit_add), 0);
            itemList.add(item3);
            moneyRuleList.addAll(kindCard.getMoneyRuleList());

        }
    }

    private void initMainView() {
        changeToItem();
        // toArray copies itemList into a new array. Later edits to itemList reach the list only
        // when initMainView runs again and passes a fresh array.
        if(adapter == null){
            adapter = new ChargeBenefitAdapter(this, itemList.toArray(new Item[itemList.size()]));
            adapter.setData(this);
            mListView.setAdapter(adapter);
        }else{
            adapter.setDatas(itemList.toArray(new Item[itemList.size()]));
        }
    }

    public void onFootClick(Item item) {
        KindCard selectCard = null;
        // Linear search over the card kinds for the one matching the tapped add row. selectCard
        // stays null when no card matches.
        for(KindCard kindCard : kindCardList){
            if(kindCard.getKindCardId() == item.getTitle()){
                selectCard = kindCard;
                break;
            }
        }
        KindCard kindCard = selectCard;
        Bundle extras = new Bundle();
        // The add screen restores the card kind from this kindCard extra to fill in the name and
        // id of the new rule.
        extras.putByteArray("kindCard", SerializeToFlatByte.serializeToByte(kindCard));
        goNextActivityForResult(RechargeAddActivity.class, extras);
        overridePendingTransition(R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_top);
    }

    /**
     * Sends the matched rule and its card kind name to the edit screen as two separately
     * serialized extras.
     */
    public void onItemClick(Item item) {
        MoneyRule selectRule = getRule(item);
        Bundle extras = new Bundle();
        extras.putByteArray("moneyRule", SerializeToFlatByte.serializeToByte(selectRule));
        extras.putByteArray("kindCardName",SerializeToFlatByte.serializeToByte(selectRule.getKindCardName()));
        goNextActivityForResult(RechargeEditActivity.class,extras);
    }

    /**
     * Returns the first rule in moneyRuleList whose item id equals the row's title, or null when
     * none matches.
     */
    private MoneyRule getRule(Item item){
        for(MoneyRule rule : moneyRuleList){
            if(rule.getItemId().equals(item.getTitle())){
                return rule;
            }
        }
        return null;
    }

    @Override
    protected void doResutReturnEvent(ActivityResutEvent event) {
        super.doResutReturnEvent(event);
        loadCardMoneyRules();
    }

}
