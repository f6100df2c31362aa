/*
 * Lists card cover images, drawing the same card name on each cover in a text color given by
 * setDatas. getView binds each CardSysCover row and colors its labels. loadData starts the cover
 * download, and its loader callbacks show or hide both the image and the text box to match the
 * result. setDatas must supply fontColor before any row is drawn.
 */
package com.ralsalor.retail.member.view.adpater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.card.bo.CardSysCover;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.StringUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class KindCardCoverAdapt extends BaseAdapter {

    private Context context;
    private LayoutInflater listContainer;
    private List<CardSysCover> datas;
    private RetailApplication application;
    private int count;
    private String shopName;
    /**
     * Comma-separated alpha, red, green and blue values that resetCardFont passes to Color.argb.
     */
    private String fontColor;
    private String cardName;

    public KindCardCoverAdapt(Context context, List<CardSysCover> datas) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.datas = datas;
        application = RetailApplication.getInstance();
    }

    /**
     * Replaces the list and the text values used by getView, and must run before rendering because
     * resetCardFont splits fontColor.
     */
    public void setDatas(List<CardSysCover> datas,String shopName,String cardName,String fontColor) {
        this.datas = datas;
        this.cardName=cardName;
        this.shopName=shopName;
        this.fontColor=fontColor;
        application = RetailApplication.getInstance();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        if (convertView == null) {
            // Inflated without a parent, so the item layout's root layout parameters are not
            // applied.
            convertView = listContainer.inflate(R.layout.kind_card_cover_item_view, null);
            listItemView = new ListItemView();
            listItemView.txtBox = (LinearLayout) convertView.findViewById(R.id.txtBox);
            listItemView.img = (ImageView) convertView.findViewById(R.id.img);
            listItemView.lblShop = (TextView) convertView.findViewById(R.id.lblShop);
            listItemView.lblCardName = (TextView) convertView.findViewById(R.id.lblCardName);
            listItemView.lblCardNo = (TextView) convertView.findViewById(R.id.lblCardNo);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        CardSysCover sys = datas.get(position);
        // Every row shows the same card name, with null shown as empty text.
        listItemView.lblCardName.setText(StringUtils.nullToEmpty(cardName));
        resetCardFont(listItemView.lblShop, listItemView.lblCardNo, listItemView.lblCardName);
        // With no application instance the cover is never loaded, and the image and text box stay
        // in their inflated or recycled visibility.
        if (null != application) {
            loadData(listItemView, sys, application);
        }
        return convertView;
    }

    private void resetCardFont(TextView lblShop, TextView lblCardNo,
                               TextView lblCardName) {
        // fontColor needs at least four comma-separated parts. For example, "255,51,51,51" gives
        // an opaque color with red, green and blue each 51.
        String[] fonts= fontColor.split(",");
        lblShop.setTextColor(Color.argb(ConvertUtils.toInteger(fonts[0]),
                ConvertUtils.toInteger(fonts[1]), ConvertUtils.toInteger(fonts[2]), ConvertUtils.toInteger(fonts[3])));
        lblCardNo.setTextColor(Color.argb(ConvertUtils.toInteger(fonts[0]),
                ConvertUtils.toInteger(fonts[1]), ConvertUtils.toInteger(fonts[2]), ConvertUtils.toInteger(fonts[3])));
        lblCardName.setTextColor(Color.argb(ConvertUtils.toInteger(fonts[0]),ConvertUtils.toInteger(fonts[1]),
                ConvertUtils.toInteger(fonts[2]), ConvertUtils.toInteger(fonts[3])));
    }

    static class ListItemView {
        public LinearLayout txtBox;
        public ImageView img;
        public TextView lblShop;
        public TextView lblCardName;
        public TextView lblCardNo;
    }

    /**
     * Hides both the image and the text box when loading fails and shows both on success, so a
     * cover that fails to load leaves the row with no visible content.
     */
    public void loadData(final ListItemView listView,
                         CardSysCover sys, RetailApplication application) {
        RetailApplication.imageLoader.displayImage(sys.getFilePath(), listView.img, RetailApplication.options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                listView.img.setVisibility(View.GONE);
                listView.txtBox.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                listView.img.setVisibility(View.VISIBLE);
                listView.txtBox.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

    }

}
