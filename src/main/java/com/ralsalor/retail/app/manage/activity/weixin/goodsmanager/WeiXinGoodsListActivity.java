/*
 * Shows a paged list of micro-shop goods and lets the user reload it, page through it, open an
 * item's detail, hand the list to a batch screen, or filter it by a scanned barcode. Pull-down and
 * pull-up both go through getMoreData, which posts to the URL passed in the intent and either
 * replaces or extends the shared goods list depending on currentPage. The adapter is built on that
 * same list object, so every path changes it in place with clear/addAll/set and then calls
 * notifyDataSetChanged. A scan result runs AsyncSearchGoodsTask, which replaces the list with the
 * barcode matches; if there are none, it offers a second search against the general goods list.
 * Child screens report back through onActivityResult, which picks the follow-up by request code.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.app.manage.data.MicroGoodsVo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.data.bo.MicroGoodsBo;
import com.ralsalor.retail.app.manage.data.bo.MicroGoodsSearchBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.data.GoodsVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class WeiXinGoodsListActivity extends TitleActivity implements OnClickListener {
    /**
     * Values of the "result" extra returned for HANDLE_GOODS; either one makes onActivityResult
     * reload from page 1.
     */
    public static final int DELETE        = 0;

    public static final int ADD           = 1;

    /**
     * Request codes that onActivityResult dispatches on; BATCH and DETAIL are handled whatever the
     * result code is.
     */
    private static final int HANDLE_GOODS = 3;

    private static final int BATCH        = 5;

    private static final int DETAIL       = 6;

    /**
     * Built in onCreate on the same list object as goods, so in-place edits to goods followed by
     * notifyDataSetChanged are what it shows.
     */
    private WeiXinGoodsListAdapter          goodsListAdapter;

    private PullToRefreshListView goodsListView;

    /**
     * Read from the intent extra "goods" and filled in place; it must be non-null, because clear,
     * addAll and get are called on it without checks.
     */
    private ArrayList<MicroGoodsVo>  goods;

    /**
     * Handles kept so onStop can cancel them: 1 holds the latest paging request, 3 the general
     * goods search and 4 the detail request.
     */
    private AsyncHttpPost            asyncHttpPost1;

    private AsyncHttpPost            asyncHttpPost2;

    private AsyncHttpPost            asyncHttpPost3;

    private AsyncHttpPost            asyncHttpPost4;

    /**
     * Chosen once in onCreate from the application's entity model and sent with every request.
     */
    private String                   shopId;

    /**
     * One-based page index: pull-down sets it to 1 and pull-up adds 1 before getMoreData, whose
     * callback replaces the list on page 1 and appends on any other page.
     */
    private int                      currentPage = 1;

    /**
     * Endpoint taken from the intent, used for paging and passed on to the batch screen.
     */
    private String                   url;

    private String                   goodsCode;

    /**
     * Takes precedence over goodsCode in getMoreData; a scan result sets it, and an add or delete
     * result clears it.
     */
    private String                   barCode;

    /**
     * Index in goods that an edited item from a HANDLE_GOODS result overwrites.
     */
    private int                      currentPosition;

    private ImageButton              help;

    private String                   entityId;

    public ArrayList<MicroGoodsVo> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<MicroGoodsVo> goods) {
        this.goods = goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_goods_manager_list);
        // Unchecked cast of the serialized extra; the adapter on the next line is given this exact
        // object.
        goods = (ArrayList<MicroGoodsVo>) getIntent().getSerializableExtra("goods");
        goodsListAdapter = new WeiXinGoodsListAdapter(this, goods);
        help = (ImageButton) findViewById(R.id.help);
        help.setVisibility(View.GONE);
        help.setOnClickListener(this);
        findViewById(R.id.title_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText(getResources().getString(R.string.weixin_goods_title));
        // Uses the shop's id when the entity model is 1, or when it is 2 and a shop is set;
        // otherwise it uses the organization id. For example, model 2 with no shop and model 3
        // both take the organization id.
        if (RetailApplication.getEntityModel().intValue() != 1
                && (RetailApplication.getEntityModel().intValue() != 2 || RetailApplication.getShopVo() == null)) {
            shopId = RetailApplication.getOrganizationVo().getId();
        } else {
            shopId = RetailApplication.getShopVo().getShopId();
        }
        entityId = RetailApplication.getMBrandEntityId();
        url = getIntent().getStringExtra("url");
        goodsCode = getIntent().getStringExtra("searchCode");
        barCode = getIntent().getStringExtra("barCode");
        goodsListView = (PullToRefreshListView) this.findViewById(R.id.goodsList);
        goodsListView.getRefreshableView().setFooterDividersEnabled(false);
        goodsListView.setAdapter(goodsListAdapter);
        // BOTH enables pull-down (reload) and pull-up (next page); the paging callbacks later
        // narrow this to PULL_FROM_START when a response is empty.
        goodsListView.setMode(Mode.BOTH);
        goodsListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final RequestParameter parameters = new RequestParameter(true);
                parameters.setParam("entityId", entityId);
                parameters.setParam("shopId", shopId);
                // the list has a header row, so positions start at 1
                parameters.setParam("goodsId", goods.get(position - 1).getGoodsId());
                parameters.setUrl(Constants.WEIXIN_GOODS_DETAI);
                // Each tap replaces this handle, so onStop can only cancel the most recent detail
                // request.
                asyncHttpPost4 = new AsyncHttpPost(WeiXinGoodsListActivity.this, parameters, MicroGoodsBo.class,
                        new AsyncHttpPost.RequestCallback() {
                            @Override
                            public void onSuccess(Object obj) {
                                MicroGoodsBo furtherGoodsBo = (MicroGoodsBo) obj;
                                MicroGoodsVo goods = new MicroGoodsVo();
                                // The response's own object replaces the one created above, then
                                // entityId and shopId are stamped on it so the detail screen
                                // receives them.
                                goods = furtherGoodsBo.getMicroGoodsVo();
                                goods.setEntityId(entityId);
                                goods.setShopId(shopId);
                                goods.setGoodsId(goods.getGoodsId());
                                goods.setGoodsName(goods.getGoodsName());
                                goods.setRetailPrice(goods.getRetailPrice());
                                goods.setBarcode(goods.getBarcode());
                                Intent intent = new Intent(WeiXinGoodsListActivity.this,
                                        WeiXinGoodsDetailActivity.class);
                                Bundle bunde = new Bundle();
                                bunde.putSerializable("goods", goods);
                                intent.putExtras(bunde);
                                // Any return from the detail screen triggers a refresh in
                                // onActivityResult.
                                startActivityForResult(intent, DETAIL);
                            }

                            @Override
                            public void onFail(Exception e) {

                            }
                        });
                asyncHttpPost4.execute();
            }
        });
        goodsListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(WeiXinGoodsListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to page 1 makes the success callback clear the list before adding the
                // response rows.
                currentPage = 1;
                getMoreData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(WeiXinGoodsListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The page number advances before the request, so for example after page 2 has
                // loaded, a pull-up asks for page 3 and its rows are appended.
                currentPage += 1;
                getMoreData();
            }
        });
        findViewById(R.id.more).setOnClickListener(this);
        findViewById(R.id.scanButton).setOnClickListener(this);
        showBackbtn();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                this.finish();
                break;
            case R.id.scanButton:
                Intent openCameraIntent = new Intent(this, MipcaActivityCapture.class);
                // The scanner's result comes back under this request code and lands in the last
                // branch of onActivityResult, which reads "deviceCode" when the result is
                // RESULT_OK.
                startActivityForResult(openCameraIntent, 10087);

                break;
            case R.id.more:
                // The adapter's data is passed to the batch screen through the application-wide
                // map; the BATCH branch of onActivityResult removes the entry again.
                RetailApplication.objMap.put("weixinGoodsList", goodsListAdapter.getData());
                Intent intent = new Intent(this, WeiXinPLGoodsListActivity.class);
                intent.putExtra("searchCode", goodsCode);
                intent.putExtra("barCode", barCode);
                intent.putExtra("url", url);
                startActivityForResult(intent, BATCH);

                break;
            default:
        }
    }

    @Override
    protected void onStop() {
        // Cancels every request that has been started; a null handle means that request never ran.
        super.onStop();
        if (asyncHttpPost1 != null)
            asyncHttpPost1.cancel();
        if (asyncHttpPost2 != null)
            asyncHttpPost2.cancel();
        if (asyncHttpPost3 != null)
            asyncHttpPost3.cancel();
        if (asyncHttpPost4 != null)
            asyncHttpPost4.cancel();
    }

    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BATCH and DETAIL are checked before the result code, so they scroll to the top and
        // refresh even when the child screen was cancelled.
        if (requestCode == BATCH) {
            RetailApplication.objMap.remove("weixinGoodsList");
            goodsListView.getRefreshableView().setSelection(0);
            // Posted to the view's message queue so the refresh starts after onActivityResult has
            // returned.
            goodsListView.post(new Runnable() {
                @Override
                public void run() {
                    goodsListView.setRefreshing();
                }
            });
            return;
        } else if (requestCode == DETAIL) {
            goodsListView.getRefreshableView().setSelection(0);
            goodsListView.post(new Runnable() {
                @Override
                public void run() {
                    goodsListView.setRefreshing();
                }
            });
            return;
        } else if (resultCode == RESULT_OK) {
            if (requestCode == HANDLE_GOODS) {
                // A missing extra gives -1, which matches neither DELETE nor ADD, so it falls
                // through to the in-place replacement branch.
                int result = data.getIntExtra("result", -1);
                if (result == DELETE || result == ADD) {
                    currentPage = 1;
                    // Clearing barCode makes the reload filter by goodsCode instead, or by nothing
                    // if that is also null.
                    barCode = null;
                    goodsListView.setRefreshing();
                } else {
                    MicroGoodsVo goodsVo = (MicroGoodsVo) data.getSerializableExtra("goods");
                    goods.set(currentPosition, goodsVo);
                    goodsListAdapter.notifyDataSetChanged();
                }
            } else {
                // Any other successful result is treated as a scan: the list is reset to page 1
                // semantics and the barcode lookup runs in the background.
                currentPage = 1;
                barCode = data.getStringExtra("deviceCode");
                new AsyncSearchGoodsTask().execute();
            }

        }
    }

    /**
     * Background barcode lookup. doInBackground returns an error message, an empty string when
     * nothing matched, or null when it has published matches through onProgressUpdate.
     */
    private class AsyncSearchGoodsTask extends AsyncTask<Void, Void, Object> {

        /**
         * Shown in onPreExecute and dismissed at the end of onPostExecute on every path.
         */
        final LoadingDialog dialog = new LoadingDialog(WeiXinGoodsListActivity.this, true);

        private List<MicroGoodsVo> found;

        public void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
            WeiXinGoodsListActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        @Override
        protected Object doInBackground(Void... v) {
            JSONAccessorHeader jsonAccessor = new JSONAccessorHeader(WeiXinGoodsListActivity.this);
            final RequestParameter parameters = new RequestParameter(true);
            parameters.setParam("shopId", shopId);
            parameters.setParam("entityId", entityId);
            parameters.setParam("barCode", barCode);
            parameters.setUrl(Constants.WEIXIN_GOODS_BARCODE);
            // Always asks for the first 20 matches, whatever currentPage is.
            parameters.setParam("currentPage", 1);
            parameters.setParam("pageCount", 20);
            // The parameters are serialized to JSON and passed through fix before sending, unlike
            // the AsyncHttpPost requests.
            Object object = jsonAccessor.execute(parameters.getUrl(), fix(parameters.getParams().toString()), com.ralsalor.retail.member.global.Constants.HEADER, MicroGoodsSearchBo.class);

            // A null response is reported as a connection failure; onPostExecute shows this text
            // in an ErrDialog.
            if (object == null) {
                return "连接失败！";
            }
            List<MicroGoodsVo> goodsList = ((MicroGoodsSearchBo) object).getMicroGoodsList();
            if (goodsList == null || goodsList.size() == 0) {
                return "";
            }
            // The matches are kept for onProgressUpdate, which refills the list in place rather
            // than replacing it. The adapter was built on this same list object, so it sees the
            // new rows.
            found = goodsList;
            publishProgress();
            return null;
        }

        @Override
        public void onProgressUpdate(Void... v) {
            // onProgressUpdate runs on the main thread, so the adapter's list is replaced here
            // rather than in doInBackground.
            goodsListView.onRefreshComplete();
            goods.clear();
            goods.addAll(found);
            goodsListAdapter.notifyDataSetChanged();
            goodsListView.onRefreshComplete();
            if (goods == null || goods.size() <= 0) {
                // With no rows, pull-up is disabled and only pull-down reload stays available.
                goodsListView.setMode(Mode.PULL_FROM_START);
            } else {
                goodsListView.setMode(Mode.BOTH);
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // A null result means the matches were already shown, so only the dialog needs
            // dismissing.
            if (result != null) {

                String result1 = (String) result;
                // The empty-string result means no micro-shop goods matched; confirming the dialog
                // searches the general goods list with the same barcode and shop, without
                // entityId.
                if (result1.equals("")) {
                    DialogUtils.showOpInfo(WeiXinGoodsListActivity.this,
                            getResources().getString(R.string.no_weixin_goods),
                            WeiXinGoodsListActivity.this.getString(R.string.confirm),
                            WeiXinGoodsListActivity.this.getString(R.string.cancel), new IDialogConfirmCallBack() {
                                @Override
                                public void dialogCallBack(String method, Object... values) {
                                    final RequestParameter parameters = new RequestParameter(true);
                                    parameters.setParam("shopId", shopId);
                                    parameters.setParam("barCode", barCode);
                                    parameters.setParam("currentPage", 1);
                                    parameters.setParam("pageCount", 20);
                                    parameters.setUrl(Constants.GOODS_LIST_URL);
                                    asyncHttpPost3 = new AsyncHttpPost(WeiXinGoodsListActivity.this, parameters, GoodsSearchBo.class,
                                            new AsyncHttpPost.RequestCallback() {

                                                @Override
                                                public void onSuccess(Object obj) {
                                                    GoodsSearchBo goodsSearchBo = (GoodsSearchBo) obj;
                                                    List<GoodsVo> goodsList = goodsSearchBo.getGoodsVoList();
                                                    // Shows an error dialog when the general search
                                                    // returns no rows or a search status other than 1;
                                                    // otherwise no further action is taken.
                                                    if (goodsList == null || goodsList.size() == 0) {
                                                        new ErrDialog(WeiXinGoodsListActivity.this,
                                                                getString(R.string.NO_GOODS_SCAN)).show();
                                                    } else if (goodsSearchBo.getSearchStatus() != 1) {
                                                        new ErrDialog(WeiXinGoodsListActivity.this,
                                                                getString(R.string.INF_NO_GOODS)).show();
                                                    }
                                                }

                                                @Override
                                                public void onFail(Exception ex) {
                                                    ToastUtil.showShortToast(WeiXinGoodsListActivity.this, "当前网络不稳定，请稍后再试!");
                                                    ex.printStackTrace();
                                                }
                                            });
                                    asyncHttpPost3.execute();


                                }
                            });
                } else {
                    // Any other string is an error message and is shown as it is.
                    new ErrDialog(WeiXinGoodsListActivity.this, result1).show();
                }
            }
            dismissDialog();
        }

        // sends an empty barCode as JSON null
        private String fix(String params) {
            // Parses the serialized parameters; if there is no barCode member, the input is
            // returned unchanged. For example {"shopId":"s1","barCode":""} becomes
            // {"shopId":"s1","barCode":null}, while a non-empty barCode is only re-serialized.
            final JsonObject jsonObject = new JsonParser().parse(params).getAsJsonObject();
            final JsonElement barCode = jsonObject.get("barCode");
            if (barCode == null) {
                return params;
            }
            final String asString = barCode.getAsString();
            if (asString.length() == 0) {
                jsonObject.add("barCode", JsonNull.INSTANCE);
            }
            // serializeNulls is needed because Gson drops null members by default, which would
            // remove the barCode key instead of sending null.
            final Gson create = new GsonBuilder().serializeNulls().create();
            return create.toJson(jsonObject);
        }
    }

    /**
     * Builds the paging request for currentPage with 20 rows per page, filtered by barCode if set,
     * else by goodsCode if set, else unfiltered.
     */
    private void getMoreData() {
        final RequestParameter parameters = new RequestParameter(true);
        parameters.setParam("shopId", shopId);
        parameters.setParam("entityId", entityId);
        parameters.setParam("currentPage", currentPage);
        parameters.setParam("pageCount", 20);
        parameters.setUrl(url);
        if (barCode != null) {
            parameters.setParam("barCode", barCode);
        } else if (goodsCode != null) {
            parameters.setParam("searchCode", goodsCode);
        }
        asyncHttpPost1 = new AsyncHttpPost(this, parameters, MicroGoodsSearchBo.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        goodsListView.onRefreshComplete();
                        final MicroGoodsSearchBo goodsSearchBo = (MicroGoodsSearchBo) obj;
                        final ArrayList<MicroGoodsVo> microGoodsVos = goodsSearchBo.getMicroGoodsList();
                        // Page 1 replaces the list and later pages append to it; a null list in
                        // the response leaves the list empty on page 1 and unchanged on any other
                        // page.
                        if (currentPage == 1) {
                            goods.clear();
                            if (microGoodsVos != null) {
                                goods.addAll(microGoodsVos);
                            }
                        } else {
                            if (microGoodsVos != null) {
                                goods.addAll(microGoodsVos);
                            }
                        }
                        goodsListAdapter.notifyDataSetChanged();

                        goodsListView.onRefreshComplete();
                        // An empty page (for example page 3 returning no rows) stops pull-up
                        // paging until a later response has rows, which restores BOTH.
                        if (microGoodsVos == null || microGoodsVos.size() <= 0) {
                            goodsListView.setMode(Mode.PULL_FROM_START);
                        } else {
                            goodsListView.setMode(Mode.BOTH);
                        }

                    }

                    @Override
                    public void onFail(Exception ex) {

                        // On failure only the refresh indicator is stopped; the list and
                        // currentPage are left as they are.
                        goodsListView.onRefreshComplete();
                    }
                });
        asyncHttpPost1.execute();
    }

}
