/*
 * Sets up the message send record search screen: onCreate sets the layout, then findViews sets the
 * title, shows the back button, and looks up the start and end time rows and labels, the search
 * button and the help icon.
 */
package com.ralsalor.retail.member.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

public class MessagSendSearchActivity extends TitleActivity {

	private LinearLayout mStartTimeLl;
	private TextView mStartTimeTv;
	private LinearLayout mEndTimeLl;
	private TextView mEndTimeTv;
	private Button mSearch;
	private ImageView mHelp;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_send_record_search_layout);
		findViews();
	}

	/**
	 * Must run after setContentView, since findViewById searches the layout set there; calling it
	 * earlier would leave these fields null.
	 */
	private void findViews() {
		setTitleRes(R.string.message_send_record);
		showBackbtn();
		mStartTimeLl = (LinearLayout) findViewById(R.id.message_send_record_search_start_ll);
		mStartTimeTv = (TextView) findViewById(R.id.message_send_record_search_start_tv);
		mEndTimeLl = (LinearLayout) findViewById(R.id.message_send_record_search_end_ll);
		mEndTimeTv = (TextView) findViewById(R.id.message_send_record_search_end_tv);
		mSearch = (Button) findViewById(R.id.message_send_record_search_search);
		mHelp = (ImageView) findViewById(R.id.message_send_record_search_help);
	}

}
