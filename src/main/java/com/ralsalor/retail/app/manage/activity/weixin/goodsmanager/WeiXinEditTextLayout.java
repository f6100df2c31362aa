/*
 * Wraps a labelled text field with a clear button and a save marker, and tracks whether the text
 * differs from a saved baseline. init finds the child views and fills them, then attaches a text
 * watcher and a focus listener that show the clear button only for a focused, non-empty field.
 * Each edit compares the text with original and flips saveFlag, adding or subtracting one on the
 * shared WeiXinCountWatcher. clearSaveFlag sets the baseline, and setNeedTowLine and
 * setDigitsAndNum reshape the field and must follow init.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

public class WeiXinEditTextLayout extends RelativeLayout
{

	public TextWatcher getTextWatcher()
	{
		return textWatcher;
	}

	public void setTextWatcher(TextWatcher textWatcher)
	{
		this.textWatcher = textWatcher;
	}

	private EditText input;
	private TextWatcher textWatcher;
	private TextView label, saveFlag;
	private ImageButton clear;
	private TextChangeListener listener;
	/**
	 * Shared by all instances; setWatcher must run before the first edit, since the watcher is
	 * called without a null check.
	 */
	private static WeiXinCountWatcher watcher;
	private boolean isPrice;
	private boolean isDigitsAndNum;
	private boolean isPercent;
	public boolean isPrice()
	{
		return isPrice;
	}

	public void setPrice(boolean isPrice)
	{
		this.isPrice = isPrice;
	}

	public boolean isDigitsAndNum()
	{
		return isDigitsAndNum;
	}

	/**
	 * Stores the flag always, but installs the key listener only if init has already found input;
	 * passing false leaves any earlier listener in place.
	 */
	public void setDigitsAndNum(boolean isDigitsAndNum)
	{
		this.isDigitsAndNum = isDigitsAndNum;
		if (input == null)
			return;
		if(isDigitsAndNum)
		{
			input.setKeyListener(new NumberKeyListener() {
				@Override
				protected char[] getAcceptedChars() {
					// 62 slots, one per character of the string below: 26 lower-case letters, 26
					// upper-case letters and 10 digits.
					char[] numberChars = new char[62];
					String numberCharsStr = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
					for(int i=0; i<numberChars.length; i++){
						numberChars[i] = numberCharsStr.charAt(i);
					}
					return numberChars;
				}
				@Override
				public int getInputType() {
					return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
				}
			});
		}
	}

	public boolean isPercent()
{
		return isPercent;
}
public void setPercent(boolean isPercent)
{
		this.isPercent = isPercent;
}

	/**
	 * Saved text; it is null until clearSaveFlag runs, so before then any text, even an empty one,
	 * counts as a change.
	 */
	private String original;
	private boolean needTowLine;
	public boolean isNeedTowLine()
	{
		return needTowLine;
	}

	/**
	 * Moves the field under the label at full width with up to three lines; this needs init first,
	 * a context that is an Activity, and a RelativeLayout parent placed inside a LinearLayout.
	 */
	public void setNeedTowLine(boolean needTowLine)
	{
		this.needTowLine = needTowLine;
		
		input.setMaxLines(3);
		LayoutParams inputLp = (LayoutParams) input.getLayoutParams();
		inputLp.addRule(RelativeLayout.BELOW, R.id.main);
		inputLp.addRule(RelativeLayout.RIGHT_OF,0);
		inputLp.addRule(RelativeLayout.CENTER_VERTICAL,0);
		inputLp.width = LayoutParams.MATCH_PARENT;
		input.setLayoutParams(inputLp);
		input.setPadding(0, 0, 0,  input.getPaddingBottom());
		input.setGravity(Gravity.LEFT);
		
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Uses 10 dp top and bottom; at density 2.0 this is 20 px on each side.
		input.setPadding(0, (int)(10f * dm.density), 0, (int)(10f * dm.density));
		input.requestLayout();
		
		RelativeLayout relaLayout = (RelativeLayout) input.getParent();

		LinearLayout.LayoutParams contenterLp = (android.widget.LinearLayout.LayoutParams) relaLayout
				.getLayoutParams();
		// Lets the row grow with the extra lines.
		contenterLp.height = LayoutParams.WRAP_CONTENT;
		relaLayout.setLayoutParams(contenterLp);
		relaLayout.requestLayout();
		LayoutParams mainLp = (LayoutParams) label
				.getLayoutParams();
		// Zero removes the rule, so the label sits at the top instead of being centred against the
		// taller field.
		mainLp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
		label.setLayoutParams(mainLp);
		label.setPadding(0, label.getPaddingTop(), 0, 0);
		label.requestLayout();
	}

	public WeiXinEditTextLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	public WeiXinEditTextLayout(Context context)
	{
		super(context);
	}

	public void init(String value, String value2, String hint, int inputType)
	{
		init(value,value2,hint,inputType,-1);
	}
	
	/**
	 * A maxLength of -1 skips the length filter; any other value replaces the field's filters with
	 * a single LengthFilter. hint must not be null, because it is compared with the required
	 * marker.
	 */
	public void init(String value, String value2, String hint, int inputType,int maxLength)
	{
		clear = (ImageButton) findViewById(com.elnolin.retail.app.manage.R.id.clear);
		saveFlag = (TextView) findViewById(com.elnolin.retail.app.manage.R.id.saveFlag);
		label = (TextView) findViewById(R.id.main);
		if (value != null)
			label.setText(value);
		input = (EditText) findViewById(com.elnolin.retail.app.manage.R.id.second);

		input.setHint(hint);
		
		if(maxLength != -1){
			input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		}
		
		// The text is set before the watcher is attached, so the initial value does not mark the
		// field as changed.
		if (value2 != null)
			input.setText(value2);

		
        // The "必填" hint gets the necessary colour, and any other hint gets the not_necessary
        // colour.
        if(hint.equals("必填")){
        	input.setHintTextColor(getResources().getColor(com.elnolin.retail.app.manage.R.color.necessary));
		
		}else{
			input.setHintTextColor(getResources().getColor(com.elnolin.retail.app.manage.R.color.not_necessary));
		}
        
		post(new Runnable()
		{

			@Override
			public void run()
			{
				DisplayMetrics dm = new DisplayMetrics();
				((Activity) getContext()).getWindowManager()
						.getDefaultDisplay().getMetrics(dm);
			}
		});

		textWatcher = new TextWatcher()
		{
			private String before;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
				// Kept so the listener can receive the text as it was before this edit.
				before = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// 自动补0.
				if ((input.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
						&& s.toString().equals("."))
				{
						// A lone "." in a number field becomes "0." with the cursor after it;
						// setText runs this watcher again for the new text before the steps below
						// continue.
						input.setText("0.");
						input.setSelection(2);
				}
				// 控制清除按钮的显示.
				if (input.isFocused())
				{
					// While the field is focused, the clear button shows only for non-empty text,
					// and input is aligned to the parent's right edge only while the button is
					// hidden.
					if (input.getText().length() == 0)
					{
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) input
								.getLayoutParams();
						lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						input.setLayoutParams(lp);
						input.requestLayout();
						clear.setVisibility(View.GONE);
					}
					else
					{
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) input
								.getLayoutParams();
						lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
						input.setLayoutParams(lp);
						input.requestLayout();
						clear.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) input
							.getLayoutParams();
					lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					input.setLayoutParams(lp);
					input.requestLayout();
					clear.setVisibility(View.GONE);
				}
				
				//更新保存标记.
				String beforeStr = input.getText().toString();
				// saveFlag visibility acts as this field's changed bit, so the watcher moves only
				// when it flips; typing "a" and then deleting it, against an original of "", gives
				// add then minus.
				if (!input.getText().toString().equals(original))
				{
					if (saveFlag.getVisibility() == View.GONE)
					{
						saveFlag.setVisibility(View.VISIBLE);
						watcher.add();
					}
				}
				else
				{
					if (saveFlag.getVisibility() == View.VISIBLE)
					{
						saveFlag.setVisibility(View.GONE);
						watcher.minus();
					}
				}
				//设置hint的颜色.
				if (s.length() == 0)
				{
					if(hint.equals("必填")){
			        	input.setHintTextColor(getResources().getColor(com.elnolin.retail.app.manage.R.color.necessary));
					
					}else{
						input.setHintTextColor(getResources().getColor(com.elnolin.retail.app.manage.R.color.not_necessary));
					}
				}
				if (listener != null)
				{
					// Called on every edit, after the save marker has been updated.
					listener.afterTextChange(s.toString(), before);
				}
			}
		};
		input.addTextChangedListener(textWatcher);
		input.setInputType(inputType);
		clear.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Goes through the text watcher like any other edit, so clearing also updates the
				// save marker and hides the button.
				input.setText("");
			}
		});
		input.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Applies the same rule as the watcher when focus changes, so the button appears
				// on focus for non-empty text and disappears on blur.
				if (hasFocus)
				{
					if (input.getText().length() == 0)
					{
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) input
								.getLayoutParams();
						lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						input.setLayoutParams(lp);
						input.requestLayout();
						clear.setVisibility(View.GONE);
					}
					else
					{
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) input
								.getLayoutParams();
						lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
						input.setLayoutParams(lp);
						input.requestLayout();
						clear.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) input
							.getLayoutParams();
					lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					input.setLayoutParams(lp);
					input.requestLayout();
					clear.setVisibility(View.GONE);
				}

			}
		});
	}

	public String getValue()
	{
		return input.getText().toString();
	}

	/**
	 * Takes the current text as the new baseline and removes this field's count from the watcher.
	 */
	public void clearSaveFlag()
	{
		original = input.getText().toString();
		if (saveFlag.getVisibility() == View.VISIBLE)
		{
			saveFlag.setVisibility(View.GONE);
			watcher.minus();
		}
	}

	public void setTextChangeListener(TextChangeListener listener)
	{
		this.listener = listener;
	}

	public interface TextChangeListener
	{
		void afterTextChange(String now, String before);
	}

	public EditText getInputText()
	{
		return input;
	}

	public void setEditable(boolean editable)
	{
		input.setEnabled(editable);
	}

	public void setValue(String value)
	{
		input.setText(value);
	}

	public static void setWatcher(WeiXinCountWatcher watcher)
	{
		WeiXinEditTextLayout.watcher = watcher;
	}

}
