/*
 * Shows device images in a grid and marks those present in a selection list. The caller owns that
 * list and shares it with this adapter. getView draws each mark from list membership. setCheck
 * adds or removes an item and updates the mark on the given row at once, without refreshing the
 * whole grid.
 */
package com.ralsalor.retail.app.manage.adapter.weixin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsalor.retail.app.manage.activity.weixin.goodsmanager.ImageItem;
import com.ralsalor.retail.app.manage.adapter.AbstractBaseAdapter;
import com.ralsalor.retail.member.util.ImageManager;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class AlbumAdapter extends AbstractBaseAdapter<ImageItem> {

    /**
     * Membership is tested with the list's contains, so ImageItem equality decides what counts as
     * selected.
     */
    private List<ImageItem> mCheckedData;

    public AlbumAdapter(Context context, List<ImageItem> listData,
                        List<ImageItem> mCheckedData) {
        super(context, listData);
        this.mCheckedData = mCheckedData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.plugin_camera_select_imageview, null);
            holder.imageView = (ImageView) convertView.findViewById(com.ralsalor.retail.member.R.id.image_view);
            holder.choosetoggle = convertView.findViewById(R.id.choosedbt);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageItem item = (ImageItem) getItem(position);

        if (mCheckedData != null && mCheckedData.contains(item)) {
            holder.choosetoggle.setVisibility(View.VISIBLE);
        } else {
            holder.choosetoggle.setVisibility(View.GONE);
        }

        // The local path is turned into a file URI for the shared image loader.
        ImageManager.imageLoader.displayImage("file:///" + item.imagePath, holder.imageView);

        return convertView;
    }

    /**
     * The view must come from getView, because its tag holds the holder. The selection list must
     * not be null here, since no check is made before contains.
     */
    public void setCheck(int position, View view) {
        ImageItem item = (ImageItem) getItem(position);
        boolean isChecked = mCheckedData.contains(item);
        ViewHolder holder = (ViewHolder) view.getTag();
        if (isChecked) {
            mCheckedData.remove(item);
            holder.choosetoggle.setVisibility(View.INVISIBLE);
        } else {
            mCheckedData.add(item);
            holder.choosetoggle.setVisibility(View.VISIBLE);
        }
    }

    private class ViewHolder {
        public ImageView imageView;
        public View choosetoggle;
    }

}
