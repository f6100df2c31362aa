/*
 * Shows the stored-value money flow of a member's cards as a paged pull-to-refresh list, and lets
 * the operator undo a charge. onCreate binds the views, wires the listeners in initEvent and calls
 * loadInitdata, which reads the cards and starting index from the intent and requests the first
 * page through getPointsDetailList. The success handler of that request parses the list field of
 * the response, adds the rows to dataList and builds a new adapter. Pull-ups, card picks in the
 * drawer and a successful hongchong all go back through getPointsDetailList. They share currPage,
 * pageAdvanced, init and currentIndex, which decide which page loads and whether rows replace or
 * extend the list.
 */
package com.ralsalor.retail.member.view.activity.memberrecharge;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.listener.INetReConnectLisener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.customer.bo.Customer;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerRegisterThirdPartyPojo;
import com.ralsalor.retail.member.data.recharge.vo.MoneyFlowResultVo;
import com.ralsalor.retail.member.data.recharge.vo.MoneyFlowVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.adpater.SaveAdapter;
import com.ralsalor.retail.member.view.adpater.SaveDetailAdapter;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 储值流水
 */
public class SaveDetailActivity extends TitleActivity implements INetReConnectLisener {

    /**
     * Cards read from the intent extra cardList; each drawer row is one entry, and currentIndex
     * selects the card whose flow is shown.
     */
    private List<CardAndKindCardVo> cardList;

    private CustomerInfoVo customerInfoVo;

    private CustomerRegisterThirdPartyPojo customerRegisterThirdPartyPojo;

    private AccessorService accessorService;

    /**
     * 1-based page number sent as the page parameter; set to 1 on a pull-down or a card pick, and
     * raised by one on each pull-up.
     */
    private int currPage = 1;

    /**
     * True while a pull-up request for the next page is pending, so a failed request can step
     * currPage back.
     */
    private boolean pageAdvanced = false;

    /**
     * Rows asked for per page, sent as pageSize.
     */
    private int pageSize = 20;

    /**
     * Rows of the pages loaded so far for the current card; each new SaveDetailAdapter is given
     * this list, and it is emptied on a card pick or by the init flag.
     */
    ArrayList<MoneyFlowResultVo> dataList = new ArrayList<MoneyFlowResultVo>();

    Handler mHandler = new Handler();

    private SaveDetailAdapter mAdapter;

    /**
     * When true, the next successful load replaces dataList instead of appending to it. It is only
     * set after an undo of a charge succeeds, and is cleared once that load replaces the list.
     */
    private boolean init = false;

    private Customer customer;

