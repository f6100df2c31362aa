/*
 * Shows one month of daily business figures: a wheel with one item per day, each scaled against
 * the month's largest figure, plus header text and a grid for the selected day. getData requests
 * the month; its callback stores summerOfDateList, summerOfMonthList and isHasAction, then
 * setListViewData builds the wheel through getDayOfMonthReport. onChanged relabels the date on
 * each wheel move, and onScrollingFinished shows that day through initDayBusinessByDay and
 * changeData. The arrow buttons step year and months, store the choice on the host
 * BusinessAllActivity, which the casts require as host, and request again.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.adapter.BusinessAdapter;
import com.ralsalor.retail.app.manage.adapter.DayOfMonthAdapter;
import com.ralsalor.retail.app.manage.adapter.SummerInfoVo;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.app.manage.data.bo.TodayBusinessBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 按日营业数据
 */
public class TodayFragment extends Fragment implements ReportOnWheelScrollListener, ReportOnWheelChangedListener,View.OnClickListener{

	// 当日营业额数据
	private AbstractReportWheel dayOfMonthListView;

	private DayOfMonthAdapter dayOfMonthAdapter;

	// 日期
	private TextView dayOfMonthInfoTxt;

	// 营业额GridView
	private GridView todayGride;

	// 文字：营业额、三个月前今日等
	private TextView today_income, today_day,leftUp,rightNext;

	// 文字：营业额，收益，坪效
	private TextView income_money, month_of_year_title;

	/**
	 * Captured once in onActivityCreated; every "current month" and "today" check compares against
	 * it, not the live clock.
	 */
	private Calendar ca;

	/**
	 * year and months hold the month being shown, months counted from 1; getData sets them and
	 * onClick steps them.
	 */
	private int year; //年

	private int months;  //月

	private BusinessAdapter adapter;

	private AsyncHttpPost asyncHttpPost;

	// XY轴
	private List<SummerInfoVo> summerOfDateList;

	/**
	 * Per-day rows from the response; each inner list holds one day's named figures, dated through
	 * incomeDate.
	 */
	private List<List<SummerInfoVo>> summerOfMonthList;

	private SimpleDateFormat dayMonth;

	private SimpleDateFormat format;

	private SimpleDateFormat dateFormat;

	private SimpleDateFormat yearMonth;

