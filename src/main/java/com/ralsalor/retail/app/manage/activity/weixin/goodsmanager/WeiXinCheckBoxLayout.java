/*
 * Wraps a check box row with a title, a second title line and a save marker, and reports whether
 * the box differs from its saved check state. Callers set the row up with create or init once the
 * child views exist, then call clearSaveFlag to record the current check as the baseline. Each
 * toggle shows or hides saveFlag and moves the class-wide WeiXinCountWatcher up or down by one, so
 * each row adds at most one to the watcher's count.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

public class WeiXinCheckBoxLayout extends RelativeLayout {
	/**
	 * Shared by every instance; setWatcher must run before the first toggle, because
	 * setcheckBoxChanged calls it without a null check.
	 */
	private static WeiXinCountWatcher watcher;
	private CheckBox input;
	private TextView label, saveFlag,label_h2;
	private Listener listener;
	/**
	 * Saved check state; it stays false until clearSaveFlag records the real one.
	 */
	private boolean original;
	private String labelText1, labelText2,labelText1_h2,labelText2_h2;

	public interface Listener {
		void checkedChange(boolean checked);
	}
	public interface TextChangeListener {
		void afterTextChange();
	}
	public WeiXinCheckBoxLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public WeiXinCheckBoxLayout(Context context) {
		super(context);

	}

	/**
	 * Like init, but keeps two pairs of label texts: when isChangeText is true the title is drawn
	 * bold at size 17, and each toggle shows text1/text1_h2 when checked or text2/text2_h2 when
	 * not.
	 */
	public void create(String value, String value_h2,boolean flag, boolean isChangeText,
			String text1, String text2,String text1_h2, String text2_h2) {
		saveFlag = (TextView) findViewById(R.id.saveFlag);
		label = (TextView) findViewById(R.id.check_title);
		label_h2 = (TextView) findViewById(R.id.check_title_h2);
		labelText1 = text1;
		labelText2 = text2;
		labelText1_h2 = text1_h2;
		labelText2_h2 = text2_h2;
		if (value != null){
			label.setText(value);
		}
		if(value_h2!=null){
			label_h2.setText(value_h2);
		}
		input = (CheckBox) findViewById(com.ralsalor.http.R.id.checkbox);
		// Set before the listener is attached, so the initial state does not mark the row as
		// changed.
		input.setChecked(flag);
		if (isChangeText) {
			label.getPaint().setFakeBoldText(true);
			label.setTextSize(17f);
		}
		input.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				setcheckBoxChanged(isChecked, isChangeText);
			}
		});
	}

	public void init(String value, String value_h2, boolean flag) {
		saveFlag = (TextView) findViewById(R.id.saveFlag);
		label = (TextView) findViewById(R.id.check_title);
		label_h2 = (TextView) findViewById(R.id.check_title_h2);
		if (value != null){
			label.setText(value);
		}
		if(value_h2!=null){
			label_h2.setText(value_h2);
		}
		input = (CheckBox) findViewById(com.ralsalor.http.R.id.checkbox);
		input.setChecked(flag);
		input.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				setcheckBoxChanged(isChecked, false);
			}
		});
	}

	/**
	 * The saveFlag visibility doubles as this row's changed bit, so the watcher is told only when
	 * it flips; checking and then unchecking a row whose original is false gives add then minus,
	 * net zero.
	 */
	public void setcheckBoxChanged(boolean isChecked, boolean isChangeText) {
		if (original != isChecked) {
			if (saveFlag.getVisibility() == View.GONE) {
				saveFlag.setVisibility(View.VISIBLE);
				watcher.add();

			}
		} else {
			if (saveFlag.getVisibility() == View.VISIBLE) {
				saveFlag.setVisibility(View.GONE);
				watcher.minus();
			}
		}
		if (isChangeText) {
			if (isChecked) {
				label.setTextColor(Color.parseColor("#0088cc"));
				label.setText(labelText1);
				label_h2.setText(labelText1_h2);
			} else {
				label.setTextColor(Color.parseColor("#cc0000"));
				label.setText(labelText2);
				label_h2.setText(labelText2_h2);
			}
		}
		if (null != listener) {
			listener.checkedChange(isChecked);
		}
	}

	/**
	 * Takes the current check as the new baseline and drops this row's contribution from the
	 * watcher.
	 */
	public void clearSaveFlag() {
		original = input.isChecked();
		if (saveFlag.getVisibility() == View.VISIBLE) {
			saveFlag.setVisibility(View.GONE);
			watcher.minus();
		}
	}

	public CheckBox getCheckBox() {
		return input;
	}

	public void setEditable(boolean editable) {
		input.setEnabled(editable);
	}

	public void setValue(String value, boolean isChecked) {
		input.setText(value);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public boolean isChecked() {
		return input.isChecked();
	}

	public void setChecked(boolean check) {
		input.setChecked(check);
	}

	public TextView getLabel() {
		return label;
	}
	
	public TextView getLabel_h2() {
		return label_h2;
	}

	public static void setWatcher(WeiXinCountWatcher watcher) {
		WeiXinCheckBoxLayout.watcher = watcher;
	}
}
