/*
 * Lists points-exchange gift goods and adds one blank footer row after the last item, so it uses
 * two view types. Each item row shows the name and stock count, plus either colour, size and inner
 * code (industry kind 101) or points and bar code. In select mode a checkbox replaces the picture
 * and writes into the caller's boolean array by position. Outside select mode the picture is
 * loaded asynchronously, and the URL set as the view's tag makes the load callback drop any bitmap
 * that arrives after the row has been reused for another item. getData hands out the adapter's own
 * list.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.util.ImageLoader;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;
import com.ralsalor.retail.member.util.CacheImageLoader;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商品库存的Adapter
 */
@SuppressLint("InflateParams")
public class PointGoodsStockAdapter extends BaseAdapter {
    /**
     * The constructors replace this default with the caller's list, which may be null; getCount
     * treats null as empty.
     */
    private List<GoodsGiftVo> mList = new ArrayList<GoodsGiftVo>();

    private LayoutInflater mLayoutInflater;

    /**
     * Set only by the second constructor; it must cover every item position whenever mSelectMode
     * is true, because getView indexes it directly.
     */
    private boolean[] selectStatus;
    private boolean mSelectMode = false;

    private CacheImageLoader mImageLoader;
    /**
     * The view type values must lie in 0 to getViewTypeCount()-1, so 0 and 1 match the count of 2
     * returned below.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    /**
     * Select mode stays off here and selectStatus stays null, which is only safe because the array
     * is read only in select mode.
     */
    public PointGoodsStockAdapter(Context context, List<GoodsGiftVo> selectGoodInfos) {
        super();
        this.mList = selectGoodInfos;
        mLayoutInflater = LayoutInflater.from(context);
        mImageLoader = new CacheImageLoader(context);
    }

    public PointGoodsStockAdapter(Context context, List<GoodsGiftVo> selectGoodInfos, boolean[] selectStatus,
                              boolean selectMode) {
        super();
        this.mList = selectGoodInfos;
        mLayoutInflater = LayoutInflater.from(context);
        mImageLoader = new CacheImageLoader(context);
        this.selectStatus = selectStatus;
        this.mSelectMode = selectMode;
    }

