/*
 * Screen that edits one discount text. It reads a title, the old text and an allowance of extra
 * characters from the launching Intent. It caps the EditText at the old length plus that allowance
 * and shows a live count of what is left, in red at zero or below. Saving hands the text back to
 * the caller, and backing out asks for confirmation only if the text changed. onCreate must bind
 * the views in findViews before addListeners uses them.
 */
package com.ralsalor.retail.member.view.activity.membermessagesend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.umeng.analytics.MobclickAgent;

public class DiscountContentActivity extends TitleActivity {
	private String mYouhuiContent = "";
	private String mTitleName = "";
	/**
	 * Characters the caller still allows beyond the old text; it is 0 when the extra is absent.
	 */
	private int mLeftInputNum;
	/**
	 * 原内容中的文字个数
	 */
	private int mContentLength;
	/**
	 * 输入框
	 */
	private EditText mInputContent;
	/**
	 * 点击删除的按钮
	 */
	private ImageView mYouhuiContentDelete;
	/**
	 * 还能输入的字数显示
	 */
	private TextView mDiscountNumLeft;
	/**
	 * 输入框外的布局LinearLayout
	 */
	private LinearLayout mInputContentLl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discount_content_layout);
		mTitleName = getIntent().getStringExtra("DiscountContentName");
		// The caller must supply this extra, since findViews calls length() on it.
		mYouhuiContent = getIntent().getStringExtra("OldDiscountContent");
		mLeftInputNum = getIntent().getIntExtra("LeftInputNum", 0);
		findViews();
		show2saveMode();
		addListeners();
	}
	
	@Override
	public void onResume() {

		super.onResume();

		// 友盟统计
		MobclickAgent.onResume(this);
	}


	@Override
	public void onPause() {

		super.onPause();

		// 友盟统计
		MobclickAgent.onPause(this);
	}

	private void findViews() {
		setTitleText(mTitleName);
		mInputContent = (EditText) findViewById(R.id.discount_content_message);
		mInputContentLl = (LinearLayout) findViewById(R.id.discount_content_message_ll);
		mInputContent.setHint("请输入" + mTitleName + "...");
		mInputContent.setText(mYouhuiContent);

		mYouhuiContentDelete = (ImageView) findViewById(R.id.discount_content_message_delete);
		mDiscountNumLeft = (TextView) findViewById(R.id.discount_content_number_left);
		if(mLeftInputNum>0){
			mDiscountNumLeft.setText("还能输入" + mLeftInputNum + "个字");
			mContentLength = mYouhuiContent.length();
			// With 10 old characters and 5 left, input is capped at 15.
			mInputContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mContentLength + mLeftInputNum) });
		}else{
			//超出界限字体显示红色
			mDiscountNumLeft.setText("还能输入" + mLeftInputNum + "个字");
			mDiscountNumLeft.setTextColor(getResources().getColor(R.color.standard_red));
			// With no allowance left the cap is the old length, so the text can shrink but not
			// grow.
			mInputContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mYouhuiContent.length()) });
			mContentLength = mYouhuiContent.length();
		}
	}

	private void addListeners() {
		mInputContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// No count is shown while the text equals the hint string.
				if (("请输入" + mTitleName + "...").equals(mInputContent.getText().toString())) {
				} else {
					if (null != mInputContent.getText().toString()) {
						int j = mInputContent.getText().toString().length();
						// Remaining = allowance - current length + old length: with allowance 5,
						// old length 10 and current length 12, it shows 3.
						int dirr = mLeftInputNum - j +mContentLength;
						mDiscountNumLeft.setText("还能输入" + dirr + "个字");
						
						//动态判断是否要把字体变为红色
						if(dirr>0){
							mDiscountNumLeft.setTextColor(getResources().getColor(R.color.standard_blue));
						}else{
							// Exactly zero left is also shown in red.
							mDiscountNumLeft.setTextColor(getResources().getColor(R.color.standard_red));
						}
					} else {
						mDiscountNumLeft.setText("还能输入" + mLeftInputNum + "个字");
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		mYouhuiContentDelete.setOnClickListener(new View.OnClickListener() {

			// 清空输入框
			@Override
			public void onClick(View v) {
				// Clearing the text fires the text watcher, so the counter shows allowance plus
				// old length, for example 5 + 10 = 15.
				mInputContent.setText("");
			}
		});
		mInputContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
	}

	/**
	 * title处的两个按钮的显示状态
	 */
	private void show2saveMode() {
		change2saveMode();
		mRight = change2saveMode();
		change2saveFinishMode();
		mRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty text, or text equal to the hint, brings up an error dialog; otherwise the
				// text goes back under "DiscountContent" with result code 1111 and the screen
				// closes.
				if (("请输入" + mTitleName + "...").equals(mInputContent.getText().toString())
						|| CommonUtils.isEmpty(mInputContent.getText().toString())) {
					new ErrDialog(DiscountContentActivity.this, "请填写" + mTitleName, 1).show();
				} else {
					Intent i = new Intent();
					i.putExtra("DiscountContent", mInputContent.getText().toString());
					setResult(1111, i);
					finish();
				}
			}
		});
		mLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The screen closes at once if the text equals the hint or is unchanged from the
				// old text; otherwise setDialog asks before the edit is dropped.
				if (!("请输入" + mTitleName + "...").equals(mInputContent.getText().toString())
						&& !mInputContent.getText().toString().equals(mYouhuiContent)
						&& null != mInputContent.getText().toString()) {
					setDialog();
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * 提示对话框
	 */
	public void setDialog() {
		DialogUtils.showOpInfo(DiscountContentActivity.this,
				getString(R.string.input_discount_content_change),
				getString(R.string.confirm), getString(R.string.cancel),
				new IDialogConfirmCallBack() {

					@Override
					public void dialogCallBack(String res, Object... params) {
						// Closes the screen without setting a result, so the edit is dropped.
						finish();
					}
				});
	}
}
