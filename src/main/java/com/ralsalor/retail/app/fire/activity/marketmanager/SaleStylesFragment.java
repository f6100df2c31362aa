/*
 * Shows the style special-price list inside SaleManagerActivity as a pull-to-refresh list, paged
 * by a lastDateTime cursor that the server returns. Pulling down clears the cursor so the next
 * response replaces the rows; pulling up sends the stored cursor so the response is appended. Shop
 * and scope come from the host activity each time a request is built. StyleAdapter draws each
 * entry with an asynchronously loaded picture and price or discount text, and opens
 * SaleDetailActivity on tap.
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

public class SaleStylesFragment extends Fragment {
    /**
     * Cast to SaleManagerActivity whenever a request is built, so the fragment must be hosted by
     * that activity.
     */
    private BaseTitleActivity activity;
    private PullToRefreshListView listView;
    private StyleAdapter adapter;
    /**
     * Paging cursor: null asks for the first page, otherwise it holds the lastDateTime from the
     * latest successful response.
     */
    private Long lastDateTime1 = null;
    private List<PriceInfoVoResult.PriceInfoVo> stylesList;
    private AsyncHttpPost asyncHttpPost;

    /**
     * The host is passed in directly. The no-argument constructor is the one the framework uses
     * when it recreates a fragment, and onCreateView then takes the host from getActivity().
     */
    public SaleStylesFragment(BaseTitleActivity activity) {
        this.activity = activity;
    }

    public SaleStylesFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (activity == null) {
            activity = (BaseTitleActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_pull_to_refresh_list,container,false);
        listView = (PullToRefreshListView) view.findViewById(R.id.market_manage_list);
        // Refreshing stays off until the host sets a mode, for example once a shop is known.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter keeps this same list object, so later loads change it in place and then
        // notify the adapter.
        stylesList = new ArrayList<>();
        adapter = new StyleAdapter(activity,stylesList,R.layout.sale_manager_list_item);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(activity,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor makes the success handler clear the old rows before adding
                // the new ones.
                lastDateTime1 = null;
                getStylesListTask();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(activity,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // The cursor is kept, so the server returns the page that follows it.
                getStylesListTask();
            }

        });
        return view;
    }

    private void getStylesListTask() {
        RequestParameter rp = new RequestParameter(true);
        rp.setUrl("http://myshop.shopservice.example/serviceCenter/api/salesPrice/stylesList");
        // Shop and scope are read from the host at request time, so a newly chosen shop or scope
        // applies on the next refresh.
        rp.setParam("shopId", ((SaleManagerActivity)activity).getShopId());
        rp.setParam("lastDateTime", lastDateTime1);
        rp.setParam("fitRange", ((SaleManagerActivity)activity).getApplyId());
        asyncHttpPost = new AsyncHttpPost(activity, rp, PriceInfoVoResult.class,
                false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object oj) {
                // For example, a pull down sends a null cursor; the response replaces the rows and
                // stores its lastDateTime, say T. A following pull up sends T, and the returned
                // rows are appended.
                if (lastDateTime1 == null) {
                    stylesList.clear();
                }
                PriceInfoVoResult infoVoResult = (PriceInfoVoResult) oj;
                if (infoVoResult.getPriceInfoVoList() != null){
                    stylesList.addAll(infoVoResult.getPriceInfoVoList());
                }
                // The new cursor is stored even when the response carries no list.
                lastDateTime1 = infoVoResult.getLastDateTime();
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }

            @Override
            public void onFail(Exception error) {
                // On failure only the refresh indicator stops; rows and cursor stay as they were.
                listView.onRefreshComplete();
            }
        });
        asyncHttpPost.execute();
    }


    public void getImageLoadBitmap(final String imageUrl, final ViewHolder holder) {
        // Tagging the picture view with the URL lets the callback drop a bitmap that arrives after
        // the recycled row was bound to another style.
        holder.getView(R.id.item_pic).setTag(imageUrl);
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {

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
                if (!imageUrl.equals(holder.getView(R.id.item_pic).getTag())) {
                    return;
                }
                // A null bitmap falls back to the default icon; a loaded one is drawn with corner
                // radius 5.
                if (loadedImage != null) {
                    holder.setImgBitmap(R.id.item_pic,
                            ImageUtil.getRoundedCornerBitmap(loadedImage, 5));
                } else {
                    holder.setImgBitmap(R.id.item_pic, BitmapFactory.decodeResource(
                            getResources(), R.drawable.default_icon));
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    public PullToRefreshListView getListView() {
        return listView;
    }
    class StyleAdapter extends CommonAdapter<PriceInfoVoResult.PriceInfoVo> {

        public StyleAdapter(Context mContext, List<PriceInfoVoResult.PriceInfoVo> mDatas, int mItemLayoutId) {
            super(mContext, mDatas, mItemLayoutId);
        }

        @Override
        public void conver(ViewHolder holder, final PriceInfoVoResult.PriceInfoVo list) {
            if (list != null) {
                // The default icon is set and the tag cleared first, so a recycled row neither
                // keeps the previous picture nor accepts a late load meant for it.
                holder.setImgBitmap(R.id.item_pic, BitmapFactory.decodeResource(
                        getResources(), R.drawable.default_icon));
                holder.getView(R.id.item_pic).setTag(null);
                if (list.getStylePicSmall() != null
                        && list.getStylePicSmall().length() != 0) {
                    getImageLoadBitmap(list.getStylePicSmall(), holder);
                }
                holder.setTextView(R.id.item_name, list.getStyleName(), "款式名称为空");
                holder.setTextView(R.id.item_code, "款号:  " + list.getStyleCode(), "款号为空");
                // Price alone shows a red special price. Discount alone shows a green percentage
                // with the percent icon. Both set or both empty shows "折扣率：0.00%".
                if (list.getPrice() != null && list.getDiscount() == null){
                    holder.setTextView(R.id.item_price, "特价：¥ " + list.getPrice());
                    ((TextView)holder.getView(R.id.item_price)).setTextColor(Color.parseColor("#cc0000"));
                    ((TextView)holder.getView(R.id.item_price)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }else if (list.getPrice() == null && list.getDiscount() != null){
                    holder.setTextView(R.id.item_price, "折扣率：" + MyUtil.delZoreString(list.getDiscount()) + "%");
                    ((TextView)holder.getView(R.id.item_price)).setTextColor(Color.parseColor("#00aa22"));
                    ((TextView)holder.getView(R.id.item_price)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.percent_icon,0,0,0);
                }else{
                    holder.setTextView(R.id.item_price, "折扣率：0.00%");
                    ((TextView)holder.getView(R.id.item_price)).setTextColor(Color.parseColor("#00aa22"));
                    ((TextView)holder.getView(R.id.item_price)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.percent_icon,0,0,0);
                }
            }
            // A tap opens the detail screen with priceId and isStyle true, started from this
            // fragment with request code 1.
            holder.setOnClickListener(R.id.all_ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SaleDetailActivity.class);
                    intent.putExtra("priceId",list.getPriceId());
                    intent.putExtra("isStyle",true);
                    startActivityForResult(intent,1);
                }
            });
        }
    }
}
