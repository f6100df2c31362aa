/*
 * Builds the day-statistics panel: it inflates a layout into the given container and shows a
 * horizontal report wheel with one entry per day of the selected month. It keeps selectYear,
 * selectMonth and selectDay in step with the entry under the wheel. The constructor sets the
 * selection to yesterday and builds the views, and initDataView must then be called with the day
 * list. setListViewData trims that list to the month's length, hands it to the wheel and positions
 * the wheel on selectDay. Each wheel change rereads the entry's date and refreshes the label and
 * the old and new member counts. Only a finished scroll also refreshes the MemberDataItem summary
 * and passes the date string to the activity through setButtonDayText.
 */
package com.ralsalor.retail.member.view.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsalor.lib.widget.reportwheel.AbstractReportWheel;
import com.ralsalor.lib.widget.reportwheel.ChargeReportVO;
import com.ralsalor.lib.widget.reportwheel.ReportOnWheelChangedListener;
import com.ralsalor.lib.widget.reportwheel.ReportOnWheelScrollListener;
import com.ralsalor.lib.widget.reportwheel.ReportWheelHorizontalView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.customer.bo.MemberInfoStatisticsDayVo;
import com.ralsalor.retail.member.global.MemberRender;
import com.ralsalor.retail.member.view.activity.MemberInfoDetailActivity;
import com.ralsalor.util.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 类描述 MemberInfoYesterdayView(日统计页面展示)
 */
public class MemberInfoYesterdayView implements ReportOnWheelScrollListener,ReportOnWheelChangedListener {


    /**
     * The activity serves as the click listener for the year-month text and receives the chosen
     * date string through setButtonDayText.
     */
    private MemberInfoDetailActivity context;
    private FrameLayout dayBusinessContainer;

    private View dayBusinessView;

    /**
     * selectMonth is 1-based and selectDay is a day of the month; both the wheel position and the
     * list index are derived as selectDay - 1.
     */
    private int  selectYear;
    private int  selectMonth;
    private int  selectDay;
    private LayoutInflater inflater;
    /**
     * Renders the summary record into dayOfMonthContainer.
     */
    private MemberDataItem memberDataItem;

    private TextView year_month_day_info_txt ;

    private TextView tvOldMember;
    private TextView tvNewMember;

    private FrameLayout dayOfMonthContainer;
    private TextView mListViewInfoTxt;
    MemberInfoCollectDayOfMonthAdapter dayOfMonthAdapter;
    private ReportWheelHorizontalView mDayOfMonthListView;

    /**
     * Read by index selectDay - 1, so position i is taken to hold day i + 1 of the selected month.
     */
    private List<MemberInfoStatisticsDayVo>  memberInfoStatisticsDayVos;

    public MemberInfoYesterdayView(MemberInfoDetailActivity context, LayoutInflater inflater, FrameLayout dayBusinessContainer) {
        this.context=context;
        this.inflater=inflater;
        this.dayBusinessContainer=dayBusinessContainer;
        // Starts on yesterday, month stored 1-based (Calendar.MONTH + 1); on the 1st of a month
        // that is the last day of the previous month, as the list loaded.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        selectYear= yesterday.get(Calendar.YEAR);
        selectMonth=yesterday.get(Calendar.MONTH)+1;
        selectDay=yesterday.get(Calendar.DAY_OF_MONTH);
        init();
    }



    /**
     * Views must be inflated before the listeners are attached, because initButtonEvent
     * dereferences the views that initMainView looks up.
     */
    private void init() {
        initMainView();
        initButtonEvent();
    }

