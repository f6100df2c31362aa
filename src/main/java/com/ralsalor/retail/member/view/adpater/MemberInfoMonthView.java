/*
 * Builds the monthly member statistics panel: a horizontal report wheel with one entry per month,
 * a year header, old and new member counts, and a detail block for the chosen month. The
 * constructor sets the selection to yesterday, inflates the layout into the given container, and
 * registers this object as the wheel's scroll and change listener. initDataView must then be
 * called with the monthly records. It builds the wheel adapter through MemberRender and places the
 * wheel on selectMonth. While the wheel moves, onChanged updates the header and counts. When it
 * stops, initDayChargebyMonth also refreshes the detail block and passes the month to the
 * activity.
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
import com.ralsalor.retail.member.data.customer.bo.MemberInfoStatisticsMonthVo;
import com.ralsalor.retail.member.global.MemberRender;
import com.ralsalor.retail.member.view.activity.MemberInfoDetailActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MemberInfoMonthView implements ReportOnWheelScrollListener, ReportOnWheelChangedListener {

    private MemberInfoDetailActivity context;

    private LayoutInflater inflater;

    /**
     * This adapter is rebuilt on each setListViewData call, and the wheel reads its report entries
     * from it.
     */
    MemberInfoCollectDayOfMonthAdapter MonthOfYearAdapter;

    private FrameLayout dayOfMonthContainer;

    private FrameLayout monthBusinessContainer;

    private TextView mListViewInfoTxt;

    private TextView tvOldMember,tvNewMember;
    
    private TextView year_month_info_txt;

    private ReportWheelHorizontalView mMonthOfYearListView;

    private MemberDataItem memberDataItem;

    private View monthBusinessView;
    
    /**
     * The code indexes this list by selectMonth - 1, so it relies on entry i holding month i+1.
     * For example, March must sit at index 2.
     */
    private List<MemberInfoStatisticsMonthVo> memberInfoStatisticsMonthVos;

    /**
     * Holds the current selection. It is updated from the wheel and can be read or overwritten by
     * the activity through the accessors.
     */
    private int selectYear;
    private int selectMonth;
    private int selectDay;


    /**
     * The selection starts at yesterday, the last day the months reach: selectMonth is 1-based
     * (Calendar.MONTH is 0-based).
     */
    public MemberInfoMonthView(MemberInfoDetailActivity context, LayoutInflater inflater,
            FrameLayout monthBusinessContainer) {
        this.context = context;
        this.inflater = inflater;
        this.monthBusinessContainer = monthBusinessContainer;
        //设置默认的开始时间
        Calendar yesterday = Calendar.getInstance();
        // Subtracting one day rolls over the month and year. On 1 March the selection becomes
        // February, and on 1 January it becomes December of the previous year.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        selectYear = yesterday.get(Calendar.YEAR);
        selectMonth = yesterday.get(Calendar.MONTH)+1;
        selectDay = yesterday.get(Calendar.DAY_OF_MONTH);
        init();
    }

    public void init() {

        initMainView();

        initButtonEvent();
    }

    public void initMainView() {
        monthBusinessView = inflater.inflate(R.layout.member_month_view, null);

        dayOfMonthContainer = (FrameLayout) monthBusinessView.findViewById(R.id.month_of_year_container);
        mMonthOfYearListView = (ReportWheelHorizontalView) monthBusinessView.findViewById(R.id.month_of_year_list_view);
        year_month_info_txt = (TextView) monthBusinessView.findViewById(R.id.year_month_info_txt);
        mListViewInfoTxt = (TextView) monthBusinessView.findViewById(R.id.month_of_year_info);
        tvOldMember = (TextView) monthBusinessView.findViewById(R.id.tv_old_member);
        tvNewMember = (TextView) monthBusinessView.findViewById(R.id.tv_new_member);
        monthBusinessContainer.addView(monthBusinessView);
        // The detail block is drawn into the month_of_year_container of the inflated layout.
        memberDataItem = new MemberDataItem(context,inflater,dayOfMonthContainer,false);
        Date curDate = new Date(); 
        // Only yesterday's year, that of the month the wheel opens on, is shown as the header text.
        DateFormat format = new SimpleDateFormat("yyyy年");
        Calendar c1 = Calendar.getInstance();  
        c1.add(Calendar.DATE, -1);
        year_month_info_txt.setText(format.format(c1.getTime()));
    }

    public void initButtonEvent() {
        mMonthOfYearListView.addScrollingListener(this);
        mMonthOfYearListView.addChangingListener((ReportOnWheelChangedListener) this);
        // Header taps go to the activity, so the activity must be a View.OnClickListener.
        year_month_info_txt.setOnClickListener(context);
    }

    public void initDataView(List<MemberInfoStatisticsMonthVo> memberInfoStatisticsMonthVos) {
    	this.memberInfoStatisticsMonthVos = memberInfoStatisticsMonthVos;
        // The wheel is rebuilt and positioned before the detail block reads getCurrentItem, so
        // that item is already selectMonth - 1 when it is read.
        setListViewData();
        context.setMonthText(selectMonth);
        // The detail block shows the month the wheel stands on; with no monthly data it is filled
        // from an empty day record so it still renders.
        if(memberInfoStatisticsMonthVos != null && memberInfoStatisticsMonthVos.size() > 0){
        	memberDataItem.initDataView(memberInfoStatisticsMonthVos.get(mMonthOfYearListView.getCurrentItem()));
        }else{
        	memberDataItem.initDataView(new MemberInfoStatisticsDayVo());
        }

    }

    public void setListViewData() {

        List<ChargeReportVO> chargeReportVOs = MemberRender.transReportMemberMonthNumVO(memberInfoStatisticsMonthVos,
                true);
        MonthOfYearAdapter = new MemberInfoCollectDayOfMonthAdapter(this.context, chargeReportVOs.toArray(
                new ChargeReportVO[chargeReportVOs.size()]));
        mMonthOfYearListView.setViewAdapter(MonthOfYearAdapter);

        // Wheel items are 0-based while selectMonth is 1-based. For example, month 7 selects item
        // 6.
        mMonthOfYearListView.setCurrentItem(selectMonth - 1);
        mMonthOfYearListView.invalidate();

    }

    private void initDayChargebyMonth(ChargeReportVO reportVO) {
        // 滚动停止后显示所选月份的数据
        if (reportVO == null) {
            return;
        }
        // The first attached object is the month record from which this wheel entry was built.
        MemberInfoStatisticsMonthVo monthVo = (MemberInfoStatisticsMonthVo) reportVO.getObjects()[0];
        selectYear = MemberRender.getFeildDate(monthVo.getMonth(),"yyyyMM",Calendar.YEAR);
        selectMonth = MemberRender.getFeildDate(monthVo.getMonth(),"yyyyMM",Calendar.MONTH) +1;
        selectDay = MemberRender.getFeildDate(monthVo.getMonth(),"yyyyMM",Calendar.DAY_OF_MONTH);

        mListViewInfoTxt.setText(context.getString(R.string.member_date_year_month_total_format, selectYear, selectMonth));
        // Null or negative counts display as 0. For example, -3 new members shows 新会员0人.
        int customerNum = monthVo.getCustomerNumMonth() != null && monthVo.getCustomerNumMonth()>=0 ? monthVo.getCustomerNumMonth() : 0;
        int customerOldNum = monthVo.getCustomerOldNumMonth() != null && monthVo.getCustomerOldNumMonth() >= 0 ? monthVo.getCustomerOldNumMonth() : 0; 
        tvOldMember.setText("老会员"+customerOldNum+"人");
        tvNewMember.setText("新会员"+customerNum+"人");
        context.setMonthText(selectMonth);
        if(memberInfoStatisticsMonthVos != null && memberInfoStatisticsMonthVos.size() > 0){
        	// Unlike initDataView, this picks the record by the parsed month rather than by the
        	// wheel position.
        	memberDataItem.initDataView(memberInfoStatisticsMonthVos.get(selectMonth-1));
        }
        memberDataItem.setMonthStr(String.format(context.getString(R.string.member_module_year_month), selectYear,selectMonth));
    }

    public void setVisibility(int visible) {
        monthBusinessView.setVisibility(visible);
    }

    @Override
    public void onScrollingStarted(AbstractReportWheel wheel) {
    }
    @Override
    public void onChanged(AbstractReportWheel wheel, int oldValue, int newValue) {
    	// Runs on each item change while the wheel moves. It updates only the header and the
    	// counts and leaves the detail block to onScrollingFinished. Here only a null count
    	// becomes 0, while a negative count is shown as it is.
    	MemberInfoStatisticsMonthVo monthVo = (MemberInfoStatisticsMonthVo) ((ChargeReportVO) wheel.getViewAdapter()
                .getCurrentReportVO(wheel.getCurrentItem())).getObjects()[0];
        selectYear = MemberRender.getFeildDate(monthVo.getMonth(),"yyyyMM",Calendar.YEAR);
        selectMonth = MemberRender.getFeildDate(monthVo.getMonth(),"yyyyMM",Calendar.MONTH) +1;
        selectDay = MemberRender.getFeildDate(monthVo.getMonth(),"yyyyMM",Calendar.DAY_OF_MONTH);
        
        mListViewInfoTxt.setText(context.getString(R.string.member_date_year_month_total_format, selectYear, selectMonth));
        if(monthVo.getCustomerOldNumMonth() == null){
            tvOldMember.setText("老会员"+"0人");
        }else{
            tvOldMember.setText("老会员"+monthVo.getCustomerOldNumMonth()+"人");
        }
        if(monthVo.getCustomerNumMonth() == null){
            tvNewMember.setText("新会员"+"0人");
        }else{
            tvNewMember.setText("新会员"+monthVo.getCustomerNumMonth()+"人");
        }
    }
    
    @Override
    public void onScrollingFinished(AbstractReportWheel wheel) {
        // The detail block and the activity's month text are refreshed only once the wheel
        // settles, not on every intermediate item.
        initDayChargebyMonth((ChargeReportVO) wheel.getViewAdapter().getCurrentReportVO(wheel.getCurrentItem()));
    }
    public int getSelectYear() {
        return selectYear;
    }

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
     * Overwrites the year header set in initMainView and the detail block's month label. The
     * select fields are left unchanged.
     */
    public void setDateText(String dateStr,String monthText ) {
        this.year_month_info_txt.setText(dateStr);
        memberDataItem.setMonthStr(monthText);
    }
}
