/*
 * Lists image folders; each row shows the folder name and uses the folder's first image as a
 * cover. The image is loaded from a file URI by the singleton image loader. Views are reused
 * through a holder kept in the view tag.
 */
package com.ralsalor.retail.app.manage.adapter.weixin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.activity.weixin.goodsmanager.ImageBucket;
import com.ralsalor.retail.app.manage.adapter.AbstractBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class AlbumFileAdapter extends AbstractBaseAdapter<ImageBucket> {

    public AlbumFileAdapter(Context context, List<ImageBucket> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.plugin_camera_select_file, null);
            holder.imageView = (ImageView) convertView.findViewById(com.ralsalor.retail.member.R.id.image_view);
            holder.lableView = (TextView) convertView.findViewById(R.id.image_label);

            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageBucket item = (ImageBucket) getItem(position);
        holder.lableView.setText(item.bucketName);
        // The cover is the first entry of the bucket's image list, so every bucket is expected to
        // hold at least one image.
        ImageLoader.getInstance().displayImage("file:///" + item.imageList.get(0).imagePath, holder.imageView);

        return convertView;
    }

    private class ViewHolder {
        public ImageView imageView;
        public TextView lableView;
    }

}
