/*
 * Adapts the goods found on the gift add screen to the shared SalesGoodsAdapter rows, reading
 * name, bar code and retail price from goodsList by position. Picking a row opens
 * GoodsPresentActivity with the promotion id and the goods' id, name, price text and bar code. The
 * gift amount and count are entered on that screen.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;

import com.ralsalor.retail.member.data.CodeSearchGoodsVo;

import java.util.List;

/** Goods found for a gift promotion. */
class PresentAddGoodsAdapter extends SalesGoodsAdapter {

    private final NewPresentAddActivity form;

    PresentAddGoodsAdapter(NewPresentAddActivity form) {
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
        Intent intent = new Intent(form, GoodsPresentActivity.class);
        intent.putExtra("intent_present_salesid", form.presentSalesId);
        intent.putExtra("intent_present_goodsid", goods.getGoodsId());
        intent.putExtra("intent_present_goods_name", goods.getGoodsName());
        // The price is sent as the same formatted text the row shows, not as a number.
        intent.putExtra("intent_present_goods_price", text(goods.getRetailPrice()));
        intent.putExtra("intent_present_goods_code", goods.getBarCode());
        form.startActivity(intent);
    }
}
