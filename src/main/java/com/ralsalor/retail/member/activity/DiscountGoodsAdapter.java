/*
 * Feeds the shared SalesGoodsAdapter from the second-item goods choice screen's goodsList. Each
 * row shows the goods name, bar code and retail price. Picking a row opens GoodsDiscountActivity
 * for that goods within the promotion this screen was opened for.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;

import com.ralsalor.retail.member.data.CodeSearchGoodsVo;

import java.util.List;

/** Goods found for a second-item discount promotion. */
class DiscountGoodsAdapter extends SalesGoodsAdapter {

    private final NewDiscountAddActivity form;

    DiscountGoodsAdapter(NewDiscountAddActivity form) {
        super(form);
        this.form = form;
    }

    @Override
    List<?> rows() {
        return form.goodsList;
    }

    @Override
    String name(int position) {
        return form.goodsList.get(position).getGoodsName();
    }

    @Override
    String code(int position) {
        return form.goodsList.get(position).getBarCode();
    }

    @Override
    String price(int position) {
        return text(form.goodsList.get(position).getRetailPrice());
    }

    @Override
    void pick(int position) {
        CodeSearchGoodsVo goods = form.goodsList.get(position);
        Intent intent = new Intent(form, GoodsDiscountActivity.class);
        // salesId ties the chosen goods to the form's promotion; the goods id, name, price and
        // code describe the tapped row.
        intent.putExtra("intent_discount_salesid", form.salesId);
        intent.putExtra("intent_discount_id", goods.getGoodsId());
        intent.putExtra("intent_discount_goods_name", goods.getGoodsName());
        // The price is sent as the same text the row shows, produced by text from the retail
        // price.
        intent.putExtra("intent_discount_goods_price", text(goods.getRetailPrice()));
        intent.putExtra("intent_discount_goods_code", goods.getBarCode());
        form.startActivity(intent);
    }
}
