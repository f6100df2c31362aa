/*
 * Shows a full-width wheel picker of recharge types anchored to the bottom of the screen, and
 * exposes the chosen type's id, recharge amount, bonus money and bonus points. onCreate copies the
 * application's recharge type list into parallel arrays that share the list's indexes, and the
 * inner adapter feeds the name array to the wheel. The caller wires up the confirm and cancel
 * buttons through the getters. The lookup getters must run after onCreate, since they read the
 * wheel and adapter it creates. Each lookup returns the value at the first index whose name equals
 * the selected text, so two types with the same name resolve to the first one.
 */
package com.ralsalor.retail.member.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralsalor.retail.common.wheel.widget.OnWheelClickedListener;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.common.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.data.SaleRechargeVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员储值页面-充值类型弹出框
 *
 */
public class RechargeTypeDialog extends Dialog {

	private Button mCancelButton, mConfirmButton;
	private WheelView mWheelView;
	private CardTypeAdapter mAdapter;
	/**
	 * Display names shown on the wheel, one slot per list entry; a slot stays null when its entry,
	 * id or name is null.
	 */
	private String mCities[];
	private String mRechargeTypId[];
	private BigDecimal mMoney[];//赠送金额
	private Integer mPoint[];//赠送积分
	private BigDecimal mRechargeMoney[];//充值金额
	private TextView mTitle;

	private String mRechargeTypName;
	private Context mContext;

	/**
	 * Starts empty and is replaced by the application's list in onCreate only when that list is
	 * non-empty.
	 */
	private List<SaleRechargeVo> mRechargeTypVos=new ArrayList<SaleRechargeVo>();

	public RechargeTypeDialog(Context context) {
		super(context, R.style.dialog);
		this.mContext=context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_type_dialog);

		mConfirmButton = (Button) findViewById(R.id.card_type_confirm);
		mCancelButton = (Button) findViewById(R.id.card_type_cancel);

		mTitle = (TextView) findViewById(R.id.card_type_title);
		setCanceledOnTouchOutside(true);
		mTitle.setText(R.string.recharge_type);

