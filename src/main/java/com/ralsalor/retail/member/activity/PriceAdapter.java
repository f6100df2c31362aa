/*
 * Lists the shop's special prices from the screen's goodsList, one row per goods with name, bar
 * code and a line of retail price, special price and discount. Tapping a row records its position
 * in screen.index and opens GoodsPriceActivity in edit mode for a result, passing the sale goods
 * id, shop id and position.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.SaleGoodsVo;

/** The shop's special prices: goods, retail price and special price; a tap opens one. */
class PriceAdapter extends BaseAdapter {

    private final NewPriceActivity screen;

    PriceAdapter(NewPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter works before the first page arrives.
        return screen.goodsList == null ? 0 : screen.goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return screen.goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row offered as convertView is reused; each call resets all three texts and replaces
        // the click listener, so a reused row never keeps another goods' data.
        View row = convertView != null ? convertView
                : screen.getLayoutInflater().inflate(R.layout.sales_goods_item, parent, false);
        SaleGoodsVo goods = screen.goodsList.get(position);
        ((TextView) row.findViewById(R.id.sales_goods_name)).setText(goods.getGoodsName());
        ((TextView) row.findViewById(R.id.sales_goods_code)).setText(goods.getGoodsBarCode());
        ((TextView) row.findViewById(R.id.sales_goods_price)).setText("零售价:" + SalesGoodsAdapter.text(goods.getRetailPrice())
                + "  特价:" + SalesGoodsAdapter.text(goods.getSalePrice()) + "  折扣:" + SalesGoodsAdapter.text(goods.getDiscountRate()));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen.index = position;
                Intent intent = new Intent(screen, GoodsPriceActivity.class);
                intent.putExtra("intet_operate_type", "edit");
                // The id is looked up at tap time from the list as it then stands, not taken when
                // the row was bound.
                intent.putExtra("intet_salesprice_id", screen.goodsList.get(position).getSaleGoodsId());
                intent.putExtra("intent_ship_id", screen.shopId);
                intent.putExtra("intent_position", position);
                screen.startActivityForResult(intent, SalesLists.REQUEST_DETAIL);
            }
        });
        return row;
    }
}