    private void initMainView(){
        // Inflated without a parent and attached to the container a few lines below, so the
        // lookups that follow work on the detached view.
        dayBusinessView = inflater.inflate(R.layout.member_day_view, null);
        year_month_day_info_txt=(TextView)dayBusinessView.findViewById(R.id.year_month_day_info_txt);
        dayOfMonthContainer =(FrameLayout) dayBusinessView.findViewById(R.id.day_of_month_container);
        mDayOfMonthListView=(ReportWheelHorizontalView)dayBusinessView.findViewById(R.id.day_of_month_list_view);
        mListViewInfoTxt = (TextView) dayBusinessView.findViewById(R.id.day_of_month_info);
        tvOldMember=(TextView)dayBusinessView.findViewById(R.id.tv_old_member);
        tvNewMember=  (TextView)dayBusinessView.findViewById(R.id.tv_new_member);
        dayBusinessContainer.addView(dayBusinessView);

        memberDataItem = new MemberDataItem(context,inflater,dayOfMonthContainer,true);
        final Date date = new Date();
        // The header shows only year and month, computed from yesterday like the initial
        // selection, so on the 1st of a month it shows the previous month.
        DateFormat df2 = new SimpleDateFormat("yyyy年MM月");

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH,-1);
        year_month_day_info_txt.setText(df2.format(c.getTime()));

    }

    /**
     * This object handles both scroll and change events from the wheel, while taps on the date
     * text go to the activity.
     */
    private void initButtonEvent() {
        mDayOfMonthListView.addScrollingListener(this);
        mDayOfMonthListView.addChangingListener(this);
        year_month_day_info_txt.setOnClickListener(context);
    }


    /**
     * A null or empty list shows an empty summary record, but setListViewData still runs on it and
     * needs a non-null list. Otherwise the summary shows the entry the wheel stands on.
     */
    public void initDataView(List<MemberInfoStatisticsDayVo> day) {
        memberInfoStatisticsDayVos = day;
        setListViewData();
        if (day != null && day.size() > 0) {
            memberDataItem.initDataView(day.get(mDayOfMonthListView.getCurrentItem()));
        } else {
            MemberInfoStatisticsDayVo empty = new MemberInfoStatisticsDayVo();
            memberDataItem.initDataView(empty);
        }
    }


    /**
     * Requires memberInfoStatisticsDayVos to be non-null. If the list is longer than the month, it
     * is cut to the first dayNum entries; for example, 31 entries in a 30-day month become
     * subList(0, 30). A shorter list is passed through whole.
     */
    public void setListViewData()  {
        int dayNum = getDaysByYearMonth(selectYear,selectMonth);
        List<ChargeReportVO> dayOfMonth;
        if ( dayNum < memberInfoStatisticsDayVos.size()) {
            dayOfMonth = MemberRender.transReportMemberNumVO(memberInfoStatisticsDayVos.subList(0,dayNum),true);
        } else {
            dayOfMonth = MemberRender.transReportMemberNumVO(memberInfoStatisticsDayVos,true);
        }
        dayOfMonthAdapter = new MemberInfoCollectDayOfMonthAdapter (
                context, dayOfMonth.toArray(new ChargeReportVO[dayOfMonth.size()]));
        mDayOfMonthListView.setViewAdapter(dayOfMonthAdapter);
        // The wheel is 0-based while selectDay is a day of month, so day 5 selects item 4.
        mDayOfMonthListView.setCurrentItem(selectDay - 1);
        // Forces a redraw so the new adapter and position appear at once.
        mDayOfMonthListView.invalidate();
    }




    /**
     * Runs when a scroll settles. It takes the first object of the report as the day record and
     * parses its yyyyMMdd date into the selection, adding 1 to Calendar.MONTH to keep the month
     * 1-based.
     */
    private void initDayChargebyMonth(ChargeReportVO dayReport) {
        if(dayReport==null){
            return;
        }
        MemberInfoStatisticsDayVo day = (MemberInfoStatisticsDayVo)dayReport.getObjects()[0];
        selectYear=MemberRender.getFeildDate(day.getDate(), "yyyyMMdd", Calendar.YEAR);
        selectMonth=MemberRender.getFeildDate(day.getDate(), "yyyyMMdd", Calendar.MONTH)+1;
        selectDay=MemberRender.getFeildDate(day.getDate(), "yyyyMMdd", Calendar.DAY_OF_MONTH);

        // The info line is built from the month, the day and the weekday that DateUtils derives
        // from the report's yyyyMMdd date string.
        mListViewInfoTxt .setText(context.getString(R.string.member_date_month_day_week_total_format, selectMonth, selectDay,
                DateUtils.getWeekDay(dayReport.getDateStr(), new SimpleDateFormat("yyyyMMdd"))));
        // A null or negative count is shown as 0.
        Integer memberCountByNew = day.getCustomerNumDay()!=null?(day.getCustomerNumDay() >= 0 ? day.getCustomerNumDay() : 0):0;
        Integer memberCountByOld = day.getCustomerOldNumDay() !=null?(day.getCustomerOldNumDay() >= 0 ? day.getCustomerOldNumDay() : 0):0;

        tvOldMember.setText("老会员"+memberCountByOld+"人");
        tvNewMember.setText("新会员"+memberCountByNew+"人");

        context.setButtonDayText(dayReport.getDateStr());
        if(memberInfoStatisticsDayVos!=null&&memberInfoStatisticsDayVos.size()>0){
            // This is the only path besides initDataView that refreshes the summary, and it
            // indexes the list by the day of month.
            memberDataItem.initDataView(memberInfoStatisticsDayVos.get(selectDay - 1));
        }
        memberDataItem.setMonthStr(String.format(context.getString(R.string.member_module_year_month_day), selectYear, selectMonth, selectDay));

    }

    public void setVisibility(int visibility) {
        dayBusinessView.setVisibility(visibility);
    }


    @Override
    public void onChanged(AbstractReportWheel wheel, int oldValue, int newValue) {

        ChargeReportVO dayReport = (ChargeReportVO) wheel.getViewAdapter()
                .getCurrentReportVO(wheel.getCurrentItem());
        MemberInfoStatisticsDayVo day = (MemberInfoStatisticsDayVo)dayReport.getObjects()[0];
        selectYear=MemberRender.getFeildDate(day.getDate(), "yyyyMMdd", Calendar.YEAR);
        selectMonth=MemberRender.getFeildDate(day.getDate(), "yyyyMMdd", Calendar.MONTH)+1;
        selectDay=MemberRender.getFeildDate(day.getDate(), "yyyyMMdd", Calendar.DAY_OF_MONTH);

        mListViewInfoTxt .setText(context.getString(R.string.member_date_month_day_week_total_format, selectMonth, selectDay,
                DateUtils.getWeekDay(dayReport.getDateStr(), new SimpleDateFormat("yyyyMMdd"))));
        if(day.getCustomerOldNumDay()==null){
            tvOldMember.setText("老会员0人");
        }else{
            tvOldMember.setText("老会员"+day.getCustomerOldNumDay()+"人");
        }

        if(day.getCustomerNumDay()==null){
            tvNewMember.setText("新会员0人");
        }else{
            tvNewMember.setText("新会员"+day.getCustomerNumDay()+"人");
        }


    }

    @Override
    public void onScrollingStarted(AbstractReportWheel wheel) {

    }

    @Override
    public void onScrollingFinished(AbstractReportWheel wheel) {
        ChargeReportVO dayReport = (ChargeReportVO) wheel.getViewAdapter().getCurrentReportVO(wheel.getCurrentItem());
        initDayChargebyMonth(dayReport);
    }

    public int getSelectYear() {
        return selectYear;
    }

    /**
     * The setters only store the value. setListViewData later reads year and month for the month
     * length and the day for the wheel position.
     */
    public void setSelectYear(int selectYear) {
        this.selectYear = selectYear;
    }

    public int getSelectMonth() {
        return selectMonth;
    }

    public void setSelectMonth(int selectMonth) {
        this.selectMonth = selectMonth;
    }

    public int getSelectDay() {
        return selectDay;
    }

    public void setSelectDay(int selectDay) {
        this.selectDay = selectDay;
    }



    /**
     * Updates the header text and the summary's month string together.
     */
    public void setDateText(String dateText, String year_month_text) {
        year_month_day_info_txt.setText(dateText);
        memberDataItem.setMonthStr(year_month_text);
    }

    /**
     * month is 1-based and converted to Calendar's 0-based field. The calendar is set to day 1,
     * and roll(DAY_OF_MONTH, -1) wraps within the same month to its last day without changing the
     * month. For example, month 4 gives 30, and month 2 of a leap year gives 29.
     */
    public static int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DAY_OF_MONTH, 1);


        a.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDate = a.get(Calendar.DAY_OF_MONTH);
        return maxDate;
    }
}
