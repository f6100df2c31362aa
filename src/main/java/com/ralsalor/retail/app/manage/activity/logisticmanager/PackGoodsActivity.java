/*
 * Sets the pack-bill screen's title and back button and attaches a PackGoodsAdapter over a new
 * empty list. The activity keeps no reference to that list or to the adapter, so nothing in it
 * adds rows later.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.os.Bundle;
import android.widget.ListView;

import com.ralsalor.retail.app.manage.adapter.PackGoodsAdapter;
import com.ralsalor.retail.app.manage.data.PackGoodsVo;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

/**
 * 装箱单：装好的箱子，带单号、状态与装箱日期（PackGoodsAdapter）。
 * The code names no request for the list of pack bills, so none are listed.
 */
public class PackGoodsActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold pack_goods_list as a ListView, because the lookup below casts it to
        // one.
        setContentView(R.layout.activity_pack_goods);
        setTitleRes(R.string.screenfix_pack_goods_title);
        showBackbtn();
        ((ListView) findViewById(R.id.pack_goods_list)).setAdapter(new PackGoodsAdapter(this, new ArrayList<PackGoodsVo>()));
    }
}
