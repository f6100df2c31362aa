/*
 * Adapts a list of GoodsVo into rows, each with a square rounded-corner thumbnail, the goods name,
 * a barcode or style code, and a delete icon. The thumbnail comes from the goods' embedded image
 * bytes when there are any. Otherwise it is loaded asynchronously from the small-file path, and
 * failing that a placeholder is shown. The list is held by reference, so the owner changes it in
 * place and calls notifyDataSetChanged; setData swaps it. Each delete icon carries its row
 * position as its tag and forwards taps to the Callback given at construction, which reads that
 * tag to find the row.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class DoubleGoodsItem extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater layoutInflater;



    /**
     * Only replaces the backing reference; rows refresh after the owner calls
     * notifyDataSetChanged.
     */
    public void setData(List<GoodsVo> data) {
        this.data = data;
    }

    private List<GoodsVo> data;

    public DoubleGoodsItem(Context context, List<GoodsVo> data,Callback callback) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
        mCallback = callback;
    }

    public int getCount() {
        // A null list yields zero rows instead of an exception.
        return null == data ? 0 : data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        try {

            // Goods ids are strings: a numeric id such as "1024" gives 1024, while a null or
            // non-numeric id falls into the catch and gives -1.
            return Long.parseLong(data.get(position).getGoodsId());
        } catch (Exception e) {
            return -1;
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled row that already holds this layout and is refilled
        // below.
        if (convertView == null) {
                convertView = layoutInflater
                        .inflate(R.layout.item_double_goods_with_image, null);
        }

        GoodsVo mGoodsVo = data.get(position);
        String imagepath = mGoodsVo.getFilePathSmall();
        final ImageView imageView = (ImageView) convertView
                .findViewById(R.id.double_goods_image);
        byte[] temp = mGoodsVo.getFile();
        // Clearing the tag first matters for recycled rows. A path load started for the row's
        // previous goods then fails the tag check in its callbacks and cannot overwrite this
        // image.
        imageView.setTag(null);
        if (temp == null || temp.length == 0) {
            // With no bytes and no path, the placeholder is shown.
            if (imagepath != null) {
                // The load is asynchronous and writes to the captured imageView; the view is tagged
                // with its path so a late result for a recycled row is dropped.
                imageView.setTag(imagepath);
                ImageLoader.getInstance().loadImage(imagepath,
                        new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri,
                                                         View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri,
                                                        View view, FailReason failReason) {
                                if (!imageUri.equals(imageView.getTag())) {
                                    return;
                                }
                                imageView
                                        .setImageResource(R.drawable.no_pic);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View view, Bitmap loadedImage) {
                                if (!imageUri.equals(imageView.getTag())) {
                                    return;
                                }
                                // A completed load without a bitmap is treated like a failure.
                                if (loadedImage == null) {
                                    imageView
                                            .setImageResource(R.drawable.no_pic);
                                    return;
                                }
                                // Loaded images are rounded with radius 5 but are not cropped or
                                // scaled, unlike the byte-array branch.
                                imageView.setImageBitmap(ImageUtil
                                        .getRoundedCornerBitmap(loadedImage, 5));
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri,
                                                           View view) {

                            }
                        });
            } else {
                imageView.setImageResource(R.drawable.no_pic);
            }

        } else {
            try {
                // If the bytes cannot be decoded, decodeByteArray returns null and getWidth
                // throws, so the catch shows the placeholder.
                Bitmap bitmap = BitmapFactory.decodeByteArray(temp, 0,
                        temp.length);

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // crop to a centered square before scaling
                if(height < width){
                    // Example: a bitmap 200 wide and 100 high yields a 100x100 square starting at
                    // x = 50; a taller bitmap is offset on y instead.
                    bitmap = Bitmap.createBitmap(bitmap, (width - height) / 2, 0, height, height);
                }else{
                    bitmap = Bitmap.createBitmap(bitmap, 0, (height - width) / 2, width, width);
                }
                // The square is scaled to 144x144 without filtering, then rounded with radius 5.
                bitmap = Bitmap.createScaledBitmap(bitmap, 144, 144, false);
                if (null == bitmap) {
                    imageView.setImageResource(R.drawable.no_pic);
                } else {
                    imageView.setImageBitmap(ImageUtil.getRoundedCornerBitmap(bitmap, 5));
                }
            } catch (Exception e) {
                e.printStackTrace();
                imageView.setImageResource(R.drawable.no_pic);
            }
        }
            ((TextView) convertView.findViewById(R.id.double_goods_name)).setText(mGoodsVo.getGoodsName());
        // Industry kind 101 labels the code as a style number (款号), and any other or unset kind
        // labels it as a barcode (条形码); both show getBarCode.
        if(RetailApplication.getIndustryKind()!=null&&RetailApplication.getIndustryKind().intValue()==101){
            ((TextView) convertView.findViewById(R.id.double_goods_code)).setText("款号:"+mGoodsVo.getBarCode());
        }else{
            ((TextView) convertView.findViewById(R.id.double_goods_code)).setText("条形码:"+mGoodsVo.getBarCode());
        }
        ((ImageView) convertView.findViewById(R.id.double_goods_dele)).setOnClickListener(this);

        ((ImageView) convertView.findViewById(R.id.double_goods_dele)).setTag(position);
        return convertView;
    }

    private Context mContext;

    private  Callback mCallback;

    @Override
    public void onClick(View v) {
// The tapped icon is passed on unchanged; the callback reads its Integer tag.
mCallback.click(v);
    }
    public interface Callback{
        void  click(View v);
    }

}
