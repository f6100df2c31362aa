/*
 * Adapts a list of warehouse records for a list view, one row per warehouse showing its name, its
 * code after a label, and a check icon on the row whose id matches the id given at construction.
 * getView inflates each row once, caches its child views in a ViewHolder stored as the view's tag,
 * and reuses them when the list recycles the row.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.data.WareHouseVo;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择仓库适配器
 */
public class WarehouseAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Id of the warehouse to mark as selected; null leaves every row unchecked.
     */
    private String mSelectWareHouseId;
    /**
     * The constructor replaces this empty list with its argument, so the adapter reads the
     * caller's list directly and getCount needs that list to be non-null.
     */
    private List<WareHouseVo> mList = new ArrayList<WareHouseVo>();

    public WarehouseAdapter(Context context, List<WareHouseVo> list, String selectShop) {
        mList = list;
        mSelectWareHouseId = selectShop;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == view) {
            view = mLayoutInflater.inflate(R.layout.select_shop_store_adapter, null);
            holder = new ViewHolder();
            holder.shopName = (TextView)view.findViewById(R.id.shop_name);
            holder.shopCode = (TextView)view.findViewById(R.id.shop_code);
            holder.check_iv = (ImageView)view.findViewById(R.id.check_iv);
            holder.mView = view.findViewById(R.id.view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        holder.shopName.setText(mList.get(position).getWareHouseName());
        holder.shopCode.setText("仓库编号：     " + mList.get(position).getWareHouseCode());
        // Visibility is reset on every bind because a recycled row may still show the check icon
        // from the warehouse it displayed before; the icon is then shown again only when the ids
        // match.
        holder.mView.setVisibility(View.VISIBLE);
        holder.check_iv.setVisibility(View.INVISIBLE);
        if (null != mSelectWareHouseId && mSelectWareHouseId.equals(mList.get(position).getWareHouseId())) {
            holder.check_iv.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private class ViewHolder {
        TextView shopName;
        TextView shopCode;
        ImageView check_iv;
        View mView;
    }

}