    @Override
    public int getCount() {
        // The extra row is the footer: 3 goods give 4 rows, positions 0 to 2 for items and 3 for
        // the footer; an empty or null list gives 0 rows and no footer.
        if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            return mList.size() + 1;
        }
    }

    @Override
    public GoodsGiftVo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index mList.size(), one past the last item.
        if (position ==  mList.size()) {
            return TYPE_2;
        } else {
            return TYPE_1;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder viewHolder = null;
        ViewHolder2 viewHolder2 = null;
        // ListView passes back only a recycled view of the same type, so the tag cast in the else
        // branch matches the holder class created here.
        if (convertView == null) {
            switch (viewType) {
                case TYPE_1:
                    viewHolder = new ViewHolder();
                    convertView = mLayoutInflater.inflate(R.layout.point_goods_item, parent, false);
                    viewHolder.name = (TextView) convertView.findViewById(R.id.exchange_goods_item_name);
                    viewHolder.numer = (TextView) convertView.findViewById(com.ralsalor.retail.member.R.id.exchange_goods_item_point);
                    viewHolder.pic = (ImageView) convertView.findViewById(R.id.exchange_goods_item_img);
                    viewHolder.code = (TextView) convertView.findViewById(R.id.exchange_goods_goods_item_code);
                    viewHolder.codeName = (TextView) convertView.findViewById(com.ralsalor.retail.member.R.id.exchange_goods_goods_item_code_name);
                    viewHolder.codeLl = (LinearLayout) convertView.findViewById(R.id.exchange_goods_goods_item_code_name_ll);
                    viewHolder.point = (TextView) convertView.findViewById(R.id.exchange_goods_item_price);
                    viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.good_checkbox);
                    convertView.setTag(viewHolder);
                    break;
                case TYPE_2:
                    viewHolder2 = new ViewHolder2();
                    // Inflated without a parent, so the layout parameters declared on the footer
                    // layout's root are not applied.
                    convertView = mLayoutInflater.inflate(R.layout.bottom_blank_white_item,
                            null);
                    viewHolder2.bottomTv = (TextView) convertView.findViewById(R.id.bottom_blank);
                    convertView.setTag(viewHolder2);
                    break;
            }
        } else {
            switch (viewType) {
                case TYPE_1:viewHolder = (ViewHolder) convertView.getTag();break;
                case TYPE_2:viewHolder2 =(ViewHolder2)  convertView.getTag();break;
            }

        }
        if (viewType == TYPE_1) {
            GoodsGiftVo exchangeGoodsVo = mList.get(position);
            if (exchangeGoodsVo.getName() != null)
                viewHolder.name.setText(exchangeGoodsVo.getName());
            else
                viewHolder.name.setText("");
            viewHolder.point.setVisibility(View.VISIBLE);
            // Industry kind 101 reuses the point line for colour and size, shown only when both
            // are present, and the code line for the inner code, with a fallback text when it is
            // missing.
            if (RetailApplication.getIndustryKind()!=null&&RetailApplication.getIndustryKind()==101) {
                if (exchangeGoodsVo.getGoodsColor() != null&&exchangeGoodsVo.getGoodsSize()!=null)
                    viewHolder.point.setText("颜色: " + exchangeGoodsVo.getGoodsColor()+"    尺码:" +exchangeGoodsVo.getGoodsSize());
                else
                    viewHolder.point.setText("");
                viewHolder.codeLl.setVisibility(View.VISIBLE);
                if (exchangeGoodsVo.getInnerCode() != null)
                    viewHolder.code.setText(exchangeGoodsVo.getInnerCode());
                else
                    viewHolder.code.setText("无");
            }else {
                // Other industries show points, defaulting to 0, and the bar code, with the same
                // fallback text.
                if (exchangeGoodsVo.getPoint() != null)
                    viewHolder.point.setText("积分: " + exchangeGoodsVo.getPoint());
                else
                    viewHolder.point.setText("积分: 0");
                viewHolder.codeLl.setVisibility(View.VISIBLE);
                if (exchangeGoodsVo.getBarCode() != null)
                    viewHolder.code.setText(exchangeGoodsVo.getBarCode());
                else
                    viewHolder.code.setText("无");
            }
            // intValue() drops any fraction from the stock number, so 12.7 shows as 12.
            if (exchangeGoodsVo.getGiftGoodsNumber() != null)
                viewHolder.numer.setText("库存数: " + exchangeGoodsVo.getGiftGoodsNumber().intValue());
            else
                viewHolder.numer.setText("库存数: 0");
            
             //selectMode  可多选

            if (mSelectMode) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // The listener is bound before setChecked, so restoring the state on a recycled
                // checkbox writes only to this row's own slot.
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectStatus[position] = isChecked;

                    }
                });
                viewHolder.checkBox.setChecked(selectStatus[position]);
                // The picture is hidden while selecting, and the image load below is skipped in
                // this mode.
                viewHolder.pic.setVisibility(View.GONE);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.pic.setVisibility(View.VISIBLE);

            }

            // The tag is set even when the picture is null, so a late bitmap for the item that
            // previously used this view fails the tag comparison and is discarded.
            viewHolder.pic.setTag(exchangeGoodsVo.getPicture());
            if (!mSelectMode && exchangeGoodsVo.getPicture() != null) {
                try {
                    mImageLoader.loadImage(exchangeGoodsVo.getPicture()+"@1e_144w_144h_1c_0i_1o_90Q_1x.jpg", viewHolder.pic, new ImageLoader.OnLoadListener() {
                        @Override
                        public void onLoad(Bitmap bitmap, View view) {
                            // The bitmap is shown, with rounded corners, only if the view still
                            // carries this item's picture URL as its tag.
                            if (bitmap != null && exchangeGoodsVo.getPicture().equals(view.getTag()))
                                ((ImageView) view).setImageBitmap(CommonUtils.getRoundedCornerBitmap(bitmap));

                        }
                    });
                } catch (Exception e) {
                    // An exception thrown while starting the load leaves the placeholder image in
                    // place of the picture.
                    viewHolder.pic.setImageResource(R.drawable.no_pic);
                }
            } else {
                // Select mode or a missing picture shows the placeholder, which also replaces any
                // image left from the row's earlier item.
                viewHolder.pic.setImageResource(R.drawable.no_pic);
            }

        }
        return convertView;
    }

    class ViewHolder2 {
        public TextView bottomTv;
    }

    class ViewHolder {

        public TextView name;
        public TextView point;
        public TextView numer;
        public ImageView pic;
        public TextView code;
        public TextView codeName;
        public LinearLayout codeLl;
        public CheckBox checkBox;
    }

    /**
     * Returns the adapter's own list reference, so changes the caller makes to it appear in the
     * adapter.
     */
    public List<GoodsGiftVo> getData() {
        return mList;
    }

}
