/*
 * Shows a list of goods rows, each with the goods name, a code line and a delete icon. getView
 * fills a recycled or newly inflated row and stores the row position in the delete icon's tag. The
 * adapter itself listens to every delete icon and hands the clicked view to the Callback, which
 * can read that tag to tell which GoodsVo was tapped.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.GoodsVo;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class RelevanceGoodsItem extends BaseAdapter implements View.OnClickListener {
    /**
     * The caller's list is kept by reference, so getCount and getView always read its current
     * contents.
     */
    private List<GoodsVo> GoodsVos;
    private Context mContext;
    private LayoutInflater inflater;
    private RelevanceGoodsItem.Callback mCallback;

    public RelevanceGoodsItem(Context context, List<GoodsVo> objects, RelevanceGoodsItem.Callback callback) {
        mContext = context;
        GoodsVos = objects;
        inflater = LayoutInflater.from(context);
        mCallback = callback;
    }

    @Override
    public int getCount() {
        return GoodsVos.size();
    }

    @Override
    public Object getItem(int position) {
        return GoodsVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are added or removed.
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and wired once; a recycled row gets its cached views back from the
        // holder stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.relevance_goods_item, parent, false);
            holder.name = (TextView) view.findViewById(R.id.relevance_goods_name);
            holder.bar = (TextView)view.findViewById(R.id.relevance_goods_bar);
            holder.billdelete = (ImageView) view.findViewById(R.id.relevance_goods_delete);
            // One listener, this adapter, serves every row's delete icon, so onClick tells rows
            // apart only through the icon's tag.
            holder.billdelete.setOnClickListener(this);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // the delete button carries the current row position, also for recycled views
        holder.billdelete.setTag(position);
       GoodsVo GoodsVo = GoodsVos.get(position);
        // The null check comes first because the comparison with 101 unboxes the value and would
        // throw on null; kind 101 selects a different label prefix.
        if (RetailApplication.getIndustryKind()!=null && RetailApplication.getIndustryKind()==101){
            // A missing barcode shows the prefix alone rather than the text "null".
            if (GoodsVo.getBarCode() != null) {
                holder.bar.setText("款号:" + GoodsVo.getBarCode());
            } else {
                holder.bar.setText("款号:");
            }
        }else{
            if (GoodsVo.getBarCode() != null) {
                holder.bar.setText("条形码:" + GoodsVo.getBarCode());
            } else {
                holder.bar.setText("条形码:");
            }
        }

        if (GoodsVo.getGoodsName() != null) {
            holder.name.setText(GoodsVo.getGoodsName());
        } else {
            holder.name.setText("无");
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // The clicked icon is passed on unchanged, so the receiver reads its tag to get the row
        // position.
        mCallback.click(v);
    }


    public interface Callback {
        public void click(View v);
    }

    class ViewHolder {
        TextView name;
        TextView bar;
        ImageView  billdelete;
    }
}
