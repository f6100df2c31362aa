/*
 * Shows the points flow of one of the member's cards page by page, and lets the user switch
 * between the cards passed in and undo a points gift. The card list and the starting index come
 * from the intent. getPointsDetailList fetches page currPage for the card at currentIndex, and its
 * success callback fills the shared dataList; the first time after each card choice, it also
 * builds the adapter. Pull-to-refresh, the card drawer and hongchong each change currPage or
 * currentIndex before calling that same loader, so these two fields decide what every request asks
 * for.
 */
package com.ralsalor.retail.member.view.activity.members;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;
import com.ralsalor.retail.member.data.customer.vo.DegreeFlowVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.view.adpater.PointsDetailAdapter;
import com.ralsalor.retail.member.view.adpater.SaveAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分明细: the points flow of one of the member's cards, with the undo of a points gift.
 */
public class PointsDetailActivity extends TitleActivity {

    /**
     * Read from the cardList extra and shown in the drawer. currentIndex picks the card whose flow
     * is listed.
     */
    private List<CardAndKindCardVo> cardList;

    private AccessorService accessorService;

    /**
     * The 1-based page sent to the server. Pull-up raises it before requesting. Pull-down, a card
     * switch and a successful hongchong all set it back to 1.
     */
    private int currPage = 1;

    private int pageSize = 20;

    /**
     * Taken from the currentIndex extra (0 when absent) and changed by drawer taps. It is read
     * without a bounds check, so it must be a valid position in cardList.
     */
    private int currentIndex;

    /**
     * The shop entity sent with both the flow query and hongchong. loadInitdata chooses it once,
     * from the login result.
     */
    private String shopEntityId = "";

    /**
     * Holds every page loaded so far. It is cleared when a page-1 response arrives or a new card
     * is chosen, and appended to otherwise.
     */
    private ArrayList<DegreeFlowVo> dataList = new ArrayList<DegreeFlowVo>();

    /**
     * Built on the first successful load and set back to null on a card switch. The card's status
     * is fixed into the adapter when it is constructed, so a new card needs a new adapter.
     */
    private PointsDetailAdapter mAdapter;

    private PullToRefreshListView mListView;

    private TextView tvTitle;

    private SlidingDrawer slidingdrawer;

    private View viewCover;

