package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.os.Bundle;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

/**
 * 门店调拨。
 * The code names no request for the list of allocation bills, so none are listed.
 */
public class StoreAllocationActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_allocation);
        setTitleRes(R.string.screenfix_store_allocation_title);
        showBackbtn();
    }
}
