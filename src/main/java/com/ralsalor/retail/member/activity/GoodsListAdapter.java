/*
 * One SalesGoodsAdapter serves two screens, the swap goods choice and the special price goods
 * choice, and each call picks one by testing the screen's type. Swap rows are CodeSearchGoodsVo
 * and price rows are GoodsVo, so every field accessor branches. pick opens GoodsSwapActivity or
 * GoodsPriceActivity with the extras that screen reads.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;

import com.ralsalor.retail.member.data.CodeSearchGoodsVo;
import com.ralsalor.retail.member.data.GoodsVo;

import java.util.List;

/** Goods found for a swap promotion or for a special price. */
class GoodsListAdapter extends SalesGoodsAdapter {

    GoodsListAdapter(NewSwapAddActivity screen) {
        super(screen);
    }

    GoodsListAdapter(NewPriceAddActivity screen) {
        super(screen);
    }

    @Override
    List<?> rows() {
        // Only these two screen types reach the constructors, so anything that is not a swap
        // screen is cast to NewPriceAddActivity.
        return screen instanceof NewSwapAddActivity ? ((NewSwapAddActivity) screen).goodsList : ((NewPriceAddActivity) screen).goodsList;
    }

    @Override
    String name(int position) {
        return screen instanceof NewSwapAddActivity ? swap(position).getGoodsName() : price(position, 0);
    }

    @Override
    String code(int position) {
        return screen instanceof NewSwapAddActivity ? swap(position).getBarCode() : price(position, 1);
    }

    @Override
    String price(int position) {
        return screen instanceof NewSwapAddActivity ? text(swap(position).getRetailPrice()) : price(position, 2);
    }

    private CodeSearchGoodsVo swap(int position) {
        return ((NewSwapAddActivity) screen).goodsList.get(position);
    }

    /**
     * field picks the column: 0 gives the name, 1 the bar code, and any other value the retail
     * price text. Example: code(3) on the price screen reads goodsList.get(3).getBarCode().
     */
    private String price(int position, int field) {
        GoodsVo goods = ((NewPriceAddActivity) screen).goodsList.get(position);
        return field == 0 ? goods.getGoodsName() : field == 1 ? goods.getBarCode() : text(goods.getPetailPrice());
    }

    @Override
    void pick(int position) {
        if (screen instanceof NewSwapAddActivity) {
            NewSwapAddActivity form = (NewSwapAddActivity) screen;
            CodeSearchGoodsVo goods = swap(position);
            Intent intent = new Intent(form, GoodsSwapActivity.class);
            intent.putExtra("intent_salesswap_salesid", form.salesId);
            // These extras are looked up by key on the receiving screen, so the keys must stay
            // spelled exactly as written here.
            intent.putExtra("intet_salesswap_id", goods.getGoodsId());
            intent.putExtra("intet_salesswap_goodsname", goods.getGoodsName());
            intent.putExtra("intet_salesswap_petailprice", text(goods.getRetailPrice()));
            intent.putExtra("intet_salesswap_barcode", goods.getBarCode());
            form.startActivity(intent);
        } else {
            NewPriceAddActivity form = (NewPriceAddActivity) screen;
            Intent intent = new Intent(form, GoodsPriceActivity.class);
            // The price form opens in add mode with only the goods id and the shop id. Unlike the
            // swap branch, no name, price or code is passed.
            intent.putExtra("intet_operate_type", "add");
            intent.putExtra("intet_salesprice_id", form.goodsList.get(position).getGoodsId());
            intent.putExtra("intent_ship_id", form.shipId);
            form.startActivity(intent);
        }
    }
}