    private ListView lvType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_save_detail);
        setTitleText(getString(R.string.member_points_detail));
        showBackbtn();
        mListView = (PullToRefreshListView) findViewById(R.id.lv_goods);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        slidingdrawer = (SlidingDrawer) findViewById(R.id.slidingdrawer);
        viewCover = findViewById(R.id.view_cover);
        lvType = (ListView) findViewById(R.id.lv_type);
        initEvent();
        loadInitdata();
    }

    private void loadInitdata() {
        // With entity model 2 and no shop in the login result, the organization's entity id is
        // used. In every other case, the shop's entity id is used.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() == null) {
            shopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
        } else {
            shopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
        }
        cardList = (ArrayList<CardAndKindCardVo>) getIntent().getSerializableExtra("cardList");
        // With one card or none there is nothing to switch to, so the card drawer is hidden.
        if (cardList == null || cardList.size() <= 1) {
            slidingdrawer.setVisibility(View.GONE);
        }
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        lvType.setAdapter(new SaveAdapter(this, cardList));
        // With no cards, no request is made and the list stays empty.
        if (cardList != null && cardList.size() > 0) {
            tvTitle.setText(cardList.get(currentIndex).getKindCard().getName());
            getPointsDetailList(true);
        }
    }

    /**
     * Requests page currPage with pageSize 20 for the card at currentIndex. isShowDialog goes to
     * the handler and is reused by the retry, so a silent pull refresh also retries silently.
     */
    private void getPointsDetailList(final boolean isShowDialog) {
        accessorService = new AccessorService(this);
        Map<String, String> param = new HashMap<String, String>();
        param.put("entityId", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
        param.put("cardId", cardList.get(currentIndex).getCard().getId());
        param.put("page", currPage + "");
        param.put("pageSize", pageSize + "");
        param.put("shopId", shopEntityId);
        RequstModel<Map<String, String>> requstModel = new RequstModel<Map<String, String>>(param);
        requstModel.setUrl(Constants.CARD_GET_DEGREEFLOW);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, null, isShowDialog) {
            @Override
            public void failure(String msgCode, int requestCode) {
                // The refresh indicator is stopped first on every failure, before any retry
                // begins.
                mListView.onRefreshComplete();
                if ("CS_MSG_000019".equals(msgCode)) {
                    getPointsDetailList(isShowDialog);
                } else if ("CANCEL_REQUSET".equals(msgCode)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(PointsDetailActivity.this, msgCode).show();
                }
            }

            @Override
            public void success(Object resultVo) {
                mListView.onRefreshComplete();
                try {
                    // The entries come from the result's list field. For example, after page 1 has
                    // put 20 entries in dataList, a pull-up loads page 2, whose entries are
                    // appended from position 20 onward. A new page-1 response instead replaces
                    // everything.
                    DegreeFlowVo[] degreeFlowVos = new Gson().fromJson(new JSONObject(resultVo.toString()).get("list").toString(),
                            DegreeFlowVo[].class);
                    if (currPage == 1) {
                        dataList.clear();
                    }
                    if (degreeFlowVos != null) {
                        dataList.addAll(ArrayUtils.arrayToList(degreeFlowVos));
                    }
                    if (mAdapter == null) {
                        // A card status of 2 is passed to the adapter as a true flag; any other
                        // value, and a null status, gives false.
                        Short status = cardList.get(currentIndex).getCard().getStatus();
                        mAdapter = new PointsDetailAdapter(PointsDetailActivity.this, dataList, status != null && status == 2);
                        mListView.setAdapter(mAdapter);
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initEvent() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(PointsDetailActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                currPage = 1;
                getPointsDetailList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(PointsDetailActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                // The page number advances before the request is sent, so the request already asks
                // for the new page.
                currPage++;
                getPointsDetailList(false);
            }
        });
        slidingdrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                // While the drawer is open, a cover view is shown, and a tap on it toggles the
                // drawer closed.
                viewCover.setVisibility(View.VISIBLE);
            }
        });
        slidingdrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                viewCover.setVisibility(View.GONE);
            }
        });
        viewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingdrawer.toggle();
            }
        });
        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                slidingdrawer.toggle();
                // Choosing the card already shown only closes the drawer. A different card resets
                // paging, drops the adapter and the old entries, and loads page 1 with the
                // progress dialog.
                if (currentIndex != position) {
                    currentIndex = position;
                    currPage = 1;
                    mAdapter = null;
                    dataList.clear();
                    tvTitle.setText(cardList.get(currentIndex).getKindCard().getName());
                    getPointsDetailList(true);
                }
            }
        });
        // The title back button and the device back key both end through
        // loadResultEventAndFinishActivity with the ACTION_CARD_UNDO_GIVE_DEGREE event.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadResultEventAndFinishActivity("ACTION_CARD_UNDO_GIVE_DEGREE");
            }
        });
    }

    /**
     * Undoes the points gift of the given flow entry and reloads the first page.
     */
    public void hongchong(final DegreeFlowVo degreeFlowVo) {
        // Sends the entry's id, the logged-in user as operator and shopEntityId to the degree
        // change endpoint.
        accessorService = new AccessorService(this);
        Map<String, String> param = new HashMap<String, String>();
        param.put("entityId", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
        param.put("degreeFlowId", degreeFlowVo.getId());
        param.put("operatorId", LoginInfoHelper.getInstance().getLoginResult().getUser().getUserId());
        param.put("operatorName", LoginInfoHelper.getInstance().getLoginResult().getUser().getName());
        param.put("shopEntityId", shopEntityId);
        RequstModel<Map<String, String>> requstModel = new RequstModel<Map<String, String>>(param);
        requstModel.setUrl(Constants.CARD_DEGREE_CHANGE);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String msgCode) {
                // CS_MSG_000019 resends the undo for the same entry, CANCEL_REQUSET stops the
                // client, and other codes show an error dialog unless the screen is finishing.
                if ("CS_MSG_000019".equals(msgCode)) {
                    hongchong(degreeFlowVo);
                } else if ("CANCEL_REQUSET".equals(msgCode)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(PointsDetailActivity.this, msgCode).show();
                }
            }

            @Override
            public void success(String resultVo) {
                // After a successful undo, page 1 is requested again with the dialog, and its
                // response replaces the whole list.
                currPage = 1;
                getPointsDetailList(true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same exit as the title button, and the key event is still passed
        // on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loadResultEventAndFinishActivity("ACTION_CARD_UNDO_GIVE_DEGREE");
        }
        return super.onKeyDown(keyCode, event);
    }
}
