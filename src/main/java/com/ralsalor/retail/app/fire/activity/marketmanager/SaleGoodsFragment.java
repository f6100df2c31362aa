/*
 * Lists goods with their sale price or discount in a pull-to-refresh list, paging by a time
 * cursor. Pulling down clears the cursor and reloads from the start. Pulling up sends the cursor
 * returned by the previous reply and appends the results. Each request reads the shop id and fit
 * range from the host, which must be a SaleManagerActivity. Rows load their thumbnail
 * asynchronously and open SaleDetailActivity for the tapped price entry.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.PriceInfoVoResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.MyUtil;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class SaleGoodsFragment extends Fragment
{
    private PullToRefreshListView listView;
    private MyAdapter adapter;
    // 商品信息
    private List<PriceInfoVoResult.PriceInfoVo> goodsList;
    // 最后刷新时间，用于判断刷新还是加载更多
    private Long lastDateTime1 = null;
    private AsyncHttpPost asyncHttpPost;
    Bitmap bitmap = null;
    /**
     * Host activity, either passed in or taken from getActivity() when the fragment was built with
     * the no-argument constructor.
     */
    private BaseTitleActivity activity;
    private  String shopId;
    public SaleGoodsFragment(BaseTitleActivity activity){
        this.activity=activity;
    }
    /**
     * The empty constructor lets the framework recreate the fragment; activity is then resolved in
     * onCreateView.
     */
    public SaleGoodsFragment(){
    }
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (activity == null) {
            activity = (BaseTitleActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_pull_to_refresh_list,container,false);

        listView=(PullToRefreshListView)view.findViewById(R.id.market_manage_list);
        // goodsList is shared with the adapter, so the request callback changes it in place and
        // then notifies the adapter.
        goodsList = new ArrayList<>();

        // Both pull gestures start disabled and nothing is loaded here; loading happens only
        // through the refresh listener below.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter=new MyAdapter(activity,goodsList,R.layout.sale_manager_list_item);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Stamps the current date and time as the last-updated label.
                String label = DateUtils.formatDateTime(activity,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A null cursor marks a fresh load: the request asks for the first page and the
                // success callback clears the list before adding.
                lastDateTime1 = null;
                getGoodsListTask();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(activity,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Keeps the cursor, so the request continues after the last reply and its results
                // are appended.
                getGoodsListTask();
            }

        });

        return view;
    }

    private void getGoodsListTask()
    {
        RequestParameter parameter = new RequestParameter(true);
        String url = "http://shop.service.example/serviceCenter/api/salesPrice/goodsList";
        parameter.setUrl(url);

        // Both casts require the host to be a SaleManagerActivity; any other host throws
        // ClassCastException here.
        parameter.setParam("shopId", ((SaleManagerActivity) activity).getShopId());
        parameter.setParam("lastDateTime", lastDateTime1);
        parameter.setParam("fitRange", ((SaleManagerActivity) activity).getApplyId());
        asyncHttpPost = new AsyncHttpPost(activity, parameter, PriceInfoVoResult.class,
                false, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                // Example: a first load with a null cursor fills the list and returns cursor T. A
                // pull-up sends T and appends. A pull-down resets the cursor to null, so this
                // branch clears the list before refilling.
                if (lastDateTime1 == null) {
                    goodsList.clear();
                }
                // The cursor is replaced by this reply's value even when that value is null; in
                // that case the next pull-up also starts over and clears the list.
                PriceInfoVoResult result = (PriceInfoVoResult) response;
                if (result.getPriceInfoVoList() != null) {
                    goodsList.addAll(result.getPriceInfoVoList());
                }
                // 记录最后的时间
                lastDateTime1 = result.getLastDateTime();
                adapter.notifyDataSetChanged();
                // Ends the refresh indicator so the list can be pulled again.
                listView.onRefreshComplete();
            }

            @Override
            public void onFail(Exception error) {
                // On failure only the indicator ends; the list and the cursor stay as they were.
                listView.onRefreshComplete();
            }
        });
        asyncHttpPost.execute();

    }
    /**
     * 用图片路径填充ImageView
     *
     */
    public Bitmap getImageLoadBitmap(final String url, final ViewHolder holder) {
        // The view's tag records which URL the row currently wants, so a late load for a recycled
        // row can be recognised.
        holder.getView(R.id.item_pic).setTag(url);
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                // Drops the result if the row has since been bound to a different URL.
                if (!url.equals(holder.getView(R.id.item_pic).getTag())) {
                    return;
                }
                if (loadedImage != null){
                    // Rounds the corners with radius 5; a null image falls back to the default
                    // icon.
                    holder.setImgBitmap(R.id.item_pic, ImageUtil.getRoundedCornerBitmap(loadedImage, 5));
                }else {
                    holder.setImgBitmap(R.id.item_pic, BitmapFactory.decodeResource(getResources(), R.drawable.default_icon));
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        return bitmap;
    }
    /**
     * Exposes the list view to callers outside the fragment.
     */
    public PullToRefreshListView getListView(){
        return listView;
    }
    /**
     * Binds each price entry to the views of sale_manager_list_item.
     */
    class MyAdapter extends CommonAdapter<PriceInfoVoResult.PriceInfoVo>{

        public MyAdapter(Context context, List<PriceInfoVoResult.PriceInfoVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, final PriceInfoVoResult.PriceInfoVo list) {
            if (list != null){
                // Tagging even a null or empty path makes any pending load for the row's previous
                // goods discard itself.
                holder.getView(R.id.item_pic).setTag(list.getGoodsPicSmall());
                if (list.getGoodsPicSmall() != null && list.getGoodsPicSmall().length() != 0){
                    // A load is started only for a non-empty path.
                    getImageLoadBitmap(list.getGoodsPicSmall(), holder);
                }
                holder.setTextView(R.id.item_name, list.getGoodsName(), "商品名称为空");
                // The barcode line is filled only in login mode.
                if (activity.getLoginMode()){
                    holder.setTextView(R.id.item_code, "店内码:  " + list.getBarCode(),"店内码为空");
                }
                // Price only gives a red special price with no icon. Discount only gives a green
                // rate with the percent icon. Both or neither give a fixed 0.00% rate.
                if (list.getPrice() != null && list.getDiscount() == null) {
                    holder.setTextView(R.id.item_price, "特价：\u00a5 " + list.getPrice());
                    ((TextView)holder.getView(R.id.item_price)).setTextColor(Color.parseColor("#cc0000"));
                    ((TextView)holder.getView(R.id.item_price)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }else if(list.getPrice() == null && list.getDiscount() != null) {
                    holder.setTextView(R.id.item_price, "折扣率：" + MyUtil.delZoreString(list.getDiscount()) + "%");
                    ((TextView)holder.getView(R.id.item_price)).setTextColor(Color.parseColor("#00aa22"));
                    ((TextView)holder.getView(R.id.item_price)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.percent_icon,0,0,0);
                }else{
                    holder.setTextView(R.id.item_price, "折扣率：0.00%");
                    ((TextView)holder.getView(R.id.item_price)).setTextColor(Color.parseColor("#00aa22"));
                    ((TextView)holder.getView(R.id.item_price)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.percent_icon,0,0,0);
                }
            }
            // The listener is set on every bind and captures the entry from that bind.
            holder.setOnClickListener(R.id.all_ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SaleDetailActivity.class);
                    intent.putExtra("priceId", list.getPriceId());
                    intent.putExtra("isStyle", false); // 是否有多样式
                    // Uses the fragment's own startActivityForResult with request code 1, so the
                    // result is delivered to this fragment's onActivityResult.
                    startActivityForResult(intent, 1);
                }
            });

        }
    }
}
