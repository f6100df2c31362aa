/*
 * Feeds an image grid: each cell shows the bitmap at the same index in picList as its ImageItem in
 * dataList, or a no-pictures drawable when the path contains "camera_default" or the position lies
 * past dataList. A cell's button is visible only when selectedDataList holds an item with the same
 * image id and path. Tapping a cell's image passes its position, kept on the button's tag, and the
 * button to the registered OnItemClickListener.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

public class AlbumGridViewAdapter extends BaseAdapter {
    final String TAG = getClass().getSimpleName();

    /**
     * dataList and picList are parallel: getView shows picList.get(position) for
     * dataList.get(position), so addPhoto appends to both to keep the indexes aligned.
     */
    private ArrayList<ImageItem> dataList;
    private ArrayList<ImageItem> selectedDataList;
    private Context mContext;
    private DisplayMetrics dm;
    private OnItemClickListener mOnItemClickListener;
    private ArrayList<Bitmap> picList;


    /**
     * The context is cast to Activity to read display metrics for dipToPx; any other Context type
     * throws ClassCastException here.
     */
    public AlbumGridViewAdapter(Context c, ArrayList<ImageItem> dataList, ArrayList<ImageItem> tempSelectBitmap,ArrayList<Bitmap> picList) {

        mContext = c;
        this.dataList = dataList;
        this.picList = picList;
        dm = new DisplayMetrics();
        this.selectedDataList = tempSelectBitmap;

        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    public int getCount() {

        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A cell is inflated only when no recycled view is offered; recycled cells carry their
        // ViewHolder in the tag, which skips the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plugin_camera_select_imageview, null);

            viewHolder.imageView = (ImageView) convertView.findViewById(com.ralsalor.retail.member.R.id.image_view);
            viewHolder.choosetoggle = (Button) convertView.findViewById(R.id.choosedbt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String path;
        // A null dataList or a position past its end falls back to the placeholder path.
        if (dataList != null && dataList.size() > position)
            path = dataList.get(position).imagePath;
        else
            path = "camera_default";

        if (path.contains("camera_default")) {
            viewHolder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
        } else {
            ImageItem item = dataList.get(position);

            viewHolder.imageView.setTag(item.imagePath);
            viewHolder.imageView.setImageBitmap(picList.get(position));
        }

        // The position is rewritten on each bind, so a recycled cell's click reports the position
        // it currently shows.
        viewHolder.choosetoggle.setTag(position);
        viewHolder.imageView.setOnClickListener(new ToggleClickListener(viewHolder.choosetoggle));

        boolean flg = false;
        // flg turns true on the first selected item matching this cell; both the image id and the
        // image path must be equal.
        for (int i = 0; i < selectedDataList.size(); i++) {
            ImageItem temp = selectedDataList.get(i);
            if (temp.getImageId().equals(dataList.get(position).getImageId()) && temp.getImagePath().equals(dataList.get(position).getImagePath())) {
                flg = true;
                break;
            }

        }
        if (flg) {
            viewHolder.choosetoggle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.choosetoggle.setVisibility(View.GONE);
        }


        return convertView;

    }


    private class ViewHolder {
        public ImageView imageView;
        public Button choosetoggle;
    }

    private class ToggleClickListener implements View.OnClickListener {

        Button choosebt;

        public ToggleClickListener(Button choosebt) {
            this.choosebt = choosebt;
        }

        @Override
        public void onClick(View v) {

            if (v instanceof ImageView) {
                int position = (int) choosebt.getTag();
                // Clicks are dropped when no listener is set or the stored position is no longer
                // inside dataList.
                if ((dataList != null && mOnItemClickListener != null) && (position < dataList.size())) {
                    mOnItemClickListener.onItemClick(position, choosebt);
                }
            }
        }
    }

    public int dipToPx(int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 7 dip gives
        // 10.5 + 0.5 = 11 px.
        return (int) (dip * dm.density + 0.5f);
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, Button choosetoggle);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * No notifyDataSetChanged call is made here, so the grid shows the new photo only when it is
     * next refreshed.
     */
    public void addPhoto(ImageItem photo, Bitmap bitmap) {
        this.dataList.add(photo);
        this.picList.add(bitmap);
    }

}
