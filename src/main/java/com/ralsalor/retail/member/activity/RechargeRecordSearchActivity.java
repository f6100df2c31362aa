/*
 * Sets up the recharge record search form. onCreate sets the layout, then findViews sets the title
 * and back button and binds the start time, end time and pay type rows, the search button and the
 * help icon. This class attaches no listeners, so binding is all that happens here.
 */
package com.ralsalor.retail.member.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;


public class RechargeRecordSearchActivity extends TitleActivity {
     
	private LinearLayout mStartTimeLl;
	private TextView     mStartTimeTv;
	private LinearLayout mEndTimeLl;
	private TextView     mEndTimeTv;
	private LinearLayout mPayTypeLl;
	private TextView     mPayTypeTv;
	private Button       mSearch;
    private ImageView    mHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_record_search_layout);

        findViews();
    }

    private void findViews() {
        setTitleRes(R.string.recharge_record);
        showBackbtn();
        // Each criterion pairs a LinearLayout row with a TextView that holds its value: start
        // time, end time and pay type.
        mStartTimeLl = (LinearLayout) findViewById(R.id.recharge_record_search_start_ll);
        mStartTimeTv = (TextView) findViewById(R.id.recharge_record_search_start_tv);
        mEndTimeLl   = (LinearLayout) findViewById(R.id.recharge_record_search_end_ll);
        mEndTimeTv   = (TextView) findViewById(R.id.recharge_record_search_end_tv);
        mPayTypeLl   = (LinearLayout) findViewById(R.id.recharge_record_search_pay_type_ll);
        mPayTypeTv   = (TextView) findViewById(R.id.recharge_record_search_pay_type_tv);
        mSearch      = (Button) findViewById(R.id.recharge_record_search_search);
        mHelp        = (ImageView) findViewById(R.id.recharge_record_search_help);
    }

}
