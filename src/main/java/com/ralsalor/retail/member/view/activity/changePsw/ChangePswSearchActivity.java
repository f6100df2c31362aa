/*
 * Collects a member search term and routes the result to a change-password screen. The next-step
 * click handler sets isSearching before validating, so repeated taps are ignored until validation
 * fails and resets the flag; a non-empty entry then calls getCustomerCard. Two helpers serialize
 * either a single CustomerInfoVo under "customerInfo" for the detail screen or a list under
 * "customerInfoList" for ChangePswListActivity, which is the key that activity reads.
 */
package com.ralsalor.retail.member.view.activity.changePsw;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.WidgetEditDeleteNumberView;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.List;

/**
 * 修改密码搜索会员
 */
public class ChangePswSearchActivity extends TitleActivity {
	
	@BindView(R.id.txt_editview)
	WidgetEditDeleteNumberView txt_editview;

	@BindView(R.id.next_step)
	Button next_step;

	/**
	 * True while a search is in progress. Only isValid resets it, and only on empty input.
	 */
	private boolean isSearching =false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.ralsalor.retail.member.R.layout.activity_chongzhi_search_view);
		ButterKnife.bind(this);
		setTitleText(getString(com.ralsalor.retail.member.R.string.member_search));
	}
	
	protected void initEvent() {
		next_step.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Guards against double taps: the first click claims the flag, and any click while
				// it is set returns at once.
				if(!isSearching){
					isSearching = true;
				}else{
					return;
				}
				if(isValid()){
					getCustomerCard();
				}
			}
		});
	}

	/**
	 * 跳转到修改密码详情页面
	 * @param customerInfoVo
     */
	private void goMakeOrChangeCard(CustomerInfoVo customerInfoVo){
		Bundle bundle = new Bundle();
		byte[] bytes = SerializeToFlatByte.serializeToByte(customerInfoVo);
		bundle.putByteArray("customerInfo", bytes);
		// Opens the detail screen directly, which suits a search that matched a single member.
		goNextActivityForResult(ChangePswDetailActivity.class, bundle);
	}

	/**
	 * 跳转到选择会员列表页面
	 * @param customerInfoVoList
     */
	private void goChangePswListActivity(List<CustomerInfoVo> customerInfoVoList){
		Bundle mBundle = new Bundle();
		byte[] bytes = SerializeToFlatByte.serializeToByte(customerInfoVoList);
		mBundle.putByteArray("customerInfoList", bytes);
		// Opens the selection list, which suits a search that matched several members.
		goNextActivityForResult(ChangePswListActivity.class,mBundle);
	}

    private void getCustomerCard() {

    }

	private boolean isValid() {
		// Empty input shows a must-input error and clears isSearching so the user can try again.
		if (StringUtils.isEmpty(txt_editview.getOnNewText())) {
			ErrDialog errDialog = new ErrDialog(ChangePswSearchActivity.this, getString(com.ralsalor.retail.member.R.string.member_module_input_must), 1);
			errDialog.show();
			isSearching = false;
			return false;
		}
		return true;
	}
	
}
