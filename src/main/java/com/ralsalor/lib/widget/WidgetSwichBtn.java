/*
 * Binds a toggle button to a "1"/"0" string value. setOldText loads the initial value without
 * treating it as a user edit. onCheckedChanged writes the new value to the bound object, when
 * there is one, and reports each change to the control listener. When clicks are disabled, a user
 * toggle is flipped back instead of being stored.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.base.CommonItemNew;

/**
 * 开关控件
 */
public class WidgetSwichBtn extends CommonItemNew implements
		CompoundButton.OnCheckedChangeListener {
	ToggleButton mBoolBtn;
	TextView mTxtMemo;
	TextView mViewChild;
	/**
	 * False until setOldText has run; passed to the control listener so it can tell changes made
	 * before the initial load.
	 */
	private boolean boolBtnCheckFlag = false;
	private boolean isClickable = true;
	public WidgetSwichBtn(Context context) {
		super(context);
	}

	public WidgetSwichBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WidgetSwichBtn(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public View initContext(Context context) {
		View v = LayoutInflater.from(context).inflate(R.layout.widget_switch_btn, this, true);
		mBoolBtn = (ToggleButton) v.findViewById(R.id.boolBtn);
		mTxtMemo = (TextView) v.findViewById(R.id.txtMemo);
		mViewChild = (TextView) v.findViewById(R.id.viewChild);
		if (!isInEditMode()) {
			bus.register(this);
		}
		return v;
	}

	@Override
	public void loadinit() {
		mBoolBtn.setOnCheckedChangeListener(this);
		// memo is a resource id, with -1 meaning none was given, so the memo text stays hidden in
		// that case.
		if(memo != -1){
			mTxtMemo.setVisibility(View.VISIBLE);
			mTxtMemo.setText(memo);
		}
		if(child){
			mViewChild.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setOldText(String text) {
		oldValue = text;
		// setChecked below fires onCheckedChanged; clicks are allowed for this call so the loaded
		// state is not reverted, then the caller's setting is restored.
		boolean wasClickable = isClickable;
		isClickable = true;
		// Only the exact string "1" checks the button; null, "0" or any other text unchecks it.
		if ("1".equals(text)) {
			mBoolBtn.setChecked(true);
		} else {
			mBoolBtn.setChecked(false);
		}
		isClickable = wasClickable;
		boolBtnCheckFlag = true;
		newValue = text;
	}
	
	public void setIsClickable(boolean isClickable){
		 this.isClickable = isClickable;
	 }
	 
	public ToggleButton getmBoolBtn() {
		return mBoolBtn;
	}

	public void setmBoolBtn(ToggleButton mBoolBtn) {
		this.mBoolBtn = mBoolBtn;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.requestFocus();
		// With a bound object the value is also written to bindProperty and the view is marked
		// changed; without one only newValue is updated.
		if(isClickable){
			if (bindObject != null) {
				if (isChecked) {
					newValue = "1";
					bindObject.setString(bindProperty, newValue);
					updateChangedTag();
				} else {
					newValue = "0";
					bindObject.setString(bindProperty, newValue);
					updateChangedTag();
				}
			}else{
				if (isChecked) {
					newValue = "1";
				} else {
					newValue = "0";
				}
			}
		}else{
			// Reverts a user toggle while clicks are disabled; the listener below is still called
			// with the unchanged newValue.
			mBoolBtn.setChecked(!isChecked);
		}
		if (controlListener != null) {
			controlListener.onControlEditCallBack(this, oldValue, newValue,boolBtnCheckFlag);
		}
	}
	@Override
	public void updateChanged(boolean isChanged) {
		super.updateChanged(isChanged);
	}

	public void setInputTypeShow(int inputType) {
		this.inputType = inputType;
		// Input type 8 makes the toggle ignore clicks; other values leave it as it was.
		if(this.inputType == 8){
			mBoolBtn.setClickable(false);
		}
	}
}
