/*
 * Binds goods to rows with a thumbnail, a name, a barcode and a retail price, reusing each
 * inflated row through a ViewHolder kept in the view tag. The name is built as a small HTML string
 * that may start with an inline image. When Html.fromHtml renders it, an ImageGetter turns that
 * image into a drawable.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnolin.retail.app.manage.R;

import java.util.List;

@SuppressLint("InflateParams")
public class StockRemindSettingGoodsAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<GoodsVo> data;


    public StockRemindSettingGoodsAdapter(Context context, List<GoodsVo> data) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A fresh row is inflated and its child views are looked up once; a recycled row takes the
        // cached holder from its tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_good_with_image, null);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(com.ralsalor.http.R.id.image);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.barCode = (TextView) view.findViewById(R.id.barcode);
            holder.price = (TextView) view.findViewById(R.id.price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ImageView image = holder.image;
        GoodsVo vo = data.get(position);

        if (vo != null) {
            String url = vo.getFilePath();
            // An empty path shows the no_pic resource instead of asking the image loader.
            if (StringUtils.isEmpty(url) || StringUtils.isEquals(url, "")) {
                image.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.no_pic));
            } else {
                ImageLoader.getInstance().displayImage(url, image);
            }

            if (url != null) {
                ImageLoader.getInstance().displayImage(url, holder.image);
            }
            StringBuffer html = new StringBuffer();
            if (null != vo.getGoodsName()) {
                // The leading image is added only when the name is non-null and the status is
                // non-null and equal to 2; a null name leaves the HTML, and so the text, empty.
                if (vo.getUpDownStatus() != null && vo.getUpDownStatus() == 2) {
                    // the src is a drawable resource id resolved by the image getter below
                    html.append("<img style='vertical-align:middle;' src='2131232249'/>");
                }

                html.append(" " + vo.getGoodsName());
            }

            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                public Drawable getDrawable(String source) {
                    // The img src is read as a resource id, so a non-numeric src would throw
                    // NumberFormatException here.
                    int id = Integer.parseInt(source);
                    Drawable drawable = mContext.getResources().getDrawable(id);
                    if (drawable != null) {
                        // Bounds are set to the intrinsic size because a drawable returned to Html
                        // without bounds is drawn with no size.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                    return drawable;
                }
            };
            Spanned span = Html.fromHtml(html.toString(), imgGetter, null);
            holder.name.setText(span);
            String barCode = vo.getBarCode();
            // A null barcode falls back to an empty string and a null price to "0.00", so neither
            // shows as the text null. For example, a price of "12.50" is shown as ¥12.50.
            if (barCode == null) {
                barCode = "";
            }
            holder.barCode.setText(barCode + "");
            String price = vo.getPetailPrice();
            if (price == null) {
                price = "0.00";
            }
            holder.price.setText("¥" + price);
        }
        return view;
    }


    private class ViewHolder {
        ImageView image;
        TextView name;
        TextView barCode;
        TextView price;
    }
}
