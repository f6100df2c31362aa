/*
 * Shows a one-column wheel picker over a host container and reports the chosen item. The
 * constructor inflates the layout once and adds it to the container. Each show call sets the title
 * bar, stores the items, current id and type, rebuilds the wheel adapter, selects the starting row
 * and plays the in-animation. Confirm hides the picker and passes the selected item and the stored
 * type to the callback. Cancel or a tap on the empty area only hides it. The colour setters and
 * the right-title setup are read only by a later show, so they must be called before it.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.IWidgetTitleBtnClickListener;
import com.ralsalor.lib.widget.base.AnimBackView;
import com.ralsalor.lib.widget.wheel.ArrayWheelAdapter;
import com.ralsalor.lib.widget.wheel.WheelView;
import com.ralsalor.util.StringUtils;

/**
 * 单排轮子控件
 * 
 */
public class WidgetSinglePickerBox extends AnimBackView implements View.OnClickListener {

	/**
	 * Host view group; the picker view is added to it once, in initMainView, and stays there while
	 * hidden.
	 */
	private ViewGroup globalContainer;
	private LayoutInflater inflater;
	TextView txt_title_right;
	private View singlePickerView;
	WheelView mWheelView;
	View mItemselectview;
	TextView mTitleTxt;
	RelativeLayout titile_btn_layout;
	TextView txt_title_left;
	RelativeLayout mWheelLayout;
	private Context context;
	private IWidgetCallBack widgetCallBack;
	private ArrayWheelAdapter<INameItem> dateAdapter;
	/**
	 * Colours are ARGB ints applied with setBackgroundColor or the adapter text colour; the
	 * setters below change them only for the next show, since initDay is where they are applied.
	 */
	public static final int DEFAULT_ITEM_SELECT_COLOR = 0x66CC0000;
	public static final int DEFAULT_WHEEL_COLOR = 0x4CCC0000;
	public static final int DEFAULT_TEXT_COLOR = 0xFF000000;
	private int bg_color_item = DEFAULT_ITEM_SELECT_COLOR;
	private int bg_color_wheel = DEFAULT_WHEEL_COLOR;
	private int text_color = DEFAULT_TEXT_COLOR;

	public void setmItemselectviewColor(int bg_color_item) {
		this.bg_color_item = bg_color_item;
	}

	public void setmWheelViewColor(int bg_color_wheel) {
		this.bg_color_wheel = bg_color_wheel;
	}


	public void setTextColor(int text_color) {
		this.text_color = text_color;
	}

	/**
	 * Items and current id from the last show or setDate; doConfirm indexes this array with the
	 * wheel position.
	 */
	private INameItem[] nameItems;
	private String currentId;
	/**
	 * Passed back unchanged to both callbacks so one listener can tell pickers apart.
	 */
	private String type;
	/**
	 * Alpha is zero in all three entries, so the wheel's shadow is drawn fully transparent.
	 */
	private int[] shadows_colors = new int[] { 0x00000000, 0x00000000,
			0x00000000 };
	private String titleRightText;
	private IWidgetTitleBtnClickListener titleRightBtnClickListener;

	public WidgetSinglePickerBox(Context context, LayoutInflater inflater,
			ViewGroup globalContainer, IWidgetCallBack widgetCallBack) {
		this.context = context;
		this.inflater = inflater;
		this.globalContainer = globalContainer;
		this.widgetCallBack = widgetCallBack;
		initMainView();
	}

	/**
	 * 初始化视图
	 */
	public void initMainView() {
		// Inflated with a null parent and then added to globalContainer by hand; calling
		// initMainView again would add a second copy.
		singlePickerView = inflater.inflate(
				R.layout.widget_single_select_view, null);
		globalContainer.addView(singlePickerView);
		mTitleTxt = (TextView) singlePickerView.findViewById(R.id.txt_title);
		mWheelView = (WheelView) singlePickerView
				.findViewById(R.id.picker_wheel_date);
		mItemselectview = singlePickerView.findViewById(R.id.itemselectview);
		mWheelLayout = (RelativeLayout) singlePickerView
				.findViewById(R.id.wheel_layout);
		titile_btn_layout = (RelativeLayout) singlePickerView
				.findViewById(R.id.titile_btn_layout);
		txt_title_left = (TextView) singlePickerView
				.findViewById(R.id.txt_title_left);
		txt_title_right = (TextView) singlePickerView
				.findViewById(R.id.txt_title_right);
		Button btn_cancel = (Button) singlePickerView
				.findViewById(R.id.btn_cancel);
		View empty_view = singlePickerView.findViewById(R.id.empty_view);
		Button btn_confirm = (Button) singlePickerView
				.findViewById(R.id.btn_confirm);
		LinearLayout linerlay_control = (LinearLayout) singlePickerView
				.findViewById(R.id.linerlay_control);
		// Cancel and the empty area share one action (hide); confirm, the control area and the
		// right title text each get their own branch in onClick.
		btn_cancel.setOnClickListener(this);
		empty_view.setOnClickListener(this);

		btn_confirm.setOnClickListener(this);
		linerlay_control.setOnClickListener(this);
		txt_title_right.setOnClickListener(this);
		mWheelView.setVisibleItems(4);
		mWheelView.setShadowColor(shadows_colors);
	}

	/**
	 * 设置参数 显示轮子控件
	 * 
	 * @param nameItems
	 *            轮子数组
	 * @param title
	 *            标题
	 * @param currentId
	 *            当前默认选期id
	 * @param type
	 *            类型
	 */
	public void show(INameItem[] nameItems, String title, String currentId,
			String type) {
		show(nameItems, title, currentId, type, false);
	}
	
