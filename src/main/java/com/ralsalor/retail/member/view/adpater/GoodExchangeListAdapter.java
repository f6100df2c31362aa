/*
 * Builds the rows of a points-exchange list from GoodsGiftVo entries, using one layout for two
 * kinds of row. Entries of type 1 show a card fee amount with its points. All other entries show a
 * goods row with picture, name, barcode, points and two stock counts. setBacth turns on batch
 * mode, which swaps the trailing arrow for a checkbox bound to each entry's selected flag and puts
 * a header checkbox on section title rows. Header clicks reach onClick, which asks the
 * ChangeListener to select or clear every entry of that type. setTitleSelect fixes the header icon
 * state used by later getView calls.
 */
package com.ralsalor.retail.member.view.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;
import com.ralsalor.retail.member.util.ViewShowUtils;

import java.text.DecimalFormat;
import java.util.List;

public class GoodExchangeListAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<GoodsGiftVo> giftGoodsList;

    /**
     * "#" prints a whole number with no decimals, e.g. 12.4 becomes "12". "0.000" always prints
     * three decimals, e.g. 2.5 becomes "2.500".
     */
    private DecimalFormat formatNmuber = new DecimalFormat("#");
    private DecimalFormat formatNmuber1 = new DecimalFormat("0.000");

    /**
     * isBacth switches between checkbox rows and arrow rows, and isFuXie decides whether goods
     * rows show color and size.
     */
    private boolean isBacth = false;
    private boolean isFuXie = false;
    /**
     * Three states: null leaves the header background as it was last set, while true or false
     * forces the checked or unchecked drawable on the next render.
     */
    private Boolean isTitleSelect = null;
    private ChangeListener changeListener;

    /**
     * Receives the type of the tapped header's entry and whether every entry of that type should
     * now be selected.
     */
    public interface ChangeListener {
        void selectAllOrNot(int type, boolean isSelectAll);
    }

    public GoodExchangeListAdapter(Context context, List<GoodsGiftVo> giftGoods, boolean isFuXie, ChangeListener changeListener) {
        this.context = context;
        this.giftGoodsList = giftGoods;
        layoutInflater = LayoutInflater.from(context);
        this.isFuXie = isFuXie;
        this.changeListener = changeListener;

    }

    /**
     * A null list counts as empty, so getView is never asked for a row.
     */
    public int getCount() {
        return giftGoodsList != null ? giftGoodsList.size() : 0;
    }

    public Object getItem(int position) {

        return giftGoodsList != null ? giftGoodsList.get(position) : null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycles rows through ViewHolder, so every branch below must reset each view it may have
     * changed for another kind of row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.goods_info_item_layout, parent, false);
            viewHolder.txtLogoLayout = (RelativeLayout) convertView.findViewById(R.id.txtlogo_layout);
            viewHolder.txtLogo = (TextView) convertView.findViewById(R.id.txtlogo);

            //标题
            viewHolder.title = (TextView) convertView.findViewById(R.id.title_item_name);
            viewHolder.titleImg = (ImageView) convertView.findViewById(R.id.title_item_img);
            viewHolder.checkImg = (CheckBox)convertView.findViewById(R.id.content_check_img);

            viewHolder.icon = (ImageView) convertView.findViewById(R.id.ico_image);
            viewHolder.pic = (ImageView) convertView.findViewById(R.id.goods_image);
            viewHolder.name = (TextView) convertView.findViewById(R.id.goods_name);
            viewHolder.code = (TextView) convertView.findViewById(R.id.goods_barcode);
            viewHolder.goodsGiftTv = (TextView) convertView.findViewById(R.id.goods_gift);
            viewHolder.goodsShopNumber = (TextView) convertView.findViewById(R.id.goods_shop_number);
            viewHolder.goodsWeiidanNumber = (TextView) convertView.findViewById(R.id.goods_weiidan_number);
            viewHolder.goodsColorSize = (TextView) convertView.findViewById(R.id.goods_color_size);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Safe to read without a null check because getCount reports zero rows for a null list.
        final GoodsGiftVo giftGoods = giftGoodsList.get(position);
        String barCodes = "";
        // The card-fee header appears only at position 0, so type 1 entries are expected to lead
        // the list.
        if (giftGoods.getType() != null && giftGoods.getType() == 1) {
            if (position == 0) {
                viewHolder.title.setText("\u5361\u4f59\u989d");
                convertView.findViewById(R.id.title_item_layout).setVisibility(View.VISIBLE);
                if (isBacth) {
                    viewHolder.titleImg.setVisibility(View.VISIBLE);
                    viewHolder.titleImg.setOnClickListener(this);
                    if (isTitleSelect != null) {
                        if (!isTitleSelect) {
                            viewHolder.titleImg.setBackgroundResource(R.drawable.unchecked);
                        } else {
                            viewHolder.titleImg.setBackgroundResource(R.drawable.green_yes);
                        }
                    }

                    // Tag 0 lets onClick look up the entry at position 0 to decide whether to
                    // select or clear.
                    viewHolder.titleImg.setTag(0);
                } else {
                    viewHolder.titleImg.setVisibility(View.INVISIBLE);
                    viewHolder.titleImg.setOnClickListener(null);
                }
            } else {
                convertView.findViewById(R.id.title_item_layout).setVisibility(View.GONE);
            }
            viewHolder.txtLogoLayout.setVisibility(View.VISIBLE);
            viewHolder.pic.setVisibility(View.GONE);
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.goodsColorSize.setVisibility(View.GONE);
            // A null card fee shows "0". Otherwise it is rounded to a whole number, e.g. 100.0
            // prints as "100".
            String cardFee = "0";
            if (giftGoods.getCardFee() != null) {
                cardFee = formatNmuber.format(giftGoods.getCardFee());
            }
            viewHolder.txtLogo.setText(Html.fromHtml("<font color='#333333'><big><big>" + cardFee + "</big></big></font>\u5143"));
            viewHolder.code.setText(giftGoods.getName() != null ? Html.fromHtml("<font color='#333333'><big>" + giftGoods.getName() + "</big></font>") : "");
            viewHolder.goodsGiftTv.setText(giftGoods.getPoint() != null ? (formatNmuber.format(giftGoods.getPoint()) + "\u79ef\u5206" ) : ("")  );
            // Clears the goods-only texts, because this view may have been recycled from a goods
            // row.
            viewHolder.name.setText("");
            viewHolder.goodsShopNumber.setText("");
            viewHolder.goodsWeiidanNumber.setText("");
        } else {
            // Goods headers appear wherever the entry's title flag is set, not at a fixed
            // position. The header's tag is that position.
            if (giftGoods.getTitleVisible()) {
                viewHolder.title.setText("\u79ef\u5206\u5546\u54c1");
                convertView.findViewById(R.id.title_item_layout).setVisibility(View.VISIBLE);
                if (isBacth) {
                    viewHolder.titleImg.setVisibility(View.VISIBLE);
                    if (isTitleSelect != null) {
                        if (!isTitleSelect) {
                            viewHolder.titleImg.setBackgroundResource(R.drawable.unchecked);
                        } else {
                            viewHolder.titleImg.setBackgroundResource(R.drawable.green_yes);
                        }
                    }
                    viewHolder.titleImg.setOnClickListener(this);
                    viewHolder.titleImg.setTag(position);
                } else {
                    viewHolder.titleImg.setVisibility(View.INVISIBLE);
                    viewHolder.titleImg.setOnClickListener(null);
                }
            } else {
                convertView.findViewById(R.id.title_item_layout).setVisibility(View.GONE);
            }
            if (isFuXie) {
                viewHolder.goodsColorSize.setVisibility(View.VISIBLE);
                viewHolder.goodsColorSize.setText(giftGoods.getGoodsColor() + "     " + giftGoods.getGoodsSize());
            } else {
                viewHolder.goodsColorSize.setVisibility(View.GONE);
            }
            viewHolder.txtLogoLayout.setVisibility(View.GONE);
            viewHolder.pic.setVisibility(View.VISIBLE);
            // The image loader receives the picture path with a fixed suffix appended.
            RetailApplication.imageLoader.displayImage(giftGoods.getPicture() + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg", viewHolder.pic, RetailApplication.options);

            // Builds HTML for the name. Status 2 prepends an img tag whose src is a drawable
            // resource id written as decimal text, which imgGetter parses back with
            // Integer.parseInt.
            StringBuffer stringBuffer = new StringBuffer();
            if (giftGoods.getName() != null) {
                if (giftGoods.getGoodsStatus() != null && giftGoods.getGoodsStatus() == 2) {
                    stringBuffer.append("<img style='vertical-align:middle;' src='" + R.drawable.weishop_sold_out + "'/>");
                }
                stringBuffer.append(giftGoods.getName() + "  ");
            }
            if (giftGoods.getGoodsType() != null) {
                if (giftGoods.getGoodsType() == 2) {
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.icon.setImageResource(R.drawable.icon_chai);
                } else if (giftGoods.getGoodsType() == 3) {
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.icon.setImageResource(R.drawable.icon_zu);
                } else if (giftGoods.getGoodsType() == 6) {
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.icon.setImageResource(R.drawable.icon_jiagong);
                } else if (giftGoods.getGoodsType() == 4) {
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.icon.setImageResource(R.drawable.icon_cheng);
                } else {
                    viewHolder.icon.setVisibility(View.GONE);
                }
            }

            // Resolves each img source into a drawable sized to its own intrinsic bounds.
            // Html.fromHtml needs those bounds to lay the image out inline.
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    // 按资源 id 加载图片
                    drawable = context.getResources().getDrawable(Integer.parseInt(source));
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    return drawable;
                }
            };

            Spanned style =  Html.fromHtml(stringBuffer.toString(),imgGetter,null);

            viewHolder.name.setText(style);
            // A null barcode shows as an empty string.
            barCodes = giftGoods.getBarCode() != null ? giftGoods.getBarCode() : barCodes;
            viewHolder.code.setText(barCodes);
            // Unlike card-fee rows, which show nothing for null points, goods rows fall back to a
            // zero count with the same suffix.
            viewHolder.goodsGiftTv.setText(giftGoods.getPoint() != null ? (formatNmuber.format(giftGoods.getPoint()) + "\u79ef\u5206") : "0\u79ef\u5206");

            Integer goodsType = giftGoods.getGoodsType();

            String goodsShop;
            String goodsWeiidan;
            // Goods type 4 shows three-decimal stock (3 prints as "3.000") while other types round
            // to whole numbers. Each count is shown only when its limited flag is true and the
            // value is non-null; otherwise the fixed fallback label is used.
            if(goodsType!= null && giftGoods.getGoodsType() == 4){
                goodsShop =giftGoods.getLimitedGiftStore()&&giftGoods.getGiftStore()!=null ? "\u5b9e\u4f53\u6570\u91cf\uff1a"+formatNmuber1.format(giftGoods.getGiftStore()) :"\u5b9e\u4f53\u6570\u91cf\uff1a\u4e0d\u9650";
                goodsWeiidan =  giftGoods.getLimitedWXGiftStore() &&giftGoods.getWeixinGiftStore()!=null ? "\u5fae\u5e97\u6570\u91cf\uff1a"+formatNmuber1.format(giftGoods.getWeixinGiftStore()) :"\u5fae\u5e97\u6570\u91cf\uff1a\u4e0d\u9650";
            }else {
                goodsShop =giftGoods.getLimitedGiftStore()&&giftGoods.getGiftStore()!=null ? "\u5b9e\u4f53\u6570\u91cf\uff1a"+formatNmuber.format(giftGoods.getGiftStore()) :"\u5b9e\u4f53\u6570\u91cf\uff1a\u4e0d\u9650";
                goodsWeiidan =  giftGoods.getLimitedWXGiftStore() &&giftGoods.getWeixinGiftStore()!=null ? "\u5fae\u5e97\u6570\u91cf\uff1a"+formatNmuber.format(giftGoods.getWeixinGiftStore()) :"\u5fae\u5e97\u6570\u91cf\uff1a\u4e0d\u9650";
            }
            viewHolder.goodsShopNumber.setText(goodsShop);
            viewHolder.goodsWeiidanNumber.setText(goodsWeiidan);
            // When the WeChat status is anything but 2, ViewShowUtils gets false for the second
            // count under "SINGLESHOP" and "CHAINSHOP". Both counts always get false under
            // "ORGANIZATION".
            if(RetailApplication.getInstance().getWeChatStatus() != 2){
                ViewShowUtils.setViewVisibleState(viewHolder.goodsWeiidanNumber, "SINGLESHOP", false);
                ViewShowUtils.setViewVisibleState(viewHolder.goodsWeiidanNumber, "CHAINSHOP", false);
            }
            ViewShowUtils.setViewVisibleState(viewHolder.goodsWeiidanNumber, "ORGANIZATION", false);
            ViewShowUtils.setViewVisibleState(viewHolder.goodsShopNumber, "ORGANIZATION", false);
        }

        // In batch mode, each row's checkbox mirrors and updates its entry's selected flag.
        if (isBacth) {
            convertView.findViewById(R.id.next_img).setVisibility(View.GONE);
            viewHolder.checkImg.setVisibility(View.VISIBLE);
            // The tag is set before setChecked, so a listener left from a recycled row reads the
            // new position and writes back the value it was just given.
            viewHolder.checkImg.setTag(position);
            viewHolder.checkImg.setChecked(giftGoods.getSelected());
            viewHolder.checkImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position is read from the tag at event time, so the listener always
                    // updates the entry currently bound to this checkbox.
                    Integer tag = (Integer) buttonView.getTag();
                    if(tag!=null) {
                        GoodsGiftVo goodsGiftVo = giftGoodsList.get(tag);
                        goodsGiftVo.setSelected(isChecked);
                    }
                }
            });
        } else {
            viewHolder.checkImg.setVisibility(View.GONE);
            convertView.findViewById(R.id.next_img).setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only header images get a tag and this listener. Clearing isTitleSelect stops later
        // renders from overriding the background set here.
        if (v.getTag() != null) {
            isTitleSelect = null;
            GoodsGiftVo giftGoodsVo = giftGoodsList.get(Integer.parseInt(v.getTag().toString()));
            // The header entry's own selected flag decides the toggle direction: a selected entry
            // triggers clear-all, an unselected one select-all.
            boolean isSelectedAll = giftGoodsVo.getSelected();
            if (isSelectedAll) {
                v.setBackgroundResource(R.drawable.unchecked);
                changeListener.selectAllOrNot(giftGoodsVo.getType(), false);
            } else {
                v.setBackgroundResource(R.drawable.green_yes);
                changeListener.selectAllOrNot(giftGoodsVo.getType(), true);
            }
        }
    }

    static class ViewHolder {

        TextView code; // 编码
        RelativeLayout txtLogoLayout;
        TextView txtLogo;
        TextView name;
        ImageView pic;
        ImageView icon;
        ImageView goodsDown;
        TextView goodsGiftTv;

        TextView goodsShopNumber;
        TextView goodsWeiidanNumber;

        TextView title;
        ImageView titleImg;
        TextView goodsColorSize;
        CheckBox checkImg;
    }

    /**
     * Takes effect on the next getView, which shows or hides the checkboxes and the header image.
     */
    public void setBacth(boolean isBacth) {
        this.isBacth = isBacth;
    }

    public void setTitleSelect(boolean isSelect) {
        this.isTitleSelect = isSelect;
    }
}
