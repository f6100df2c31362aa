/*
 * A plain Activity, not a TitleActivity, that only inflates the storemanager_item layout, with no
 * title bar setup or data.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.app.Activity;
import android.os.Bundle;

import com.elnolin.retail.app.manage.R;

/**
 *门店管理
 *
 */
public class RetailEMP_PFMActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storemanager_item);
	}
}