		// 设置窗口属性
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		Point p = new Point();
		// 设置高宽
		window.getWindowManager().getDefaultDisplay().getSize(p);
		// The width is the display width in pixels from getSize, so the dialog spans the screen,
		// and the height wraps its content.
		params.width = p.x;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// 设置显示位置
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);

		// Every array is sized to the full list, null entries included, so index i in each array
		// lines up with wheel item i.
		if (BaseActivity.mApplication.getmRechargeTypList()!=null&&BaseActivity.mApplication.getmRechargeTypList().size()>0){
			mRechargeTypVos=BaseActivity.mApplication.getmRechargeTypList();

			mRechargeTypId=new String[mRechargeTypVos.size()];
			mCities=new String[mRechargeTypVos.size()];
			mMoney=new BigDecimal[mRechargeTypVos.size()];
			mRechargeMoney=new BigDecimal[mRechargeTypVos.size()];
			mPoint=new Integer[mRechargeTypVos.size()];

			for(int i=0;i<mRechargeTypVos.size();i++){
				// Null entries and entries without an id are skipped and leave null in every
				// array. An entry with an id but no name still leaves a null name slot, which the
				// getters then pass over.
				if (mRechargeTypVos.get(i)!=null&&mRechargeTypVos.get(i).getSaleRechargeId()!=null){
					mRechargeTypId[i] =mRechargeTypVos.get(i).getSaleRechargeId();//充值类型ID
					if (mRechargeTypVos.get(i).getName()!=null){
						mCities[i] =mRechargeTypVos.get(i).getName(); //充值类型名称
					}
					if (mRechargeTypVos.get(i).getRechargeThreshold()!=null){
						mRechargeMoney[i] =mRechargeTypVos.get(i).getRechargeThreshold();//充值金额
					}
					if (mRechargeTypVos.get(i).getMoney()!=null){
						mMoney[i] =mRechargeTypVos.get(i).getMoney(); //赠送金额
					}
					if (mRechargeTypVos.get(i).getPoint()!=null){
						mPoint[i] =mRechargeTypVos.get(i).getPoint();//赠送积分
					}
				}
			}
		}

		mWheelView = (WheelView) findViewById(R.id.card_type_wheel);
		mWheelView.setVisibleItems(4);
		// 设置自定义模板
		mWheelView.setWheelBackground(android.R.color.transparent);
		mWheelView.setWheelForeground(android.R.color.transparent);
		mWheelView.setShadowColor(0, 0, 0);
		mAdapter = new CardTypeAdapter(mContext);
		mWheelView.setViewAdapter(mAdapter);
		// The wheel opens on the third item, and updateType can move the selection afterward.
		mWheelView.setCurrentItem(2);
		mWheelView.addClickingListener(new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				// Tapping an item scrolls the wheel to that item with animation.
				wheel.setCurrentItem(itemIndex, true);
			}
		});

	}

	public Button getConfirmButton() {
		return mConfirmButton;
	}

	public Button getCancelButton() {
		return mCancelButton;
	}

	/**
	 * 获取当前数据
	 *
	 * @return
	 */
	public String getCurrentData() {
		// Returns the displayed name of the selected item, which is an empty string when that
		// slot's name is null.
		return mAdapter.getItemText(mWheelView.getCurrentItem()).toString();
	}

	/**
	 * 更新到wheelview上
	 *
	 * @param text
	 */
	public void updateType(String text) {
		// Selects the first item whose id equals text and leaves the selection alone when no id
		// matches. An empty text or an empty application list resets the wheel to the first item.
		// A null text throws only when the list is non-empty, because the list checks
		// short-circuit before text.equals runs.
		if (BaseActivity.mApplication.getmRechargeTypList()!=null&&BaseActivity.mApplication.getmRechargeTypList().size()>0&&!text.equals("")){
			if (mRechargeTypId != null && mRechargeTypId.length > 0) {
				for (int i = 0; i < mRechargeTypId.length; i++) {
					if (text.equals(mRechargeTypId[i])) {
						mWheelView.setCurrentItem(i);
						break;
					}
				}
			}
		}else{
			mWheelView.setCurrentItem(0);
		}
	}

	/**
	 * Returns the id of the first entry whose name equals the selected text, or the marker
	 * "ListIsNull" when the list is empty or no name matches.
	 */
	public String getCurrentRechargeTypeId(){
		if (BaseActivity.mApplication.getmRechargeTypList()!=null&&BaseActivity.mApplication.getmRechargeTypList().size()>0){
			for(int j=0;j<mRechargeTypVos.size();j++){
				if (mRechargeTypId[j]!=null&&mCities[j]!=null){
					mRechargeTypName=mAdapter.getItemText(mWheelView.getCurrentItem()).toString();
					if (mRechargeTypName.equals(mCities[j])){
						return mRechargeTypId[j];
					}
				}
			}
		}
		return "ListIsNull";
	}

	public BigDecimal getRechargeMoney(){
		if (BaseActivity.mApplication.getmRechargeTypList()!=null&&BaseActivity.mApplication.getmRechargeTypList().size()>0){
			for (int j=0;j<mRechargeTypVos.size();j++){
				if (mRechargeTypId[j]!=null&&mCities[j]!=null){
					mRechargeTypName=mAdapter.getItemText(mWheelView.getCurrentItem()).toString();
					if (mRechargeTypName.equals(mCities[j])){
						return mRechargeMoney[j];
					}
				}
			}
		}
		// Returns zero when nothing matches, but a match can still return null if that entry had
		// no threshold.
		return new BigDecimal(0);
	}

	public BigDecimal getPresentMoney(){
		if (BaseActivity.mApplication.getmRechargeTypList()!=null&&BaseActivity.mApplication.getmRechargeTypList().size()>0){
			for (int j=0;j<mRechargeTypVos.size();j++){
				if (mRechargeTypId[j]!=null&&mCities[j]!=null){
					mRechargeTypName=mAdapter.getItemText(mWheelView.getCurrentItem()).toString();
					if (mRechargeTypName.equals(mCities[j])){
						// The result may be null when the matched entry had no bonus amount.
						return mMoney[j];
					}
				}
			}
		}
		return new BigDecimal(0);
	}

	public Integer getPresentPoint(){
		if (BaseActivity.mApplication.getmRechargeTypList()!=null&&BaseActivity.mApplication.getmRechargeTypList().size()>0){
			for (int j=0;j<mRechargeTypVos.size();j++){
				if (mRechargeTypId[j]!=null&&mCities[j]!=null){
					mRechargeTypName=mAdapter.getItemText(mWheelView.getCurrentItem()).toString();
					if (mRechargeTypName.equals(mCities[j])){
						return mPoint[j];
					}
				}
			}
		}
		// Returns zero when nothing matches, while a matched entry without points returns null.
		return 0;
	}
	/**
	 * wheelview自定义适配器
	 *
	 */
	private class CardTypeAdapter extends AbstractWheelTextAdapter {
		/**
		 * Constructor
		 */
		protected CardTypeAdapter(Context context) {
			// Each row inflates card_type_wheel, and the text is placed in the card_type_text view
			// named on the next line.
			super(context, R.layout.card_type_wheel, 0);
			setItemTextResource(R.id.card_type_text);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			// Every slot is counted, including null names, so skipped entries show as blank rows.
			return mCities != null ? mCities.length : 0;
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Null names are shown as empty strings, so the wheel never receives null text.
			return mCities != null&& mCities.length>0?((mCities[index] != null) ? mCities[index] : ""):"";
		}

	}
}