    @BindView(R.id.lv_goods)
    PullToRefreshListView mListView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.slidingdrawer)
    SlidingDrawer slidingdrawer;

    @BindView(R.id.view_cover)
    View viewCover;

    @BindView(R.id.lv_type)
    ListView lvType;

    /**
     * Index into cardList of the card shown; taken from the intent extra currentIndex (default 0)
     * and changed by drawer picks.
     */
    private int currentIndex;

    private SaveAdapter saveAdapter;

    /**
     * Shop id sent with both the flow request and the undo request; set in loadInitdata.
     */
    private String shopEntityId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.activity_member_save_detail);
        ButterKnife.bind(this);
        setTitleText(getString(com.ralsalor.retail.member.R.string.member_chongzhi_detail));
        showBackbtn();
        initEvent();
        loadInitdata();
    }

    /**
     * When the login's entity model is 2 and it has no shop, the organization's entity id is used,
     * otherwise the shop's. The drawer is hidden for zero or one card, and with a null or empty
     * list no request is made at all.
     */
    protected void loadInitdata() {
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() == null) {
            shopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
        } else {
            shopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
        }
        cardList = (ArrayList<CardAndKindCardVo>) getIntent().getSerializableExtra("cardList");
        if (cardList != null && (cardList.size() == 0 || cardList.size() == 1)) {
            slidingdrawer.setVisibility(View.GONE);
        }
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        saveAdapter = new SaveAdapter(this, cardList);
        lvType.setAdapter(saveAdapter);
        // currentIndex is used as an index into cardList here without a bound check, so the extra
        // must point at an existing card.
        if (cardList != null && cardList.size() > 0) {
            tvTitle.setText(cardList.get(currentIndex).getKindCard().getName());
            getPointsDetailList(true, currentIndex);
        }
    }

    /**
     * Posts one page request for the card at currentIndex, and passes isShowDialog to the handler
     * so that a retry keeps it. A new AccessorService is stored on each call, so the cancel branch
     * stops the client of the latest request.
     */
    private void getPointsDetailList(final boolean isShowDialog, final int currentIndex) {
        accessorService = new AccessorService(this);
        Map<String, String> param = new HashMap<String, String>();
        param.put("entityId", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
        param.put("cardId", cardList.get(currentIndex).getCard().getId());
        param.put("operatorId", LoginInfoHelper.getInstance().getLoginResult().getUser().getUserId());
        param.put("page", currPage + "");
        param.put("pageSize", pageSize + "");
        param.put("shopId", shopEntityId);
        RequstModel<Map<String, String>> requstModel = new RequstModel<Map<String, String>>(param);
        requstModel.setUrl(Constants.GET_MONEY_FLOW);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, null, isShowDialog) {
            @Override
            public void failure(String msgCode, int requestCode) {
                // The refresh indicator closes on every failure. For any code but CS_MSG_000019, a
                // pending pull-up is undone: a failed request for page 3 sets currPage back to 2,
                // so the next pull-up asks for 3 again. CS_MSG_000019 re-sends the same page
                // instead, which is why the step-back skips it.
                mListView.onRefreshComplete();
                if (pageAdvanced && !"CS_MSG_000019".equals(msgCode)) {
                    pageAdvanced = false;
                    currPage--;
                }
                if ("CS_MSG_000019".equals(msgCode)) {
                    getPointsDetailList(isShowDialog, currentIndex);
                } else if ("CANCEL_REQUSET".equals(msgCode)) {
                    // CANCEL_REQUSET stops the async client and shows no error.
                    accessorService.stopAsyncHttpClient();
                } else {
                    // The dialog is shown only while the activity is not finishing, so it never
                    // opens on a window that is closing.
                    if (!SaveDetailActivity.this.isFinishing()) {
                        new ErrDialog(SaveDetailActivity.this, msgCode).show();
                    }
                }
            }

            @Override
            public void success(Object resultVo) {
                mListView.onRefreshComplete();
                pageAdvanced = false;
                Gson gson = new Gson();
                try {
                    // The response text must be a JSON object with a list field. A bad body or a
                    // missing field throws JSONException, which is only printed, so dataList and
                    // the adapter stay as they were.
                    MoneyFlowResultVo[] moneyFlowResultVo = gson.fromJson(new JSONObject(resultVo.toString()).get("list").toString(),
                            MoneyFlowResultVo[].class);

                    // Gson yields null for a JSON null list; then nothing is added and no adapter
                    // is built.
                    if (moneyFlowResultVo != null) {
                        if (init) {
                            dataList.clear();
                            init = false;
                        }
                        dataList.addAll(ArrayUtils.arrayToList(moneyFlowResultVo));
                        //不允许操作
                        boolean isOpr = cardList.get(currentIndex).getCard().getStatus() == null
                                || cardList.get(currentIndex).getCard().getStatus() != 1;
                        // isOpr is true unless the card status is exactly 1, so a null status
                        // counts the same as any other status. A fresh adapter over dataList is
                        // set on each loaded page.
                        mAdapter = new SaveDetailAdapter(SaveDetailActivity.this, dataList, isOpr);
                        mListView.setAdapter(mAdapter);
                    }

                    // Notifies any adapter built by an earlier load, even when this response added
                    // no rows.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void initEvent() {
        // Each pull handler below stamps the loading layout with the current date and time before
        // requesting.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        SaveDetailActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                currPage = 1;
                getPointsDetailList(false, currentIndex);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(
                        SaveDetailActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // For example, after the first load (page 1) a pull-up requests page 2. A failed
                // request steps currPage back.
                currPage++;
                pageAdvanced = true;
                getPointsDetailList(false, currentIndex);
            }
        });

        // The drawer starts hidden. The open and close listeners show the cover only while it is
        // open, and a click on the cover toggles it through doClick.
        slidingdrawer.setVisibility(View.GONE);
        slidingdrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

            @Override
            public void onDrawerOpened() {
                viewCover.setVisibility(View.VISIBLE);
            }
        });

        slidingdrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

            @Override
            public void onDrawerClosed() {
                viewCover.setVisibility(View.GONE);
            }
        });

        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every pick toggles the drawer, and picking the card already shown does nothing
                // more. A new card sets the page to 1 and empties dataList before its first page
                // is requested with a dialog.
                slidingdrawer.toggle();


                if (currentIndex != position) {
                    currentIndex = position;
                    currPage = 1;
                    dataList.clear();
                    tvTitle.setText(cardList.get(currentIndex).getKindCard().getName());
                    getPointsDetailList(true, currentIndex);
                }
            }
        });

        // The title back button and the hardware back key both pass ACTION_CARD_UNDO_CHARGE to
        // loadResultEventAndFinishActivity.
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadResultEventAndFinishActivity("ACTION_CARD_UNDO_CHARGE");
            }
        });
    }

    @Override
    public void reConnect(String eventType, List datas) {
        // Only RELOAD_EVENT_TYPE_1 reloads, by running loadInitdata again from the intent extras.
        if ("RELOAD_EVENT_TYPE_1".equals(eventType)) {
            loadInitdata();
        }
    }

    @OnClick({R.id.layout_main, R.id.view_cover})
    public void doClick(View view) {
        // Both bound views call this method, but only the cover acts; a click on layout_main is
        // taken and ignored.
        if (view.getId() == com.ralsalor.retail.member.R.id.view_cover)
            slidingdrawer.toggle();
    }

    /**
     * Posts an undo of the given money-flow entry with the operator's id and name. On failure,
     * CS_MSG_000019 re-sends the same undo, CANCEL_REQUSET stops the client, and any other code
     * shows an error dialog unless the activity is finishing.
     */
    public void hongchong(final MoneyFlowVo moneyFlowVo) {
        accessorService = new AccessorService(this);
        Map<String, String> param = new HashMap<String, String>();
        param.put("entityId", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
        param.put("moneyFlowId", moneyFlowVo.getId());
        param.put("operatorId", LoginInfoHelper.getInstance().getLoginResult().getUser().getUserId());
        param.put("operatorName", LoginInfoHelper.getInstance().getLoginResult().getUser().getName());
        //门店id
        param.put("shopEntityId", shopEntityId);
        RequstModel<Map<String, String>> requstModel = new RequstModel<Map<String, String>>(param);
        requstModel.setUrl(Constants.CANCEL_CHARGE_CARD);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String msgCode) {
                if ("CS_MSG_000019".equals(msgCode)) {
                    hongchong(moneyFlowVo);
                } else if ("CANCEL_REQUSET".equals(msgCode)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!SaveDetailActivity.this.isFinishing()) {
                        new ErrDialog(SaveDetailActivity.this, msgCode).show();
                    }
                }
            }

            @Override
            public void success(String resultVo) {

                // This must be set before the reload so that the reloaded page replaces the stale
                // rows rather than appending to them. That load clears it again.
                SaveDetailActivity.this.init = true;

                // The reload requests currPage as it stands, with a dialog.
                getPointsDetailList(true, currentIndex);

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not consumed here: after the result call, the key still goes on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loadResultEventAndFinishActivity("ACTION_CARD_UNDO_CHARGE");
        }
        return super.onKeyDown(keyCode, event);
    }
}
