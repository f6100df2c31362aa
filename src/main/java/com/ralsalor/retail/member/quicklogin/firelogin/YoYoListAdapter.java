/*
 * Adapts a list of server entries for RecyclerView, showing one text row per entry labeled with
 * its config name and passing the tapped entry to an ItemOnClickListener. It keeps the caller's
 * list reference, so changes to that list appear only once the adapter is notified or replaced.
 */
package com.ralsalor.retail.member.quicklogin.firelogin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.quicklogin.vo.ServerResultVo;

import java.util.List;

public class YoYoListAdapter extends RecyclerView.Adapter{
    private  List<ServerResultVo> mServerResultVos;
    private Context mContext;
    ItemOnClickListener mItemOnClickListener;
    public YoYoListAdapter(Context context, List<ServerResultVo> mServerResultVos, ItemOnClickListener mItemOnClickListener){
        this.mContext = context;
        // Stores the list reference itself; FireLoginListDialog clears and refills that same list.
        this.mServerResultVos = mServerResultVos;
        this.mItemOnClickListener = mItemOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.yoyo_server_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so this check passes for every holder made by
        // onCreateViewHolder.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder mItemViewHolder = (ItemViewHolder) holder;
            // Declared final so the click handler captures this row's entry; the listener is set
            // again on each bind because holders are recycled across positions.
            final ServerResultVo serverResultVo = mServerResultVos.get(position);
            mItemViewHolder.mTextView.setText(serverResultVo.getConfigName());
            mItemViewHolder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemOnClickListener.itemClick(serverResultVo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mServerResultVos.size();
    }
    class  ItemViewHolder extends RecyclerView.ViewHolder{
        TextView  mTextView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView)itemView.findViewById(R.id.yoyo_text);
        }
    }
    /**
     * Package-private, so only classes in this package, such as FireLoginListDialog, can implement
     * it.
     */
    interface  ItemOnClickListener{
        void itemClick(ServerResultVo mServerResultVo);
    }
}
