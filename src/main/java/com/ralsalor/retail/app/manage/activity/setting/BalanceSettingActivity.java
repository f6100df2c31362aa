/*
 * Shows the settlement settings screen: onCreate sets the layout, title and back button, then init
 * reads a properties file from a raw resource and shows its balanceMsg entry, parsed as HTML, in a
 * text view.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.io.IOException;
import java.util.Properties;

/**
 * 结算设置
 */
public class BalanceSettingActivity extends TitleActivity {
	
	private TextView balancetext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_setting);
		setTitleRes(R.string.setting_balance);
		showBackbtn();
		init();
	}
	
	/**
	 * Suppresses the deprecation warning for the single-argument Html.fromHtml.
	 */
	@SuppressWarnings("deprecation")
	private void init() {
		balancetext=(TextView) findViewById(R.id.balancetext);
		String defaultErr = getResources().getString(R.string.not_help_info);
		Properties props =new Properties();  
		try {
			props.load(getResources().openRawResource(R.raw.helpinfos));
			// The fallback string is used only when the key is absent; if loading throws, the text
			// view keeps its layout text.
			balancetext.setText(Html.fromHtml(props.getProperty("balanceMsg", defaultErr)));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}  
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
