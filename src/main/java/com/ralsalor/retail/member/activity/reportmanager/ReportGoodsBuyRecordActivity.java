/*
 * Shows one product's purchase report for a date range: a header with the product's name, code,
 * period, and bought and returned totals, above a paged pull-to-refresh list of supplier purchase
 * records. onCreate binds the views, sets up the list and its listeners, reads the starting
 * Intent's extras, then fills the header. Each pull-down or pull-up calls
 * getSupplyBusinessBuyList, which posts the filters with the shared currPage counter and on
 * success replaces or extends supplyPurchaseVoList and loads the product image. Tapping a row
 * opens ReportBuyRecordActivity with that record.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.adapter.ReportGoodsBuyRecordAdapter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.GoodsPurchaseVo;
import com.ralsalor.retail.member.data.SupplyPurchaseVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.GoodsPurchaseDetailResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.util.ConvertUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportGoodsBuyRecordActivity extends TitleActivity {

    @BindView(R.id.member_img)
    ImageView mMemberImg;

    @BindView(R.id.goods_name)
    TextView mGoodsName;

    @BindView(R.id.goods_code)
    TextView mGoodsCode;

    @BindView(R.id.goods_buy_time)
    TextView mGoodsBuyTime;

    @BindView(R.id.supply_buy_num_info)
    TextView mSupplyBuyNumInfo;

    @BindView(R.id.supply_return_num_info)
    TextView mSupplyReturnNumInfo;

    @BindView(R.id.report_goods_buy_record_list)
    PullToRefreshListView mReportGoodsBuyRecordList;


    private AccessorService accessorService;


    /**
     * Given to the adapter in initView and only assigned there; afterwards it is changed in place
     * by clear and addAll, each followed by notifyDataSetChanged.
     */
    private List<SupplyPurchaseVo> supplyPurchaseVoList;

    private GoodsPurchaseVo mGoodsPurchaseVo;

    private ReportGoodsBuyRecordAdapter mReportGoodsBuyRecordAdapter;

    /**
     * One-based page number sent with each request: reset to 1 on pull-down, raised on pull-up,
     * lowered on failure while above 1, and a value of 1 on success clears the list before new
     * rows are added.
     */
    private int currPage = 1;


    private String startTime;
    private String endTime;
    private String mShopId;
    private String supplierId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_goods_buy_record_layout);
        setTitleRes(R.string.report_buy_goods_record);
        ButterKnife.bind(this);

        showBackbtn();

        // initView must come before initData, because initData ends by calling setRefreshing on
        // the list whose adapter and listener initView installs; getIntentData must also come
        // first, since the header and the request read the fields it sets.
        initView();

        addListener();

        getIntentData();

        initData();

    }

    /**
     * 初始化视图，listView，Adapter。
     */
    private void initView() {
        supplyPurchaseVoList = new ArrayList<SupplyPurchaseVo>();
        mReportGoodsBuyRecordAdapter = new ReportGoodsBuyRecordAdapter(LayoutInflater.from(this),supplyPurchaseVoList);
        mReportGoodsBuyRecordList.setAdapter(mReportGoodsBuyRecordAdapter);
        mReportGoodsBuyRecordList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportGoodsBuyRecordActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down always restarts from page 1, so the success handler drops the old rows
                // before adding the new ones.
                currPage = 1;
                getSupplyBusinessBuyList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportGoodsBuyRecordActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The page is advanced before the request is sent; a failed load steps it back,
                // so the next pull-up asks for the same page again.
                currPage++;
                getSupplyBusinessBuyList();
            }
        });

    }

    /**
     * 获取活动页面传递过来的数据。
     */
    private void getIntentData() {

        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        mShopId = getIntent().getStringExtra("shopId");
        supplierId = getIntent().getStringExtra("supplierId");

        // This extra is optional; without it mGoodsPurchaseVo stays null, the header is not filled
        // and the request carries neither goodsId nor styleId.
        if(getIntent().getSerializableExtra("GoodsPurchaseVo") != null){
            mGoodsPurchaseVo = (GoodsPurchaseVo) getIntent().getSerializableExtra("GoodsPurchaseVo");
        }

    }

    /**
     * 初始化数据，获取商品实体数据，item实体。
     * 获取供货商买货详情数据，数据列表
     */
    private void initData() {

        if (mGoodsPurchaseVo != null) {
            mGoodsName.setText(mGoodsPurchaseVo.getGoodsName());
            // Industry kind 101 shows the style code; any other value, null included, shows the
            // barcode. getSupplyBusinessBuyList makes the same test to send styleId instead of
            // goodsId, so the two checks should change together.
            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {

                mGoodsCode.setText("款号：" + mGoodsPurchaseVo.getStyleCode());

            } else {

                mGoodsCode.setText(mGoodsPurchaseVo.getBarCode());
            }

            mGoodsBuyTime.setText("时间：" + startTime + "~" + endTime);

            // With no invoice flag both totals read zero and the method returns early, so
            // setRefreshing at its end is not reached in that case.
            if (null == mGoodsPurchaseVo.getInvoiceFlag()) {
                mSupplyBuyNumInfo.setText("0件 ￥0.00");

                mSupplyReturnNumInfo.setText("0件 ￥0.00");

                return;
            } else {

                String invoiceNum = "0";
                String invoiceAmt = "0.00";
                if (mGoodsPurchaseVo.getStockNum() != null) {
                    // Counts pass through ConvertUtils.toStringNoZero while amounts use plain
                    // toString; a missing value keeps the default "0" or "0.00".
                    invoiceNum = ConvertUtils.toStringNoZero(mGoodsPurchaseVo.getStockNum().toString());
                }
                if (mGoodsPurchaseVo.getStockAmount() != null) {
                    invoiceAmt = mGoodsPurchaseVo.getStockAmount().toString();
                }
                mSupplyBuyNumInfo.setText(invoiceNum + "件 ￥" + invoiceAmt);



                //退货金额，退货数量
                String returnNum = "0";
                String returnAmt = "0.00";
                if (mGoodsPurchaseVo.getReturnNum() != null) {
                    returnNum = ConvertUtils.toStringNoZero(mGoodsPurchaseVo.getReturnNum().toString());
                }
                if (mGoodsPurchaseVo.getReturnAmount() != null) {
                    returnAmt = mGoodsPurchaseVo.getReturnAmount().toString();
                }
                // The minus sign rests on an exact text match: an amount whose text is "0.00"
                // gives "2件 ￥0.00", while "15.50" with 2 returned gives "2件 -￥15.50".
                if ("0.00".equals(returnAmt)) {


                    mSupplyReturnNumInfo.setText(returnNum + "件 ￥" + returnAmt);

                } else {


                    mSupplyReturnNumInfo.setText(returnNum + "件 -￥" + returnAmt);
                }

            }

        }

        mReportGoodsBuyRecordList.setRefreshing();

    }


    /**
     * listView中的child点击事件，进入进货单据页面
     */
    private void addListener() {

        mReportGoodsBuyRecordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is one ahead of the data index: position 0 gives -1 and is
                // ignored, position 3 opens item 2 of supplyPurchaseVoList.
                int i = position - 1;
                if (i >= 0) {
                    Intent intent = new Intent(ReportGoodsBuyRecordActivity.this, ReportBuyRecordActivity.class);

                    // The record goes out twice, inside a one-element list under
                    // "SupplyPurchaseVoList" and alone under "SupplyPurchaseVo"; the cast holds
                    // because vos is created as an ArrayList.
                    List<SupplyPurchaseVo> vos = new ArrayList<SupplyPurchaseVo>();
                    vos.add(supplyPurchaseVoList.get(i));
                    //向供货商进货详情传递数据，显示详情。
                    intent.putExtra("SupplyPurchaseVoList", (ArrayList<SupplyPurchaseVo>) vos);

                    intent.putExtra("SupplyPurchaseVo", supplyPurchaseVoList.get(i));
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 加载图标读取图片
     *
     * @param imgUrl 图片url
     */
    private void loadGoodsImage(final String imgUrl) {

        // Loads with no target view; only a completed, non-null bitmap is put into mMemberImg, so
        // failed or cancelled loads leave the current image in place.
        ImageLoader.getInstance().loadImage(imgUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(loadedImage != null) {
                    mMemberImg.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * 获取供货商买货详情数据
     * body：goodsId或styleId，supplierId，startTime，endTime，shopId，currPage
     */
    private void getSupplyBusinessBuyList() {
        // A new AccessorService is made for each request, so the stopAsyncHttpClient call in the
        // failure handler acts on the latest one.
        accessorService = new AccessorService(this);

        Map<String, Object> data = new HashMap<String, Object>();

        if (mGoodsPurchaseVo != null) {
            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
                data.put("styleId", mGoodsPurchaseVo.getStyleId());
            }else{
                data.put("goodsId", mGoodsPurchaseVo.getGoodsId());
            }
        }

        data.put("supplierId", supplierId);
        // Both bounds go through CommonUtils.String2mill, with 0 for the start and 1 for the end,
        // and are divided by 1000 before sending.
        data.put("startTime", CommonUtils.String2mill(startTime, 0) / 1000);
        data.put("endTime", CommonUtils.String2mill(endTime, 1) / 1000);
        data.put("shopId", mShopId);
        data.put("currPage", currPage);

        RequstModel<Map<String, Object>> requestModel = new RequstModel<Map<String, Object>>(data);
        requestModel.setUrl(Constants.GOODSPURCHASE_DETAIL);


        accessorService.serverResponseHaPost(requestModel,
                new ServerResponseHandler(this, GoodsPurchaseDetailResult.class, true) {
                    @Override
                    public void failure(String error, int errorCode) {
                        // This error string makes the handler send the same request again at once,
                        // leaving currPage and the pull indicator unchanged.
                        if ("CS_MSG_000019".equals(error))
                        {
                            getSupplyBusinessBuyList();//回调最初接口
                            return;
                        }
                        mReportGoodsBuyRecordList.onRefreshComplete();
                        // Example: a pull-up from page 2 to 3 that fails sets currPage back to 2;
                        // page 1 is never lowered.
                        if (currPage > 1) {
                            currPage--;
                        }
                        // A cancelled request stops the HTTP client and shows no dialog; other
                        // errors show an ErrDialog only while the activity is not finishing,
                        // passing errorCode to it only when it is 1.
                        if ("CANCEL_REQUSET".equals(error)) {
                            accessorService.stopAsyncHttpClient();
                        } else if (!isFinishing()) {
                            if (errorCode == 1) {
                                new ErrDialog(ReportGoodsBuyRecordActivity.this, error, errorCode)
                                        .show();
                            } else {
                                new ErrDialog(ReportGoodsBuyRecordActivity.this, error).show();
                            }
                        }
                    }

                    @Override
                    public void success(Object o) {
                        // The pull indicator is stopped here on success; the failure paths stop
                        // it as well, except when the request is sent again.
                        mReportGoodsBuyRecordList.onRefreshComplete();

                        GoodsPurchaseDetailResult goodsPurchaseDetailResult = (GoodsPurchaseDetailResult) o;
                        // A null result skips the list update and image load, though the adapter
                        // is still notified.
                        if (goodsPurchaseDetailResult != null) {
                            // Page 1 replaces the rows and later pages append, so 10 records on
                            // page 1 and 10 on page 2 leave 20 rows; a null detail list on page 1
                            // leaves the list empty.
                            if (currPage == 1) {
                                supplyPurchaseVoList.clear();
                            }
                            if (goodsPurchaseDetailResult.getGoodsPurchaseDetail() != null) {

                                supplyPurchaseVoList.addAll(goodsPurchaseDetailResult.getGoodsPurchaseDetail());

                            }

                            // The image is loaded again on each successful page, from the URL in
                            // that response.
                            loadGoodsImage(goodsPurchaseDetailResult.getImgUrl());
                        }


                        //刷新adapter
                        mReportGoodsBuyRecordAdapter.notifyDataSetChanged();

                    }
                });
    }

}
