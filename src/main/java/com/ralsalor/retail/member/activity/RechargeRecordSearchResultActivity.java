/*
 * Result screen for recharge record searches: onCreate sets the layout, then findViews sets the
 * title and back button and binds the list view, which this class gives no adapter.
 */
package com.ralsalor.retail.member.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.ralsalor.retail.member.R;

public class RechargeRecordSearchResultActivity extends TitleActivity {

	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_record_search_result_layout);

		findViews();
	}

	private void findViews() {
		setTitleRes(R.string.recharge_record);
		showBackbtn();
		mListView = (ListView) findViewById(R.id.recharge_record_search_result_lv);
	}

}
