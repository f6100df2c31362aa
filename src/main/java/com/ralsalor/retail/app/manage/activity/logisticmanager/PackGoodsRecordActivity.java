/*
 * Fills three text views from the intent extras "styleCode", "styleName" and "hangTagPrice"; the
 * price is passed through the stockin_style_price format string rather than shown raw.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.os.Bundle;
import android.widget.TextView;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

/**
 * 退货单中一个款式的装箱记录：款号、款名和吊牌价。
 * The code names no request for the pack records of a return bill, so none are listed.
 */
public class PackGoodsRecordActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the three pack_record TextViews, because they are looked up and
        // cast right after setContentView.
        setContentView(R.layout.activity_pack_goods_record);
        setTitleRes(R.string.stockin_pack_record_title);
        showBackbtn();
        ((TextView) findViewById(R.id.pack_record_style_code)).setText(getIntent().getStringExtra("styleCode"));
        ((TextView) findViewById(R.id.pack_record_style_name)).setText(getIntent().getStringExtra("styleName"));
        ((TextView) findViewById(R.id.pack_record_price)).setText(
                getString(R.string.stockin_style_price, getIntent().getStringExtra("hangTagPrice")));
    }
}
