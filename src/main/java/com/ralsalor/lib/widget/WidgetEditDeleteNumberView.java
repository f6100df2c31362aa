/*
 * A form row that shows a numeric value, lets the user enter it with an on-screen number keyboard,
 * and clears it with a right-side icon. Tapping the value area opens a WidgetKeyBordView, which
 * reports the entered text through onItemCallBack; onTextBack then optionally rounds the text,
 * shows it, writes it to the bound object and notifies the listeners. inputType 8 turns the row
 * into a display-only field: the keyboard does not open and the text is recoloured.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.base.CommonItemNew;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.util.NumberUtils;
import com.ralsalor.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class WidgetEditDeleteNumberView extends CommonItemNew implements
		IWidgetCallBack {
	private WidgetKeyBordView widgetKeyBordView = null;

	private LayoutInflater layoutInflater;

	TextView mTxtContent,mTxtContent2,mTxtMemo;
	TextView mViewChild;
	ImageView mIconRightImage;
	View mView;

	TextView viewName;
	RelativeLayout viewValue;

	public WidgetEditDeleteNumberView(Context context) {
		this(context, null);
	}

	public WidgetEditDeleteNumberView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public WidgetEditDeleteNumberView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		readStyleParameters(context, attrs);

	}
	/** the maximum number of decimal places */
	private int maxDecimalsLength = -1;
	/**
	 * The TypedArray is recycled in finally so it is released even if reading the attribute
	 * throws.
	 */
	private void readStyleParameters(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CommonItem);
		try {
			maxDecimalsLength = a.getInteger(R.styleable.CommonItem_item_max_dot, -1);
		} finally {
			a.recycle();
		}
	}
	@Override
	public View initContext(Context context) {

		layoutInflater = LayoutInflater.from(context);
		// attachToRoot is true, so the layout's children become children of this view, and the
		// findViewById on this for txtContent finds the same views as mainView.findViewById.
		View mainView = layoutInflater.inflate(R.layout.widget_delete_number_view, this,
				true);

		mTxtContent2 = (TextView) mainView.findViewById(R.id.txtContent2);
		mViewChild = (TextView) mainView.findViewById(R.id.viewChild);

		mTxtMemo = (TextView) mainView.findViewById(R.id.txtMemo);
		mTxtContent = (TextView) findViewById(R.id.txtContent);
		mTxtContent.setTextColor(getResources().getColor(R.color.common_blue));
		mIconRightImage = (ImageView) mainView
				.findViewById(R.id.icon_right_image);
		mView = mainView.findViewById(R.id.view);
		viewName = (TextView) mainView.findViewById(R.id.viewName);
		viewValue = (RelativeLayout) mainView.findViewById(R.id.viewValue);

		return mainView;
	}

	@Override
	public void setOldText(String oldValue) {
		this.oldValue = oldValue;

		this.mTxtContent.setText(oldValue);

		this.newValue = oldValue;
	}

	@Override
	public void loadinit() {
		mIconRightImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				doClear();
			}
		});
		viewValue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showNumberKeyBord();
			}
		});
		if(inputType == 8){
			mTxtContent.setTextColor(getResources().getColor(R.color.common_red));
		}

		if(content2 != -1){
			mTxtContent2.setVisibility(VISIBLE);
			mTxtContent2.setText(content2);
		}

		if(memo != -1){
			mTxtMemo.setVisibility(VISIBLE);
			mTxtMemo.setText(memo);
		}

		if(child){
			mViewChild.setVisibility(VISIBLE);
		}
		if (hint != -1){
		mTxtContent.setHint(hint);
		}
		if (hint_color != -1){
			mTxtContent.setHintTextColor(hint_color);
		}
	}

	/**
	 * Writes "" through setNewValue but bypasses onTextBack, so this path does not notify
	 * controlListener or update the bound object.
	 */
	private void doClear() {
		mTxtContent.setText("");
		setNewValue("");
		addDeleteIcon(false);
	}

	private void addDeleteIcon(boolean isShow){
		if(isShow){
			mIconRightImage.setVisibility(VISIBLE);
		}else{
			mIconRightImage.setVisibility(GONE);
		}
	}

	@Override
    public void showNumberKeyBord() {
		if(inputType == 8){
			return;
		}
		requestFocus();
		if (widgetKeyBordView == null) {
			if(canFirstZero) widgetKeyBordView = new WidgetKeyBordView(getContext(),
					layoutInflater, (ViewGroup) getRootView(), this, candot,
					maxLength, mViewName.getText().toString(),canFirstZero,maxDecimalsLength);
			else widgetKeyBordView = new WidgetKeyBordView(getContext(),
					layoutInflater, (ViewGroup) getRootView(), this, candot,
					maxLength, mViewName.getText().toString(),maxDecimalsLength);
			widgetKeyBordView.setInputType(inputType);
		}
		// Opens with the row name as title and the current newValue as the starting text.
		widgetKeyBordView.show(mViewName.getText().toString(), newValue);
	}

	@Override
	public void onItemCallBack(INameItem nameItem, String eventType) {
		// An empty or null result only hides the delete icon and keeps the current value, because
		// onTextBack is not called.
		if (null == nameItem ||StringUtils.isEmpty(nameItem.getItemName())) {
			addDeleteIcon(false);
		} else {
			addDeleteIcon(true);
			onTextBack(nameItem.getItemName(), eventType);
		}

	}

	/**
	 * Returns early when the text is unchanged, including when both the text and newValue are
	 * null, so listeners fire only on a real change.
	 */
	public void onTextBack(String text, String eventType) {

		if (text == null) {
			if (newValue == null) {
				return;
			}
		} else if (text.equals(newValue)) {
			return;
		}
		if(inputType == 1){
			// Rounding applies only to inputType 1 with a dot in the text and a configured
			// maximum. The pattern then always prints exactly that many decimals: with a maximum of 2,
			// "3.456" becomes "3.46" and "3.5" becomes "3.50".
			if(text != null && text.indexOf(".") != -1 && maxDecimalsLength != -1){
				Double before = new Double(text);
				Double after = NumberUtils.round(before.doubleValue(), maxDecimalsLength, BigDecimal.ROUND_HALF_UP);
				StringBuilder pattern = new StringBuilder("###0");
				if (maxDecimalsLength > 0) {
					pattern.append('.');
					for (int i = 0; i < maxDecimalsLength; i++) {
						pattern.append('0');
					}
				}
				DecimalFormat decimalFormat = new DecimalFormat(pattern.toString());
				text = decimalFormat.format(after);
			}
		}
		this.newValue = text;
		mTxtContent.setText(newValue);

		if (bindObject != null) {
			// Only for a record whose old value is null: a blank entry is written to the bound
			// object as null rather than as an empty or whitespace string.
			if (oldValue == null) { // 新增--第一次赋值--向对象中设置值
				if (text == null || text.trim().length() == 0) {// 当初始值为空，而用户未更改值时，不需要向对象中设置变更值
					bindObject.setString(bindProperty, null);
				} else {
					bindObject.setString(bindProperty, text);
				}
			} else { // 合法值的变更--重新向对象中设置值
				bindObject.setString(bindProperty, text);
			}
		}
		// Runs after newValue has been set, so the listener receives the value already shown on
		// screen.
		if (controlListener != null) {

			controlListener.onControlEditCallBack(this,
					oldValue, newValue, true);
		}

		if (iEditViewFocusChangeListener != null) {
			iEditViewFocusChangeListener.onFocusChangeCallBack(eventType);
		}
		// Called last, after the value, bound object and listeners have been updated.
		updateChangedTag();
	}

	/**
	 * If newValue already equals the text, onTextBack returns early and only the TextView changes.
	 */
	public void setNewText(String newValue) {
		mTxtContent.setText(newValue);
		onTextBack(newValue,null);
	}
	public void setViewTextName(String newValue){
		viewName.setText(newValue);
	}
	public void setInputTypeShow(int inputType){
		this.inputType = inputType;
		if (this.inputType == 8) {
			mTxtContent.setTextColor(getResources().getColor(R.color.common_black));
			mTxtContent.setFocusable(false);
			mTxtContent.setHint("");
		}
	}
	/**
	 * Apart from inputType 8, the value is passed on to the TextView's setInputType, and length
	 * replaces maxLength. The keyboard gets maxLength only when it is first built, so call this
	 * before the first tap.
	 */
	public void setInputTypeAndLength(int inputType, int length){
		this.inputType = inputType;
		if (this.inputType == 8) {
			mTxtContent.setTextColor(getResources().getColor(R.color.common_black));
			mTxtContent.setFocusable(false);
			mTxtContent.setHint("");
		}else{
			mTxtContent.setTextColor(getResources().getColor(R.color.common_blue));
			mTxtContent.setInputType(inputType);
			maxLength = length;
		}

	}

	/**
	 * The argument is a colour int, as for TextView.setTextColor, not a resource id.
	 */
	public void setContentColor(int Color){
		mTxtContent.setTextColor(Color);
	}

	/**
	 * An empty or null text hides the memo line instead of showing it blank.
	 */
	public void setMemoText(String newValue){
		if(!StringUtils.isEmpty(newValue)){
			mTxtMemo.setVisibility(VISIBLE);
			mTxtMemo.setText(newValue);
		}else{
			mTxtMemo.setVisibility(GONE);
		}

	}

	public void setContentHint(String newValue){
		mTxtContent.setHint(newValue);
	}


}