	/*   判断flag    1.总部  0.营业员        */
	private int flag;
	/**
	 * 1 when the role's income-search permission is granted and 0 when not; it stays null before
	 * the first response, or when flag is neither 0 nor 1, and amounts then show as "-".
	 */
	private Short isHasAction;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_today, null);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		dayOfMonthListView = (AbstractReportWheel) getActivity().findViewById(
				R.id.day_of_month_list_view);
		dayOfMonthListView.addScrollingListener(this);
		dayOfMonthListView.addChangingListener((ReportOnWheelChangedListener) this);
		dayOfMonthInfoTxt = (TextView) getActivity().findViewById(R.id.day_of_month_info);
		todayGride = (GridView) getActivity().findViewById(R.id.todayGride);
		todayGride.setSelector(new ColorDrawable(Color.TRANSPARENT));
		today_income = (TextView) getActivity().findViewById(R.id.today_income);
		income_money = (TextView) getActivity().findViewById(R.id.income_money);
		today_day = (TextView) getActivity().findViewById(R.id.today_day);
		month_of_year_title = (TextView) getActivity().findViewById(R.id.month_of_year_title);
		leftUp =(TextView) getActivity().findViewById(R.id.leftUp_today);
		rightNext = (TextView) getActivity().findViewById(R.id.rightNext_today);
		leftUp.setOnClickListener(this);
		rightNext.setOnClickListener(this);
		ca= Calendar.getInstance();

		// A null month means the captured current month; true resets the wheel position once data
		// arrives.
		getData(null,   true);
	}

	/**
	 * 网络请求获取数据方法
	 */
	public void getData(final String yearMonth,final boolean change) {

		// dateFormat must print the same form the host stores as yearMonth, since
		// getDayOfMonthReport compares the two strings.
		dateFormat = new SimpleDateFormat(getActivity().getResources().getString(R.string.date_business));

		format = new SimpleDateFormat(getActivity().getResources().getString(R.string.day_business));

		dayMonth = new SimpleDateFormat(getActivity().getResources().getString(R.string.day_month));

		this.yearMonth = new SimpleDateFormat(getActivity().getResources().getString(R.string.year_month));

		// flag comes from the launching intent's flags value, not from an extra.
		flag=getActivity().getIntent().getFlags();
		
		RequestParameter requestParameter = new RequestParameter(true);

		requestParameter.setParam("roleId", RetailApplication.getMUserInfo().getRoleId());


		// With no month given the captured current month is used; otherwise yearMonth is read as a
		// four-digit year, one separator character, then the month.
		if(StringUtils.isEmpty(yearMonth)){

			year = ca.get(Calendar.YEAR);
			months = ca.get(Calendar.MONTH)+1;
			this.month_of_year_title.setText(this.yearMonth.format(ca.getTime()));
			requestParameter.setParam("month", dateFormat.format(ca.getTime()));

		}else{

			// onClick builds the string as year + "-" + months with no padding, so substring(5)
			// yields "3" or "11", and both parse to the month number.
			year = Integer.valueOf(yearMonth.substring(0,4));
			months = Integer.valueOf(yearMonth.substring(5));
			this.month_of_year_title.setText(year + "年"+ months +"月");
			requestParameter.setParam("month", yearMonth);
		}
		
		// Keeps the user within the current month and the two before it; the current month hides
		// the forward arrow. With current month 1, viewing month 12 of the year before gives
		// 12-12+1 = 1, below 2, so both arrows show; month 11 gives 2 and hides the back arrow.
		if(ca.get(Calendar.YEAR) == year && ca.get(Calendar.MONTH)+1 == months ){ //当前月

			leftUp.setVisibility(View.VISIBLE);
			rightNext.setVisibility(View.GONE);
		}else if((ca.get(Calendar.YEAR) > year) && (12-months+ca.get(Calendar.MONTH)+1 >=2)  ){  //小于当月两个月

			leftUp.setVisibility(View.GONE);
			rightNext.setVisibility(View.VISIBLE);

		}else if(ca.get(Calendar.YEAR) == year && (ca.get(Calendar.MONTH)+1 - months) >=2 ){  //小于当月两个月

			leftUp.setVisibility(View.GONE);
			rightNext.setVisibility(View.VISIBLE);

		}else{

			leftUp.setVisibility(View.VISIBLE);
			rightNext.setVisibility(View.VISIBLE);
		}
		
		
		/*   shopFlag    1.总部  2.营业员        */
		if(flag==1){
			requestParameter.setParam("shopFlag", 1);
		}else if(flag==0){
			requestParameter.setParam("shopFlag", 2);
		}

		requestParameter.setUrl(Constants.DAY_DATA_BUSINESS);

		asyncHttpPost = new AsyncHttpPost(getActivity(), requestParameter, TodayBusinessBo.class, false,
				new AsyncHttpPost.RequestCallback() {

					@Override
					public void onSuccess(Object response) {

						// A null result leaves the previous data and wheel in place.
						TodayBusinessBo todayResult = (TodayBusinessBo) response;
						if (todayResult != null) {
							summerOfDateList = todayResult.getSummerOfDateList();
							summerOfMonthList = todayResult.getSummerOfMonthList();

							/*   判断flag    1.总部  0.营业员        */
							if(flag==1){
								// Head office and clerk roles check different permissions;
								// changeData uses the result to show either the amount or "-".
								isHasAction = (CommonUtils.getPermission("ACTION_INCOME_SEARCH")) ? (short)1 : (short)0;
							}else if(flag==0){
								isHasAction = (CommonUtils.getPermission("ACTION_USER_INCOME_SEARCH")) ? (short)1 : (short)0;
							}
							try {

								// change becomes resetPosition; any exception while building the
								// wheel is dropped here.
								setListViewData(change);
							} catch (Exception e) {
							}
						}
					}

					@Override
					public void onFail(Exception fail) {

					}
				});
		asyncHttpPost.execute();

	}

	/**
	 * 初始化数据方法
	 */
	public void setListViewData( boolean resetPosition) {
		List<ReportVO> report = getDayOfMonthReport();
		if (report == null) {
			return;
		}
		// A new adapter is built on every call, with one ReportVO per wheel item.
		dayOfMonthAdapter = new DayOfMonthAdapter(getActivity(),
				report.toArray(new ReportVO[report.size()]));
		dayOfMonthListView.setViewAdapter(dayOfMonthAdapter);
		// When the host has a chosen month, the wheel starts on its first day; otherwise it starts
		// on today, e.g. the 15th is item 14. If the host lookup throws, today's position is used.
		if(resetPosition){

			try {
				if(getActivity() != null && !StringUtils.isEmpty(((BusinessAllActivity)getActivity()).getYearMonth())){
					dayOfMonthListView.setCurrentItem(0);
				}else{
					dayOfMonthListView.setCurrentItem(ca.get(Calendar.DAY_OF_MONTH)-1);
				}
			} catch (Exception e) {
				dayOfMonthListView.setCurrentItem(ca.get(Calendar.DAY_OF_MONTH)-1);
			}
		}
		dayOfMonthListView.invalidate();
	}

	/**
	 * 提供日历
	 */
	private List<ReportVO> getDayOfMonthReport() {   //当月日历最大值，显示百分比

		// The max is computed first so that each day's value can become a percentage of it.
		Double max = getMaxFeeFromMonth(summerOfMonthList);

		List<ReportVO> report = new ArrayList<>();

		List<String> list = new ArrayList<String>();


		// The host's chosen month is used only when it is set and differs from the current month
		// as dateFormat prints it; otherwise days come from the captured current month.
		if(!StringUtils.isEmpty(((BusinessAllActivity)getActivity()).getYearMonth()) && !dateFormat.format(ca.getTime()).equals(((BusinessAllActivity)getActivity()).getYearMonth())){

			list = BusinessRender.getAllDayOfMonth(Integer.valueOf(((BusinessAllActivity)getActivity()).getYearMonth().substring(0,4)),
					Integer.valueOf(((BusinessAllActivity)getActivity()).getYearMonth().substring(5)));
		}else{

			list = BusinessRender.getAllDayOfMonth(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH)+1);
		}

		if (list != null && list.size() > 0) {

			boolean idEquals = false;
			// Each calendar day is checked against every month row. A row whose selected figure
			// has a matching incomeDate adds vo with its percentage, e.g. value 125 with max 500
			// gives 25.0; a null value gives 0.0.
			for (String date : list) {
				idEquals = false;
				ReportVO vo = new ReportVO();
				vo.setDateStr(date);

				if (summerOfMonthList != null && summerOfMonthList.size() > 0) {

					for (List<SummerInfoVo> summerInfoVoList : summerOfMonthList)	{

						// Head office reads index 0. Clerks skip leading 收益(元)/坪效(元/m²) items:
						// both of them in the first two places gives 2, one of them first without
						// the other second gives 1, and anything else gives 0.
						int index = 0;

						/*   判断flag    1.总部  0.营业员        */
						if(flag==1){

							index = 0;
						}else if(flag==0){
							if(("收益(元)".equals(summerInfoVoList.get(0).getShowName()) && "坪效(元/m²)".equals(summerInfoVoList.get(1).getShowName())) || ("坪效(元/m²)".equals(summerInfoVoList.get(0).getShowName()) && "收益(元)".equals(summerInfoVoList.get(1).getShowName()))){

								index = 2;
							}else if(("收益(元)".equals(summerInfoVoList.get(0).getShowName()) && !"坪效(元/m²)".equals(summerInfoVoList.get(1).getShowName())) || ("坪效(元/m²)".equals(summerInfoVoList.get(0).getShowName()) && !"收益(元)".equals(summerInfoVoList.get(1).getShowName()))){

								index = 1;
							}else {

								index = 0;
							}
						}

					  if (summerInfoVoList.get(index) != null && summerInfoVoList.get(index).getIncomeDate() != null
								&& DateUtils.isDateEqual(date, summerInfoVoList.get(index).getIncomeDate())) {

						  vo.setPercent(summerInfoVoList.get(index).getShowValue() == null? 0.0:(Double.valueOf(summerInfoVoList.get(index).getShowValue())*100/max));

							report.add(vo);
							idEquals = true;
						}
				 }
				}
				 // A day with no matching row still gets an item at 0 percent, so the wheel has an
				 // item for every calendar day.
				 if(!idEquals){

					 vo.setPercent(new Double(0));
					 report.add(vo);
				}
			}
		}
		return report;
	}

	/**
	 * 获取该月最大收益值
	 * @param list
	 * @return
	 */
	private Double getMaxFeeFromMonth(List<List<SummerInfoVo>> list) {

		// Starting at 0.0, a month with no rows or only non-positive values returns 0.0.
		Double max=0.0;
		
		if(list!=null && list.size()>0){
			
			for(List<SummerInfoVo> x : list){

				// Uses the same index rule as getDayOfMonthReport, so the max and the percentages
				// read the same figure.
				int index = 0;

				/*   判断flag    1.总部  0.营业员        */
				if(flag==1){

					index = 0;
				}else if(flag==0){
					if(("收益(元)".equals(x.get(0).getShowName()) && "坪效(元/m²)".equals(x.get(1).getShowName())) || ("坪效(元/m²)".equals(x.get(0).getShowName()) && "收益(元)".equals(x.get(1).getShowName()))){

						index = 2;
					}else if(("收益(元)".equals(x.get(0).getShowName()) && !"坪效(元/m²)".equals(x.get(1).getShowName())) || ("坪效(元/m²)".equals(x.get(0).getShowName()) && !"收益(元)".equals(x.get(1).getShowName()))){

						index = 1;
					}else {

						index = 0;
					}
				}

				if(x.get(index) != null && x.get(index).getShowValue() != null
						&& Double.valueOf(x.get(index).getShowValue()) > max){

					max = Double.valueOf(x.get(index).getShowValue());
				}
			}
		}
		return max;
	}

	/**
	 * 滑动结束
	 */
	@Override
	public void onScrollingFinished(AbstractReportWheel wheel) {
		// Figures load only once scrolling stops, for the item now current.
		initDayBusinessByDay(wheel.getViewAdapter().getCurrentReportVO(wheel.getCurrentItem()));
	}

	/**
	 * 滑动监听
	 */
	@Override
	public void onScrollingStarted(AbstractReportWheel wheel) {

	}

	/**
	 * 下面日历，切换时触发
	 * @param wheel
	 * @param oldValue
	 * @param newValue
	 */
	@Override
	public void onChanged(AbstractReportWheel wheel, int oldValue, int newValue) {

		// Runs on each position change and only relabels the date; the day's figures wait for
		// onScrollingFinished. dateStr is parsed as yyyy-MM-dd and shown as month, day and
		// weekday.
		ReportVO rvo = wheel.getViewAdapter().getCurrentReportVO(wheel.getCurrentItem());

		SimpleDateFormat format = new SimpleDateFormat("M月d日 EEEE");

		dayOfMonthInfoTxt.setText(format.format(DateUtils.parse(rvo.getDateStr(), "yyyy-MM-dd")));
	}

	/**
	 * 刷新当日数据
	 * @param reportVO
	 */
	private void initDayBusinessByDay(ReportVO reportVO) {

		List<SummerInfoVo> list = new ArrayList<SummerInfoVo>();

		// The first row whose first item's incomeDate matches the selected day is shown as it is.
		if(summerOfMonthList!=null && summerOfMonthList.size()>0){

			for(List<SummerInfoVo> x : summerOfMonthList){

				if(x.get(0) != null && x.get(0).getIncomeDate() != null && DateUtils.isDateEqual(reportVO.getDateStr(), x.get(0).getIncomeDate())){

					list.addAll(x);
					changeData(list);
					return ;
				}
			}
		}

		// With no row for that day, each summerOfDateList item is reused in place: its date
		// becomes the selected day and its value "0". If summerOfDateList is empty, nothing is
		// redrawn and the previous day stays on screen.
		if(list==null || list.size() == 0){

			if(summerOfDateList != null && summerOfDateList.size() > 0){

				for(SummerInfoVo dosv : summerOfDateList){
					dosv.setIncomeDate(reportVO.getDateStr());
					dosv.setShowValue("0");
					list.add(dosv);
				}
				changeData(list);
			}
		}
	}

	/**
	 * 滑动日历，数据变化
	 * @param list
	 */
	private void changeData(List<SummerInfoVo> list) {

		((BusinessAllActivity)getActivity()).setTitle(Integer.valueOf(list.get(0).getIncomeDate().substring(5,7)),Integer.valueOf(list.get(0).getIncomeDate().substring(8,10)));

		// The host title set just before takes the month from incomeDate characters 5 to 7 and the
		// day from 8 to 10, so incomeDate must be yyyy-MM-dd.
		today_day.setText(format.format(DateUtils.parse(list.get(0).getIncomeDate(), "yyyy-MM-dd")) + "日");    //选中日期的“日”

		if (list != null && list.size() > 0) {

			// For clerks, 收益(元) and 坪效(元/m²) items are removed; i-- re-checks the slot the next
			// item moved into, so two such items in a row are both removed.
			if(flag==0){                          //营业员，没有初始值

				for(int i=0;i<list.size();i++){

					if(("收益(元)".equals(list.get(i).getShowName())) || ("坪效(元/m²)".equals(list.get(i).getShowName()))){

						list.remove(i);
						i--;
					}
				}
			}

			// After filtering, the first item is the headline: its name and value go to the
			// header, and the remaining items fill the grid.
			String todayIncomeStr = list.get(0).getShowName();   //营业额

			String moneyTotal = list.get(0).getShowValue();      //总收益

			today_income.setText(dayMonth.format(DateUtils.parse(list.get(0).getIncomeDate(), "yyyy-MM-dd")) + todayIncomeStr);

			// Without the permission, or before isHasAction is set, the amount shows as "-".
			if(isHasAction != null && isHasAction == 1){   //有权限

				// A "0" value comes from the filled-in template, so it is shown as "0.00", as is a missing value.
				if(moneyTotal == null || moneyTotal.equals("0")){  //当翻到没有日期的月份

					income_money.setText("0.00");

				}else{

					income_money.setText(moneyTotal);
				}

			}else{   //无权限

				income_money.setText("-");
			}

			// The headline item is dropped so the grid shows only the other figures; list is a
			// fresh list built in initDayBusinessByDay, so these removals leave summerOfMonthList
			// intact.
			list.remove(0);
			adapter = new BusinessAdapter(getActivity(), list,isHasAction,flag);
			todayGride.setAdapter(adapter);

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.leftUp_today:
				// Back arrow: month 1 wraps to month 12 of the year before.
				if(months == 1){
					year--;
					months = 12;
				}else
					months--;
				// Applies the same two-month limit as getData; after stepping back the forward
				// arrow always shows.
				if((ca.get(Calendar.YEAR) > year) && (12-months+ca.get(Calendar.MONTH)+1 >=2)  ){  //小于当月两个月

					leftUp.setVisibility(View.GONE);

				}else if(ca.get(Calendar.YEAR) == year && (ca.get(Calendar.MONTH)+1 - months) >=2 ){  //小于当月两个月

					leftUp.setVisibility(View.GONE);
				}else{
					leftUp.setVisibility(View.VISIBLE);
				}
				rightNext.setVisibility(View.VISIBLE);

				((BusinessAllActivity)getActivity()).setYearMonth( year + "-" + months);
				((BusinessAllActivity)getActivity()).setTitle(months,1);
				((BusinessAllActivity)getActivity()).setChange(true);
				// Because the host now holds a yearMonth, the reload with change true puts the
				// wheel on day 1.
				getData(year + "-" + months,  true);
				break;
			case R.id.rightNext_today:
				// Forward arrow: month 12 wraps to month 1 of the next year, and reaching the
				// captured current month hides the forward arrow.
				if(months == 12){
					year++;
					months = 1;
				}else
					months++;

				if(ca.get(Calendar.YEAR) == year && months == ca.get(Calendar.MONTH)+1){

					rightNext.setVisibility(View.GONE);
				}else{
					rightNext.setVisibility(View.VISIBLE);
				}
				leftUp.setVisibility(View.VISIBLE);

				((BusinessAllActivity)getActivity()).setYearMonth( year + "-" + months);
				((BusinessAllActivity)getActivity()).setTitle(months,1);
				((BusinessAllActivity)getActivity()).setChange(true);
				getData(year + "-" + months,  true);
				break;
		}

	}
}
