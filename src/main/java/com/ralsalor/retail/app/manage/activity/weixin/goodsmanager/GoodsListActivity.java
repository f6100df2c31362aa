/*
 * Shows a goods list passed in the "goods" extra and pages more rows from the server by
 * pull-to-refresh. createTime serves as the page cursor: null asks for the first page, and each
 * response's createTime is kept for the next pull-up. A search narrows the list by barCode, which
 * takes priority, or by searchCode. A barcode from the scanner runs a search. When exactly one
 * item matches, or when a row is tapped, the item's detail is fetched and
 * WeiXinGoodsDetailActivity opens. Results from other screens can delete, add or edit rows, which
 * either reloads the list or replaces one row.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.MicroGoodsVo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.data.bo.MicroGoodsBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.GoodsVo;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

/**
 * Listens for clicks on the scan button, help and title_left, but only the scan button has a
 * branch in onClick.
 */
public class GoodsListActivity extends TitleActivity implements View.OnClickListener {

    private GoodsListAdapter goodsListAdapter;

    private PullToRefreshListView goodsListView;

    private ImageButton help;

    /**
     * The same list object the adapter was built on. Every change here is a clear, addAll or set
     * on it, so the adapter sees the changes after notifyDataSetChanged. The "goods" extra must be
     * present, because clear() would fail on null.
     */
    private ArrayList<GoodsVo> goods;

    /**
     * The "searchCode" extra, used by getMoreData when barCode is null.
     */
    private String goodsCode;

    /**
     * Handle for the paging request, cancelled in onStop.
     */
    private AsyncHttpPost asyncHttpPost1;

    /**
     * Handle for the search request, cancelled in onStop.
     */
    private AsyncHttpPost asyncHttpPost2;

    /**
     * Handle for the detail request from a tap or a single search hit, cancelled in onStop.
     */
    private AsyncHttpPost asyncHttpPost4;

    private String entityId;

    private String shopId;

    /**
     * Page cursor. Null asks for the first page and makes the next successful response replace the
     * list.
     */
    private Long createTime = null;

    /**
     * The values from DELETE to EDIT come back in the "result" extra of a HANDLE_GOODS result.
     */
    public static final int DELETE = 0;

    public static final int ADD = 1;

    public static final int EDIT = 2;

    private static final int HANDLE_GOODS = 3;

    /**
     * Starts from the "barCode" extra and is replaced by a scanned code. When set, it wins over
     * goodsCode in getMoreData.
     */
    private String barCode;

    /**
     * Index in goods that an EDIT result replaces; it starts at 0.
     */
    private int currentPosition;

    /**
     * Request code whose result, of any kind, scrolls to the top and reloads.
     */
    private static final int BATCH = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        goods = (ArrayList<GoodsVo>) getIntent().getSerializableExtra("goods");
        goodsListAdapter = new GoodsListAdapter(this, goods);
        help = (ImageButton) findViewById(R.id.help);
        help.setVisibility(View.GONE);
        help.setOnClickListener(this);
        findViewById(R.id.title_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText(getResources().getString(R.string.goods));
        // && binds tighter than ||, so the shop id is used when the model is 1, or when it is 2
        // and a shop is set. Model 2 without a shop falls back to the organization id.
        if (RetailApplication.getEntityModel().intValue() == 1 || RetailApplication.getEntityModel().intValue() == 2
            && RetailApplication.getShopVo() != null) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        entityId = RetailApplication.getMBrandEntityId();
        goodsCode = getIntent().getStringExtra("searchCode");
        barCode = getIntent().getStringExtra("barCode");
        goodsListView = (PullToRefreshListView) findViewById(R.id.goodsList);
        goodsListView.getRefreshableView().setFooterDividersEnabled(false);
        goodsListView.setAdapter(goodsListAdapter);
        // BOTH enables pull-down (reload) and pull-up (next page).
        goodsListView.setMode(PullToRefreshBase.Mode.BOTH);

        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                RequestParameter parameter = new RequestParameter(true);
                parameter.setParam("entityId", entityId);
                parameter.setParam("shopId", shopId);
                // Positions come one past the goods index here, so tapping position 1 loads
                // goods.get(0).
                parameter.setParam("goodsId", goods.get(position - 1).getGoodsId());
                parameter.setUrl(Constants.WEIXIN_GOODS_DETAI);
                asyncHttpPost4 = new AsyncHttpPost(GoodsListActivity.this, parameter, MicroGoodsBo.class,
                    new AsyncHttpPost.RequestCallback() {

                        @Override
                        public void onSuccess(Object response) {
                            MicroGoodsBo vo = (MicroGoodsBo) response;
                            MicroGoodsVo microGoodsVo=new MicroGoodsVo();
                            microGoodsVo = vo.getMicroGoodsVo();
                            // Entity and shop ids are stamped on the fetched detail before it goes
                            // to the detail screen as the "goods" extra.
                            microGoodsVo.setEntityId(entityId);
                            microGoodsVo.setShopId(shopId);
                            microGoodsVo.setGoodsId(microGoodsVo.getGoodsId());
                            microGoodsVo.setGoodsName(microGoodsVo.getGoodsName());
                            microGoodsVo.setRetailPrice(microGoodsVo.getRetailPrice());
                            microGoodsVo.setBarcode(microGoodsVo.getBarcode());
                            Intent intent = new Intent(GoodsListActivity.this, WeiXinGoodsDetailActivity.class);
                            
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("goods", microGoodsVo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        // A failed detail request leaves the list as it is, with no message.
                        @Override
                        public void onFail(Exception error) {
                        }
                    });
                asyncHttpPost4.execute();
            }
        });

        goodsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label =
                    DateUtils.formatDateTime(GoodsListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // 更新全部
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor makes getMoreData fetch the first page, and its response
                // then replaces the list.
                createTime = null;
                getMoreData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label =
                    DateUtils.formatDateTime(GoodsListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Keeps the cursor, so the next page is appended.
                getMoreData();
            }
        });
        // The footer is added after setAdapter.
        addFooter(goodsListView.getRefreshableView());
        findViewById(R.id.scanButton).setOnClickListener(this);
        showBackbtn();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.scanButton) {
            Intent intent = new Intent(GoodsListActivity.this, MipcaActivityCapture.class);
            // The result comes back with request code 10087 and is handled by the final branch of
            // onActivityResult, which reads "deviceCode".
            startActivityForResult(intent, 10087);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != asyncHttpPost1) {
            asyncHttpPost1.cancel();
        }
        if (null != asyncHttpPost2) {
            asyncHttpPost2.cancel();
        }
        if (null != asyncHttpPost4) {
            asyncHttpPost4.cancel();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before resultCode, so even a cancelled batch screen triggers a reload.
        if (requestCode == BATCH) {
            goodsListView.getRefreshableView().setSelection(0);
            // Posting defers setRefreshing until after setSelection(0) has been queued on the UI
            // thread; the refresh then runs onPullDownToRefresh.
            goodsListView.post(new Runnable() {

                @Override
                public void run() {
                    goodsListView.setRefreshing();
                }
            });
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == HANDLE_GOODS) {
                // A missing extra gives -1, which takes the else branch and replaces the row at
                // currentPosition with the "goods" extra.
                int result = data.getIntExtra("result", -1);
                if (result == DELETE || result == ADD) {
                    createTime = null;
                    // Clearing barCode lets the reload fetch the search code's list, or the whole
                    // shop list, rather than the last scan.
                    barCode = null;
                    goodsListView.setRefreshing();
                } else {
                    goods.set(currentPosition, (GoodsVo) data.getSerializableExtra("goods"));
                    goodsListAdapter.notifyDataSetChanged();
                }
            } else {
                // Any other OK result, such as one from the scanner, starts a barcode search from
                // the first page.
                createTime = null;
                barCode = data.getStringExtra("deviceCode");
                search(true);
            }
        }
    }

    /**
     * Does nothing unless barCode is non-empty, even when isBarCode is false and searchCode is
     * sent instead. No match shows an error dialog. Several matches fill the list, replacing it
     * when the cursor is null and appending otherwise. Exactly one match skips the list and opens
     * that item's detail.
     */
    private void search(final boolean isBarCode) {
        if (barCode != null && barCode.length() != 0) {
            RequestParameter parameter = new RequestParameter(true);
            if (isBarCode) {
                parameter.setParam("barCode", barCode);
            } else {
                parameter.setParam("searchCode", goodsCode);
            }
            parameter.setParam("shopId", shopId);
            parameter.setParam("createTime", createTime);
            parameter.setUrl(Constants.GOODS_LIST_URL);
            asyncHttpPost2 = new AsyncHttpPost(this, parameter, GoodsSearchBo.class, new AsyncHttpPost.RequestCallback() {

                @Override
                public void onSuccess(Object response) {
                    GoodsSearchBo vo = (GoodsSearchBo) response;
                    ArrayList<GoodsVo> result = vo.getGoodsVoList();
                    // An empty answer leaves the list, the cursor and the pull mode as they were.
                    if (result == null || result.size() == 0) {
                        new ErrDialog(GoodsListActivity.this, getString(R.string.NO_GOODS_SCAN));
                    } else {
                        // For example, a first scan matching three items clears the list and shows
                        // those three.
                        if(result.size() > 1){
                            if (createTime == null) {
                                goods.clear();
                                goods.addAll(result);
                            } else {
                                goods.addAll(result);
                            }
                            goodsListAdapter.notifyDataSetChanged();
                        } else {
                            // A single match fetches the detail right away, as a tap on its row
                            // would.
                            RequestParameter parameter = new RequestParameter(true);
                            parameter.setParam("entityId", entityId);
                            parameter.setParam("shopId", shopId);
                            parameter.setParam("goodsId", result.get(0).getGoodsId());
                            parameter.setUrl(Constants.WEIXIN_GOODS_DETAI);
                            asyncHttpPost4 = new AsyncHttpPost(GoodsListActivity.this, parameter, MicroGoodsBo.class,
                                new AsyncHttpPost.RequestCallback() {

                                    @Override
                                    public void onSuccess(Object response) {
                                        MicroGoodsBo vo = (MicroGoodsBo) response;
                                        MicroGoodsVo microGoodsVo=new MicroGoodsVo();
                                        microGoodsVo = vo.getMicroGoodsVo();
                                        microGoodsVo.setEntityId(entityId);
                                        microGoodsVo.setShopId(shopId);
                                        microGoodsVo.setGoodsId(microGoodsVo.getGoodsId());
                                        microGoodsVo.setGoodsName(microGoodsVo.getGoodsName());
                                        microGoodsVo.setRetailPrice(microGoodsVo.getRetailPrice());
                                        microGoodsVo.setBarcode(microGoodsVo.getBarcode());
                                        Intent intent = new Intent(GoodsListActivity.this, WeiXinGoodsDetailActivity.class);

                                        Bundle bundle=new Bundle();
                                        bundle.putSerializable("goods", microGoodsVo);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onFail(Exception error) {
                                    }
                                });
                            asyncHttpPost4.execute();
                        }
                        if (result.size() == 0) {
                            goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            // Any non-empty answer moves the cursor and restores both pull
                            // directions.
                            createTime = vo.getCreateTime();
                            goodsListView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    }
                }

                @Override
                public void onFail(Exception error) {
                }
            });
            asyncHttpPost2.execute();
        }
    }

    /**
     * Fetches one page for the shop starting at createTime. It filters by barCode if set, else by
     * goodsCode if set, else by nothing. The response replaces the list when the cursor was null
     * and is appended otherwise, and its createTime becomes the next cursor.
     */
    private void getMoreData() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("shopId", shopId);
        parameter.setParam("createTime", createTime);
        parameter.setUrl(Constants.GOODS_LIST_URL);
        parameter.setParam("categoryFlg", null);
        if (barCode != null) {
            parameter.setParam("barCode", barCode);
        } else if (goodsCode != null) {
            parameter.setParam("searchCode", goodsCode);
        }
        asyncHttpPost1 = new AsyncHttpPost(this, parameter, GoodsSearchBo.class, false, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                goodsListView.onRefreshComplete();
                GoodsSearchBo vo = (GoodsSearchBo) response;
                ArrayList<GoodsVo> result = vo.getGoodsVoList();
                // A first page replaces the list contents in place, so the adapter's list stays
                // the same object.
                if (createTime == null) {
                    goods.clear();
                }
                // A null page adds nothing, but the cursor is still taken from the response.
                if (result != null) {
                    goods.addAll(result);
                }
                createTime = vo.getCreateTime();
                goodsListAdapter.notifyDataSetChanged();
                goodsListView.onRefreshComplete();
                // An empty page turns off pull-up, so no more pages are asked for until a
                // pull-down returns rows and restores BOTH.
                if (result != null && result.size() > 0) {
                    goodsListView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

            }

            @Override
            public void onFail(Exception error) {
                // On failure only the spinner stops, and the cursor is kept, so the next pull-up
                // asks for the same page again.
                goodsListView.onRefreshComplete();
            }
        });
        asyncHttpPost1.execute();
    }

    /**
     * Adds a non-selectable footer, inflated from the member module's empty layout. A null list is
     * ignored.
     */
    protected void addFooter(ListView list) {
        if (list == null)
            return;
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflaterFooterView = layoutInflater.inflate(com.ralsalor.retail.member.R.layout.empty, list, false);
        list.addFooterView(inflaterFooterView, new Object(), false);
    }
}
