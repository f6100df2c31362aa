/*
 * Shows a year/month/day wheel picker as an overlay inside a caller-supplied container and reports
 * the chosen date as a "yyyy-MM-dd" string. The constructor inflates the layout and wires the
 * buttons, so show() must come before confirm or cancel clicks mean anything. show() parses the
 * starting value, then initDay() loads all three wheels and attaches listeners that rebuild the
 * day wheel whenever the year or month changes. On confirm, getDate() reads the wheel positions
 * back into a string, which is passed to the IWidgetCallBack together with the eventType saved by
 * show().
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

import com.ralsalor.http.R;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.NameItem;
import com.ralsalor.lib.widget.base.AnimBackView;
import com.ralsalor.lib.widget.wheel.ArrayWheelAdapter;
import com.ralsalor.lib.widget.wheel.NumericWheelAdapter;
import com.ralsalor.lib.view.OnWheelChangedListener;
import com.ralsalor.lib.widget.wheel.WheelView;
import com.ralsalor.util.StringUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WidgetDatePickerBox extends AnimBackView implements View.OnClickListener {

    public static final int DEFAULT_ITEM_SELECT_COLOR = (-R.anim.abc_fade_in);
    public static final int DEFAULT_WHEEL_COLOR = (0x33FF0000);
    public static final int DEFAULT_TEXT_COLOR = (-15724528);

    private int[] shadows_colors = new int[]{0,0,0};

    private int bg_color_item = DEFAULT_ITEM_SELECT_COLOR;
    private int bg_color_wheel = DEFAULT_WHEEL_COLOR;
    private int text_color = DEFAULT_TEXT_COLOR;

    private LayoutInflater inflater;
    private Context context;
    View mItemselectview;
    RelativeLayout mWheelLayout;
    WheelView mWheelViewYear;
    WheelView mWheelViewMonth;
    WheelView mWheelViewDay;
    TextView mTitleTxt;
    TextView mRigthTitleTxt;
    private View datePickerView;
    private ViewGroup globalContainer;
    private IWidgetCallBack widgetCallBack;
    private String eventType;
    private INameItem[] headNameItems;
    private INameItem[] morningItems;
    private INameItem[] nameItems;
    private String typeId;
    private String currentId;
    /**
     * One parser shared by every instance; input that does not match the pattern is skipped in
     * show(), so the picker opens on the current date.
     */
    private static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Set by show() from the parsed or current date and read by initDay(); initMonth is 0-based as
     * in Calendar, so March is stored as 2.
     */
    private int initYear = -1;
    private int initMonth = -1;
    private boolean canClear = false;
    private int initDay = -1;

    /**
     * Bounds of the year wheel; year wheel index 0 is START_YEAR, so index 124 stands for 2024,
     * and getDate() adds START_YEAR back.
     */
    private static int START_YEAR = 1900, END_YEAR = 2100;

    private ArrayWheelAdapter<INameItem> dateAdapter;

    /**
     * When canClear is true, the right title text is shown and clicking it hides the picker and
     * sends a null item to the callback, which lets the caller clear the value.
     */
    public WidgetDatePickerBox(Context context, LayoutInflater inflater, ViewGroup globalContainer, IWidgetCallBack widgetCallBack, boolean canClear) {
        this.context = context;
        this.inflater = inflater;
        this.globalContainer = globalContainer;
        this.widgetCallBack = widgetCallBack;
        this.canClear = canClear;

        initMainView();
    }

    public WidgetDatePickerBox(Context context, LayoutInflater inflater, ViewGroup globalContainer, IWidgetCallBack widgetCallBack) {
        this(context, inflater, globalContainer, widgetCallBack,false);
    }

    /**
     * The view is inflated without a parent and then added to globalContainer itself, so it stays
     * in that container across repeated show() and hide() calls and is only toggled between
     * VISIBLE and GONE.
     */
    public void initMainView() {
        datePickerView = inflater.inflate(com.cyterel.lib.R.layout.widget_date_select_view, null);

        globalContainer.addView(datePickerView);

        mTitleTxt = (TextView) datePickerView.findViewById(com.cyterel.lib.R.id.txt_title);

        mRigthTitleTxt = (TextView) datePickerView.findViewById(com.cyterel.lib.R.id.txt_title_right);

        mWheelViewYear = (WheelView) datePickerView.findViewById(com.cyterel.lib.R.id.picker_wheel_year);
        mWheelViewMonth = (WheelView) datePickerView.findViewById(com.cyterel.lib.R.id.picker_wheel_month);
        mWheelViewDay = (WheelView) datePickerView.findViewById(com.cyterel.lib.R.id.picker_wheel_day);
        mItemselectview = datePickerView.findViewById(com.cyterel.lib.R.id.itemselectview);
        mWheelLayout = (RelativeLayout) datePickerView.findViewById(com.cyterel.lib.R.id.wheel_layout);

        Button mBtnCancel = (Button) datePickerView.findViewById(com.cyterel.lib.R.id.btn_cancel);
        View mEmpty = datePickerView.findViewById(com.cyterel.lib.R.id.empty_view);
        Button mBtnConfirm = (Button) datePickerView.findViewById(com.cyterel.lib.R.id.btn_confirm);

        LinearLayout linerLayoutControl = (LinearLayout) datePickerView.findViewById(com.cyterel.lib.R.id.linerlay_control);
        mBtnCancel.setOnClickListener(this);
        mEmpty.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        // The control strip gets a click listener of its own, so clicks on it go to undo() and are
        // not handled as the empty-area dismiss.
        linerLayoutControl.setOnClickListener(this);


        mWheelViewYear.setVisibleItems(4);
        mWheelViewYear.setShadowColor(shadows_colors);

        mWheelViewMonth.setVisibleItems(4);
        mWheelViewMonth.setShadowColor(shadows_colors);

        mWheelViewDay.setVisibleItems(4);
        mWheelViewDay.setShadowColor(shadows_colors);

        // The clear action is wired only when canClear is set, so onClick can receive
        // txt_title_right only in that mode.
        if(canClear){
            mRigthTitleTxt.setVisibility(View.VISIBLE);
            mRigthTitleTxt.setOnClickListener(this);
        }

    }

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
     * A null or empty title hides the title line. initValue must be "yyyy-MM-dd"; a blank or
     * unparseable value leaves the wheels on today's date.
     */
    public void show(String title, String initValue, String _eventType) {

        if (title == null || title.isEmpty()) {
            mTitleTxt.setVisibility(View.GONE);
        } else {
            mTitleTxt.setText(title);
            mTitleTxt.setVisibility(View.VISIBLE);
        }

        // bringToFront makes the picker draw above the other children of the shared container
        // before the in animation starts.
        datePickerView.bringToFront();
        datePickerView.setVisibility(View.VISIBLE);

        this.eventType = _eventType;

        Calendar calendar = Calendar.getInstance();
        if (StringUtils.isNotBlank(initValue)) {
            try {
                calendar.setTime(df.parse(initValue));
            } catch (ParseException e) {
            }
        }
        initYear = calendar.get(Calendar.YEAR);
        initMonth = calendar.get(Calendar.MONTH);
        initDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Must run after the three init fields are set, because initDay() positions the wheels
        // from them.
        initDay();
        addInAnim(context,datePickerView);
    }

    /**
     * Hides first, then delivers the date as the name of a new NameItem, e.g. "2024-03-05", tagged
     * with the eventType passed to the last show().
     */
    public void doConfirm(){
        hide();
        if (widgetCallBack != null) {
            NameItem nameItem = new NameItem("");

            nameItem.setName(getDate());
            widgetCallBack.onItemCallBack(nameItem, eventType);
        }
    }


    /**
     * The visibility check makes a second hide() a no-op, so the out animation never replays on an
     * already hidden picker.
     */
    public void hide() {
        if (datePickerView.getVisibility() == View.VISIBLE) {
            datePickerView.setVisibility(View.GONE);
            addOutAnim(context,datePickerView);
        }
    }

    /**
     * 计算天数 -- 计算大月小月以及润年
     */
    private void initDay() {
        // Months with 31 days, kept as strings because the checks below compare
        // String.valueOf(month + 1); February is the only month in neither list.
        String[] strData = {"1", "3", "5", "7", "8", "10", "12"};
        final String[] strData_small = {"4", "6", "9", "11"};

        final List list_big = Arrays.asList(strData);
        final List list_little = Arrays.asList(strData_small);

        final int year =initYear;
        mWheelViewYear.setViewAdapter(new NumericWheelAdapter(context, START_YEAR, END_YEAR));
        // The year becomes a 0-based index, e.g. 2024 - 1900 = 124.
        mWheelViewYear.setCurrentItem(year - START_YEAR);
        mWheelViewYear.setCyclic(true);

        final int month = initMonth;
        mWheelViewMonth.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%02d"));
        // Calendar months are already 0-based, which matches the wheel index: March (2) selects
        // the third item, shown as "03".
        mWheelViewMonth.setCurrentItem(month);
        mWheelViewMonth.setCyclic(true);

        mWheelViewDay.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1))) {
            mWheelViewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%02d"));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            mWheelViewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 30, "%02d"));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                mWheelViewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 29, "%02d"));
            else
                mWheelViewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 28, "%02d"));
        }
        // Day of month is 1-based, so day 5 selects index 4.
        mWheelViewDay.setCurrentItem(initDay-1);

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int year_num = newValue + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(mWheelViewMonth.getCurrentItem() + 1))) {
                    mWheelViewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%02d"));
                } else if (list_little.contains(String.valueOf(mWheelViewMonth.getCurrentItem() + 1))) {
                    mWheelViewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 30, "%02d"));
                    // Swapping the adapter does not move the selection, so setDayCurrentItem pulls
                    // an index past the new last day back into range.
                    setDayCurrentItem(mWheelViewDay, 30);
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                        mWheelViewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 29, "%02d"));
                        setDayCurrentItem(mWheelViewDay, 29);
                    } else {
                        mWheelViewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 28, "%02d"));
                        setDayCurrentItem(mWheelViewDay, 28);
                    }
                }
            }
        };
        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            // Mirrors the year listener, but the month comes from newValue and the year is read
            // from the year wheel's current index.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    mWheelViewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%02d"));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    mWheelViewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 30, "%02d"));
                    setDayCurrentItem(mWheelViewDay, 30);
                } else {
                    if (((mWheelViewYear.getCurrentItem() + START_YEAR) % 4 == 0 && (mWheelViewYear.getCurrentItem() + START_YEAR) % 100 != 0)
                            || (mWheelViewYear.getCurrentItem() + START_YEAR) % 400 == 0) {
                        mWheelViewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 29, "%02d"));
                        setDayCurrentItem(mWheelViewDay, 29);
                    } else {
                        mWheelViewDay.setViewAdapter(new NumericWheelAdapter(context, 1, 28, "%02d"));
                        setDayCurrentItem(mWheelViewDay, 28);
                    }
                }
            }
        };

        // Listeners are registered after the initial positions are set, so the setCurrentItem
        // calls above do not trigger them.
        mWheelViewYear.addChangingListener(wheelListener_year);
        mWheelViewMonth.addChangingListener(wheelListener_month);
    }

    // 当前日超出该月天数时回到第一项
    private void setDayCurrentItem(WheelView day, int hoped) {
        // Resets to the first day instead of clamping to the last one: day 31 (index 30) moved to
        // a 30-day month gives 30 > 29, so the wheel goes to "01".
        day.setCurrentItem(day.getCurrentItem() > hoped - 1 ? 0 : day.getCurrentItem());
    }

    /**
     * Each wheel index is turned back into a value and zero-padded to at least two digits: indices
     * 124, 2, 4 give "2024-03-05".
     */
    public String getDate() {

        DecimalFormat numberFormat = new DecimalFormat("00");

        StringBuffer sb = new StringBuffer();
        sb.append(numberFormat.format(mWheelViewYear.getCurrentItem() + START_YEAR)).append("-")
                .append(numberFormat.format(mWheelViewMonth.getCurrentItem() + 1)).append("-")
                .append(numberFormat.format((mWheelViewDay.getCurrentItem() + 1)));
        return sb.toString();
    }

    /**
     * Cancel and the empty area only hide the picker and send nothing to the callback; confirm
     * delivers the date; the right title, wired only when canClear is set, delivers null.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.cyterel.lib.R.id.btn_cancel || v.getId() == com.cyterel.lib.R.id.empty_view) {
            hide();
        } else if (v.getId() == com.cyterel.lib.R.id.btn_confirm) {
            doConfirm();
        }else if(v.getId() == com.cyterel.lib.R.id.linerlay_control){
            undo();
        }else if(v.getId() == com.cyterel.lib.R.id.txt_title_right){
            hide();
            if (widgetCallBack != null) {
                widgetCallBack.onItemCallBack(null, eventType);
            }
        }
    }

    public void undo(){}
}