	/**
	 * 设置参数 显示轮子控件
	 * 
	 * @param nameItems
	 *            轮子数组
	 * @param title
	 *            标题
	 * @param currentId
	 *            当前默认选期id
	 * @param type
	 *            类型
	 * @param isRightTitle
	 *            是否显示右边的标题       
	 */
	public void show(INameItem[] nameItems, String title, String currentId,
			String type, boolean isRightTitle) {
		
		// In right-title mode the left and right texts are only overwritten when non-empty, so an
		// empty title keeps whatever text an earlier show left there.
		if (isRightTitle) {
			titile_btn_layout.setVisibility(View.VISIBLE);
			mTitleTxt.setVisibility(View.GONE);
			if(!StringUtils.isEmpty(title))
				txt_title_left.setText(title);
			if(!StringUtils.isEmpty(titleRightText))
				txt_title_right.setText(titleRightText);
		} else {
			titile_btn_layout.setVisibility(View.GONE);
			// Without the right-title bar, a null or empty title hides the centred title instead
			// of showing a blank line.
			if (title != null && !title.isEmpty()) {
				mTitleTxt.setText(title);
				mTitleTxt.setVisibility(View.VISIBLE);
			} else {
				mTitleTxt.setVisibility(View.GONE);
			}
		}
		// Raises the picker above its sibling views in globalContainer before it is made visible.
		singlePickerView.bringToFront();
		singlePickerView.setVisibility(View.VISIBLE);
		// These fields must be set before initDay, which reads nameItems and currentId to build
		// the adapter and pick the starting row.
		this.nameItems = nameItems;
		this.currentId = currentId;
		this.type = type;
		initDay();
		addInAnim(context, singlePickerView);

	}
	
	/**
	 * Empty hook; clicks on the control area are routed here and change nothing.
	 */
	public void undo() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_cancel || v.getId() == R.id.empty_view) {
			hide();
		} else if (v.getId() == R.id.btn_confirm) {
			doConfirm();
		} else if(v.getId() == R.id.linerlay_control){
			undo();
		}else if (v.getId() == R.id.txt_title_right){
			titleRightBtnClick();
		}
	}

	/**
	 * 确认
	 */
	public void doConfirm() {
		// Hides first, so the picker closes even when no callback is sent.
		hide();
		if (widgetCallBack != null && nameItems != null && nameItems.length > 0) {
			// Guards against a wheel position beyond the array: with 3 items and current item 3,
			// no callback is sent.
			if(mWheelView.getCurrentItem() > nameItems.length - 1){
				return;
			}
				widgetCallBack.onItemCallBack(nameItems[mWheelView
						.getCurrentItem()], type);
		}
	}

	/**
	 * 隐藏轮子控件动画
	 */
	public void hide() {

		// Checks visibility so a second hide does not replay the out-animation.
		if (singlePickerView.getVisibility() == View.VISIBLE) {
			singlePickerView.setVisibility(View.GONE);
			addOutAnim(context, singlePickerView);
		}
	}

	/**
	 * 轮子适配器
	 */
	private void initDay() {

		// A new adapter is built on every show, so the wheel always reflects the latest nameItems
		// and colours.
		dateAdapter = new ArrayWheelAdapter<INameItem>(context, nameItems);
        dateAdapter.setTextColor(text_color);
		mWheelLayout.setBackgroundColor(bg_color_wheel);
		mWheelView.invalidate();
		mWheelView.setViewAdapter(dateAdapter);
		mItemselectview.setBackgroundColor(bg_color_item);
		if (currentId != null) {
			int temppos = 0;
			// Scans every item without breaking, so the last match wins: with ids [a, b, a] and
			// currentId a the wheel starts at row 2. No match leaves row 0.
			for (int i = 0; i < nameItems.length; i++) {
				if (nameItems[i].getItemId().equals(currentId)) {
					temppos = i;
				}
			}
			mWheelView.setCurrentItem(temppos);
		} else {
			mWheelView.setCurrentItem(0);
		}

	}
	/**
	 * 重新设置轮子数据
	 */
	public void setDate(INameItem[] dates) {
		// Replaces the items while keeping the current id; the adapter here gets no text colour,
		// unlike initDay.
		nameItems = dates;
		dateAdapter = new ArrayWheelAdapter<INameItem>(context, nameItems);
		mWheelView.setViewAdapter(dateAdapter);
		// 设置默认选择项
		int temppos = 0;
		// Same last-match rule as initDay; a null currentId never equals an id, so the wheel goes
		// to row 0.
		for (int i = 0; i < nameItems.length; i++) {
			if (nameItems[i].getItemId().equals(currentId)) {
				temppos = i;
			}
		}
		mWheelView.setCurrentItem(temppos);
	}
	/**
	 * 轮子右边按钮点击事件
	 */
	public void titleRightBtnClick(){
		if(titleRightBtnClickListener!=null){
			// Hands over the whole item array and type, not the selected item.
			titleRightBtnClickListener.onRightClickCallBack(nameItems,type);
		}
	}
	/**
	 * 设置轮子右边按钮事件
	 * @param titleRightText
	 * @param titleRightBtnClickListener
	 */
	public void setTitelBtnEvent(String titleRightText,IWidgetTitleBtnClickListener titleRightBtnClickListener){
		// Only stored here; show reads titleRightText when isRightTitle is true, and the right
		// text is clickable whether or not a listener is set.
		this.titleRightText = titleRightText;
		this.titleRightBtnClickListener = titleRightBtnClickListener;
	}
}
