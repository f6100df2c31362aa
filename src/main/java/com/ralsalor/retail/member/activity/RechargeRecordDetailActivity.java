/*
 * Shows the detail screen for one recharge record. onCreate sets the layout, and findViews sets
 * the title and back button, then binds views for the member name, recharge and gift amounts, pay
 * type, cashier number, recharge time and the help icon. This class writes no values to these
 * views and attaches no listeners.
 */
package com.ralsalor.retail.member.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

public class RechargeRecordDetailActivity extends TitleActivity {

	private TextView  mNameTv;
	private TextView  mRechargeNumTv;
	private TextView  mGiftMoneyTv;
	private TextView  mPayTypeTv;
	private TextView  mCasherNumTv;
	private TextView  mRechargeTimeTv;
    private ImageView mHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_record_detail_layout);
		findViews();
	}

	private void findViews() {
		setTitleRes(R.string.recharge_record);
		showBackbtn();
		mNameTv = (TextView) findViewById(R.id.recharge_record_detail_member_name);
		mRechargeNumTv = (TextView) findViewById(R.id.recharge_record_detail_recharge_money);
		mGiftMoneyTv = (TextView) findViewById(R.id.recharge_record_detail_donation_money);
		mPayTypeTv = (TextView) findViewById(R.id.recharge_record_detail_pay_type);
		mCasherNumTv = (TextView) findViewById(R.id.recharge_record_detail_cashier_number);
		mRechargeTimeTv = (TextView) findViewById(R.id.recharge_record_detail_recharge_time);
		mHelp = (ImageView) findViewById(R.id.recharge_record_detail_help);
	}
}
