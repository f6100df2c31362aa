/*
 * Lists the shop's member card types and is the entry point for adding or editing one. onCreate
 * binds views, wires the add and help buttons, then posts the card type search for the current
 * entity id. The success handler parses the "data" array, scales two degree fields, publishes an
 * id and name list to the application, and hands the cards to load, which builds the
 * pinned-section rows. The add button and a row click both launch KindCardAddActivity for a result
 * with the serialized list. A returned edit-back or delete-finish action sends the same request
 * again.
 */
package com.ralsalor.retail.member.view.activity.cardTypeManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.lib.widget.pinnedsection.base.PinnedSectionListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.KindCardVo;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.adpater.KindCardListAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberCardTypesActivity extends TitleActivity{

    @BindView(com.ralsalor.retail.member.R.id.main_layout)
    PinnedSectionListView mListView;
    @BindView(com.ralsalor.retail.member.R.id.member_card_type_help)
    ImageView mHelp;
    @BindView(com.ralsalor.retail.member.R.id.member_card_type_add)
    ImageView mAdd;

    /** 会员卡类型 */
    private List<KindCard> kindCardList;
    /** 会员卡类型适配器 */
    private KindCardListAdapter kindCardAdapter;
    /**
     * Service of the latest request; each doRequest replaces it, and onDestroy and the cancel path
     * stop the one held here.
     */
    private AccessorService accessorService;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.kind_card_list_view);
        ButterKnife.bind(this);
        setTitleRes(com.ralsalor.retail.member.R.string.member_card_type_types);
        showBackbtn();
        initEvent();
        doRequest();
    }

    /**
     * The MobclickAgent calls pair each resume with a pause for the analytics library's session
     * tracking.
     */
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

    protected void initEvent() {
        // Same check as the edit screen: the help icon appears only for industry kind 102 with
        // entity model 1, and the null check keeps the comparison from unboxing a null.
        if(LoginInfoHelper.getInstance()
                .getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance()
                .getLoginResult().getIndustryKind() == 102
                && LoginInfoHelper.getInstance()
                .getLoginResult().getEntityModel() == 1) {
            mHelp.setVisibility(View.VISIBLE);
        } else {
            mHelp.setVisibility(View.GONE);
        }
        // The add button sends the current list with isAdd true and no "kindCard" extra.
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("kindCardList", SerializeToFlatByte.serializeToByte(kindCardList));
                bundle.putBoolean("isAdd", true);
                goNextActivityForResult(KindCardAddActivity.class, bundle);
            }
        });
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.member_card_type_types));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.member_module));
                startActivity(intent);
            }
        }) ;
    }

    /**
     * 会员卡点击
     * 
     * @param element
     */
    public void itemCliclk(KindCard element) {
        // A row click sends the chosen card as well as the whole list, with isAdd false, to the
        // same screen used for adding.
        Bundle bundle = new Bundle();
        bundle.putByteArray("kindCard", SerializeToFlatByte.serializeToByte(element));
        bundle.putByteArray("kindCardList", SerializeToFlatByte.serializeToByte(kindCardList));
        bundle.putBoolean("isAdd", false);
        goNextActivityForResult(KindCardAddActivity.class, bundle);

    }

    @Override
    protected void onDestroy() {
        // Stops the HTTP client of the latest service before the activity is torn down.
        if(accessorService != null){
            accessorService.stopAsyncHttpClient();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result whose "KabawModuleEvent" extra names an edit return or a finished
        // delete reloads the list. Cancelled results and other actions leave it as is.
        if(resultCode == RESULT_OK) {
            if(data != null){
                String action = data.getStringExtra("KabawModuleEvent");
                if("KIND_CARD_EDIT_BACK".equals(action)
                        || "KIND_CARD_DEL_FINISH".equals(action)) {
                    doRequest();
                }
            }

        }
    }


    private void doRequest(){
        // A new service is built for every request, including retries from the failure handler.
        accessorService = new AccessorService(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        RequstModel<Map<String, String>> requstModel = new RequstModel<Map<String, String>>(map);
        requstModel.setUrl(Constants.CARD_TYPE_SEARCH);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {

            @Override
            public void failure(String message) {
                // Error code CS_MSG_000019 re-sends the request from scratch; each such failure
                // triggers one more attempt, with no count kept.
                if ("CS_MSG_000019".equals(message)) {
                    doRequest();
                } else {
                    // A cancelled request only stops the client. Any other message is shown in an
                    // error dialog unless the activity is already finishing, so no dialog opens on
                    // a closing screen.
                    if ("CANCEL_REQUSET".equals(message)) {
                        accessorService.stopAsyncHttpClient();
                    } else {
                        if (!isFinishing()) {
                            new ErrDialog(MemberCardTypesActivity.this, message).show();
                        }
                    }
                }
            }

            @Override
            public void success(String result) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "data" key throws JSONException, caught below, which leaves both
                    // the shown list and the application list unchanged.
                    KindCard[] kindCards = gson.fromJson(jsonObject.get("data").toString(), KindCard[].class);
                    List<KindCard> kindCardList = new ArrayList<>();
                    // If Gson yields null the list stays empty, so the application list is cleared
                    // and only the header row is shown.
                    if(kindCards != null) {

                        kindCardList = ArrayUtils.arrayToList(kindCards);
                        for(KindCard kindCard : kindCardList) {
                            // Both degrees are divided by 100 only when both are present, e.g. 250
                            // becomes 2.5; if either is null, neither is scaled.
                            if(kindCard.getExchangeDegree() != null
                                    && kindCard.getRatioExchangeDegree() != null) {
                                kindCard.setExchangeDegree(kindCard.getExchangeDegree() / 100.0);
                                kindCard.setRatioExchangeDegree(kindCard.getRatioExchangeDegree() / 100.0);
                            }
                        }
                    }
                    // The card type pickers of the other member screens (CardTypeDialog) offer these.
                    List<KindCardVo> types = new ArrayList<>();
                    for (KindCard kindCard : kindCardList) {
                        KindCardVo type = new KindCardVo();
                        type.setKindCardId(kindCard.getId());
                        type.setKindCardName(kindCard.getName());
                        types.add(type);
                    }
                    // The shared list holds only each card's id and name, in the same order as the
                    // screen's rows.
                    mApplication.setmKindCardList(types);
                    load(kindCardList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 加载数据
     *
     */
    private void load(List<KindCard> kindCardList) {
        // Keeps the list that the add and row-click handlers serialize, so they send the cards
        // from the latest response.
        this.kindCardList = kindCardList;

        List<Item> mData = getItemDatas(kindCardList);
        // The adapter is created on the first response; later reloads swap its data instead of
        // replacing the adapter.
        if(kindCardAdapter == null) {
            kindCardAdapter = new KindCardListAdapter(this, mData.toArray(new Item[mData.size()]));
            mListView.setAdapter(kindCardAdapter);
        } else {
            kindCardAdapter.setDatas(mData.toArray(new Item[mData.size()]));
        }
    }

    /**
     * The header row comes first, then one row per card in response order, e.g. three cards give
     * four items.
     */
    private List<Item> getItemDatas(List<KindCard> kindCardList) {

        List<Item> mData = new ArrayList<>();
        // 表头行：类型 1，无箭头 -1
        mData.add(new Item(1, getString(com.ralsalor.retail.member.R.string.member_kind_card_list_title1),
                getString(com.ralsalor.retail.member.R.string.member_kind_card_list_title2), -1));

        for(KindCard card : kindCardList) {
            Item item = new Item(0, card.getItemName());
            // Attaches the card to its row so the row carries the whole KindCard, not just its
            // displayed name.
            item.setObjects(card);
            mData.add(item);
        }

        return mData;
    }
}
