/*
 * Binds goods to rows showing a rounded thumbnail, a name, a barcode and, depending on a flag, the
 * purchase price. Each row's ImageView is tagged with the url it asked for. The image loader
 * callbacks compare against that tag, so only the latest request for a row can change its picture.
 * The price flag is fixed at construction, and the two-argument constructor sets it to "false".
 */
package com.ralsalor.retail.app.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class StoreAddGoodsAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<GoodsVo> list = new ArrayList<GoodsVo>();
    /**
     * Compared as a string: exactly "false" hides the price, and any other value shows it.
     */
    private String isPrice;

    public StoreAddGoodsAdapter(Context context, List<GoodsVo> list) {
        this.list = list;
        isPrice = "false";
        mLayoutInflater = LayoutInflater.from(context);
    }

    public StoreAddGoodsAdapter(Context context, List<GoodsVo> list, String isPrice) {
        this.list = list;
        this.isPrice = isPrice;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not goods ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.stock_add_goods_item, null);
            holder = new ViewHolder();
            holder.goods_name = (TextView) view.findViewById(R.id.goods_name);
            holder.goods_price = (TextView) view.findViewById(R.id.goods_price);
            holder.imageView = (ImageView) view.findViewById(R.id.imageView);
            holder.goods_code = (TextView) view.findViewById(R.id.goods_code);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ImageView imageView = holder.imageView;
        if (list.get(position) != null) {
            String url = list.get(position).getFileNameSmall();
            if (url != null && url.length() > 4 && !"http".equals(url.substring(0, 4))) {
                url = list.get(position).getFilePath() + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg";
            }
            // The tag must be set before loading starts so the callbacks below can tell whether
            // the row still wants this url.
            imageView.setTag(url);
            if (StringUtils.isEmpty(url) || StringUtils.isEquals(url, "")) {
                holder.imageView.setImageResource(R.drawable.no_pic);
            } else {
                // loadImage is not bound to the view, so a load that finishes after the row is
                // recycled to another url is dropped.
                ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View loadedView) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        // A failure for a url the row no longer shows is ignored; otherwise the
                        // placeholder replaces the image.
                        if (!s.equals(imageView.getTag())) {
                            return;
                        }
                        imageView.setImageResource(R.drawable.no_pic);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
                        if (!imageUri.equals(imageView.getTag())) {
                            return;
                        }
                        // A null bitmap falls back to the placeholder; a real one is redrawn with
                        // corners rounded by 5 before display.
                        if (loadedImage == null) {
                            imageView.setImageResource(R.drawable.no_pic);
                        } else {
                            imageView.setImageBitmap(ImageUtil.getRoundedCornerBitmap(loadedImage, 5));

                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }

                });
            }
            // The empty-string prefix turns a null name into the text null.
            holder.goods_name.setText("" + list.get(position).getGoodsName());
            // The barcode is read from getBarcode first and falls back to getBarCode only when
            // that is null.
            String goodsCode = list.get(position).getBarcode();
            if (goodsCode == null) {
                goodsCode = list.get(position).getBarCode();
            }
            holder.goods_code.setText("条形码: " + goodsCode);

            // In "false" mode the price view is hidden; otherwise it shows the purchase price
            // after "¥:".
            if (isPrice.equals("false")) {
                holder.goods_price.setVisibility(View.GONE);
            } else {
                holder.goods_price.setText("¥:" + list.get(position).getPurchasePrice());
            }

        }
        return view;
    }

    private class ViewHolder {
        TextView goods_name;
        TextView goods_price;
        ImageView imageView;
        TextView goods_code;
    }
}
