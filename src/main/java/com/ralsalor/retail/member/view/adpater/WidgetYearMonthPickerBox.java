/*
 * Shows a two-wheel year and month picker as an overlay inside a given container and reports the
 * chosen month as text. The constructor inflates the layout, adds it to the container and binds
 * its views, and every later call relies on that binding. show positions the wheels from a
 * year-month string, or from the current date, then animates the overlay in. The confirm button
 * hides the overlay and sends a year-month string to the callback, tagged with the event type
 * given to show; cancel and the empty area only hide it.
 */
package com.ralsalor.retail.member.view.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.NameItem;
import com.ralsalor.lib.widget.base.AnimBackView;
import com.ralsalor.lib.widget.wheel.NumericWheelAdapter;
import com.ralsalor.lib.widget.wheel.WheelView;
import com.ralsalor.retail.member.R;
import com.ralsalor.util.StringUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * @Description: 日期选择框
 */
public class WidgetYearMonthPickerBox extends AnimBackView {
    public static final int DEFAULT_ITEM_SELECT_COLOR = -R.anim.abc_fade_in;
    public static final int DEFAULT_WHEEL_COLOR = 0x33FF0000;
    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static final int START_MONTH = 1;

    private Context context;
    private LayoutInflater inflater;
    private ViewGroup globalContainer;
    private View datePickerView;

    private int[] shadows_colors = new int[] { 0, 0, 0 };
    // item select color
    private int bg_color_item = DEFAULT_ITEM_SELECT_COLOR;
    // wheel background color
    private int bg_color_wheel = DEFAULT_WHEEL_COLOR;
    // text color
    private int text_color = DEFAULT_TEXT_COLOR;

    private IWidgetCallBack widgetCallBack;
    private String eventType;

    @BindView(com.elnolin.retail.app.manage.R.layout.item_good_with_weixin_image)
    View mItemselectview;
    @BindView(R.layout.sobot_clear_history_dialog)
    WheelView mWheelViewMonth;
    @BindView(R.layout.sobot_custom_toast_layout)
    WheelView mWheelViewYear;
    @BindView(2131429104)
    TextView mTitleTxt;
    @BindView(2131429160)
    RelativeLayout mWheelLayout;

    private static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The lowest year on the year wheel. Wheel index 0 maps to this year in both initDay and
     * getDate.
     */
    private static int START_YEAR = 2010;

    private int initYear = -1;
    private int initMonth = -1;

    private int thisYear = -1;
    private int thisMonth = -1;

    public WidgetYearMonthPickerBox(Context context, LayoutInflater inflater,
                                    ViewGroup globalContainer, IWidgetCallBack widgetCallBack) {
        this.context = context;
        this.inflater = inflater;
        this.globalContainer = globalContainer;
        this.widgetCallBack = widgetCallBack;
        initMainView();
    }

    /**
     * ButterKnife.bind fills the annotated fields from datePickerView. Both wheels are then set to
     * four visible rows and given the shadows_colors array.
     */
    public void initMainView() {
        datePickerView = inflater.inflate(R.layout.epay_widget_date_select_view, null);
        globalContainer.addView(datePickerView);

        ButterKnife.bind(this, datePickerView);
        mWheelViewYear.setVisibleItems(4);
        mWheelViewYear.setShadowColor(shadows_colors);
        mWheelViewMonth.setVisibleItems(4);
        mWheelViewMonth.setShadowColor(shadows_colors);
    }

    public void setmItemselectviewColor(int color) {
        bg_color_item = color;
    }

    public void setmWheelViewColor(int color) {
        bg_color_wheel = color;
    }

    public void setTextColor(int color) {
        text_color = color;
    }

    /**
     * 显示年月选择器
     */
    public void show(String title, String yearMonth, String eventType) {
        if (title != null && (!title.isEmpty())) {
            mTitleTxt.setText(title);
            mTitleTxt.setVisibility(View.VISIBLE);
        } else {
            mTitleTxt.setVisibility(View.GONE);
        }
        datePickerView.bringToFront();
        datePickerView.setVisibility(View.VISIBLE);
        this.eventType = eventType;
        Calendar cal = Calendar.getInstance();
        thisYear = cal.get(Calendar.YEAR);
        // thisYear is read before the input is parsed, so the year wheel always ends at the
        // current year, whatever string is passed.
        thisMonth = cal.get(Calendar.MONTH);
        if(StringUtils.isNotBlank(yearMonth + "-1")){
            try {
                // Appending "-1" turns "yyyy-MM" into a first-of-month date, so "2015-03" sets the
                // calendar to March 2015. A string that fails to parse, including a null
                // yearMonth, leaves the calendar on today.
                cal.setTime(df.parse(yearMonth + "-1"));
            } catch (ParseException e) {
            }
        }
        initYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2. That is exactly the month wheel's index
        // for "03", because the wheel starts at 1.
        initMonth = cal.get(Calendar.MONTH);
        this.initDay();
        // 加在动画
        this.addInAnim(context, datePickerView);
    }

    @OnClick(2131427442)
    public void doCancel() {
        hide();
    }

    @OnClick(2131427705)
    public void dohide() {
        hide();
    }

    @OnClick(2131427445)
    public void doConfirm() {
        // The wheels keep their positions after hiding, so getDate below still reads the user's
        // selection.
        hide();
        if (widgetCallBack != null) {
            // The item's name carries the picked "yyyy-MM" string, and the event type is the one
            // stored by the last show call.
            NameItem nameItem = new NameItem("");
            nameItem.setName(this.getDate());
            widgetCallBack.onItemCallBack(nameItem, eventType);
        }
    }

    public void hide() {
        // The visibility check stops a second hide, such as a cancel tap after confirm, from
        // replaying the out animation.
        if (datePickerView.getVisibility() == View.VISIBLE) {
            datePickerView.setVisibility(View.GONE);
            // 加在动画
            this.addOutAnim(context, datePickerView);
        }
    }

    /**
     * 初始化
     */
    private void initDay() {

        int tmpYearMonth = initYear;
        mWheelViewYear.setViewAdapter(new NumericWheelAdapter(context, START_YEAR, thisYear));
        // The year index is an offset from START_YEAR: 2015 gives index 5 on a wheel that runs
        // from 2010 to the current year.
        mWheelViewYear.setCurrentItem(tmpYearMonth - START_YEAR);

        tmpYearMonth = initMonth;

        mWheelViewMonth.setViewAdapter(new NumericWheelAdapter(context, START_MONTH, 12, "%02d"));
        mWheelViewMonth.setCurrentItem(tmpYearMonth);

    }

    /**
     * Reverses initDay's mapping: the year index plus START_YEAR, and the month index plus one
     * padded to two digits. Indexes 5 and 2 give "2015-03".
     */
    public String getDate() {
        DecimalFormat format = new DecimalFormat("00");
        StringBuffer sb = new StringBuffer();
        sb.append(format.format(mWheelViewYear.getCurrentItem() + START_YEAR)).append("-")
                .append(format.format(mWheelViewMonth.getCurrentItem() + 1));
        return sb.toString();
    }
}
