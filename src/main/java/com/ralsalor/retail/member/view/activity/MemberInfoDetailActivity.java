/*
 * Shows member statistics in two switchable modes, a day view and a month view, each drawn by its
 * own helper view inside a frame container. On creation it binds views, builds both helpers,
 * computes default query ranges from yesterday's date and fetches day statistics. Only when that
 * request succeeds does it fetch month statistics, and only when that succeeds are both helpers
 * filled. The range strings held in fields are shared between the first load and the picker
 * callbacks, which rewrite them and send one of the two requests again. Picker dialogs opened from
 * onClick report back through onItemCallBack, told apart by a tag string.
 */
package com.ralsalor.retail.member.view.activity;

import com.ralsalor.retail.member.activity.TitleActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.WidgetSinglePickerBox;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.customer.bo.MemberInfoStatisticsDayVo;
import com.ralsalor.retail.member.data.customer.bo.MemberInfoStatisticsMonthVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.MemberRender;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.GlobalRender;
import com.ralsalor.retail.member.view.adpater.MemberInfoMonthView;
import com.ralsalor.retail.member.view.adpater.MemberInfoYesterdayView;
import com.ralsalor.retail.member.view.adpater.WidgetYearMonthPickerBox;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on its own buttons and on the picker triggers, and receives picker selections
 * as IWidgetCallBack.
 */
public class MemberInfoDetailActivity extends TitleActivity implements View.OnClickListener, IWidgetCallBack {


    @BindView(R.id.yesterday_container)
    FrameLayout yesterday_container;

    @BindView(R.id.month_container)
    FrameLayout month_container;

    @BindView(R.id.button_day)
    Button dayBtn;
    @BindView(R.id.button_month)
    Button monthBtn;

    @BindView(R.id.detail_list_show)
    TextView detail_list_show;

    @BindView(R.id.empty_view)
    View mEmptyView;

    @BindView(R.id.activity_main)
    View activity_main;

    @BindView(R.id.main_item)
    LinearLayout mMainItem;

    @BindView(R.id.title_layout)
    LinearLayout title_layout;

    @BindView(R.id.detail_list_title)
    FrameLayout detail_list_title;

    private LayoutInflater inflater;
    private MemberInfoMonthView memberInfoMonthView;
    private MemberInfoYesterdayView memberInfoYesterdayView;

    /**
     * Query ranges in yyyyMMdd form for days and yyyyMM form for months; loadInitdata sets the
     * defaults and onItemCallBack overwrites them before requesting again.
     */
    private String currentFindDate;
    private String currentFindEndDate;
    private String currentFindMonth;
    private String currentFindEndMonth;

    private String currentFindDatedetail;

    private int position;

    private AccessorService accessorService;
    private List<CustomerInfoVo> customerInfoVoList;
    /**
     * These start as empty lists so loadFinish always has lists to pass; if a response's data
     * parses to null, the list already held is kept.
     */
    private List<MemberInfoStatisticsDayVo> memberInfoStatisticsDayVoList = new ArrayList<>();
    private List<MemberInfoStatisticsMonthVo> memberInfoStatisticsMonthList = new ArrayList<>();
    private int monthFlag=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.member_info_detail_view);
        setTitleText(getString(com.ralsalor.retail.member.R.string.member_module_info_title));
        // bind must follow setContentView, and initEvent must follow bind because it uses the
        // bound buttons and containers; initEvent also builds the helper views that loadFinish
        // fills, so it has to run before loadInitdata.
        ButterKnife.bind(this);
        showBackbtn();
        initEvent();
        loadInitdata();
    }

    protected void loadInitdata() {
        //获取今天时间
        Date today = new Date();

        // yyyyMMdd is used for the day query, yyyyMM for the month query and yyyy-MM-dd for the
        // detail date.
        SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat ym = new SimpleDateFormat("yyyyMM");
        SimpleDateFormat ymd1 = new SimpleDateFormat("yyyy-MM-dd");

        Calendar cca = Calendar.getInstance();

        //取当前日期-1 为截止日期
        cca.add(Calendar.DATE, -1);
        // Yesterday becomes the end of the day range and the first dateStr handed to the detail
        // list.
        currentFindEndDate = ymd.format(cca.getTime());
        currentFindDatedetail = ymd1.format(cca.getTime());
        dateStr = currentFindEndDate;

        //取本月一号
        cca.set(Calendar.DATE, 1);
        // After the -1 day shift, setting DATE to 1 gives the first of yesterday's month, not
        // always of the current month.
        currentFindDate = ymd.format(cca.getTime());

        // The month range ends at yesterday's month; setting MONTH to 0 next moves to January of
        // the same year, so the month query runs from January to that month.
        currentFindEndMonth = ym.format(cca.getTime());
        //起始月
        cca.set(Calendar.MONTH, 0);
        currentFindMonth = ym.format(cca.getTime());
        // Date.getMonth is zero-based, which is why setMonthText compares its 1-based argument
        // with thisMonth + 1.
        thisMonth = today.getMonth();
        thisDay = today.getDate();

        getMemberStatisticsByDate();

    }

    /**
     * Posts entityId and the startDate/endDate range taken from the fields. On failure it sends
     * the same request again when the error code equals CS_MSG_000019, stops the HTTP client on
     * CANCEL_REQUSET, and otherwise shows an error dialog unless the activity is finishing.
     */
    private void getMemberStatisticsByDate() {
        // A new service replaces the field on every call, so the cancel branch stops the client of
        // the latest request.
        accessorService = new AccessorService(this);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("entityId", RetailApplication.getInstance().getEntityId());
        paramsMap.put("startDate", currentFindDate);
        paramsMap.put("endDate", currentFindEndDate);
        RequstModel<Map<String, String>> requstModel = new RequstModel<>(paramsMap);
        requstModel.setUrl(Constants.MEMBER_STATISTICS_BYDATE);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String errorMsg) {
                if ("CS_MSG_000019".equals(errorMsg)) {
                    getMemberStatisticsByDate();
                } else if ("CANCEL_REQUSET".equals(errorMsg)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!MemberInfoDetailActivity.this.isFinishing()) {
                    new ErrDialog(MemberInfoDetailActivity.this, errorMsg).show();
                }
            }

            @Override
            public void success(String content) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // JSONObject.get throws JSONException when there is no data key; the catch
                    // only logs, so neither the month request nor loadFinish runs and both views
                    // keep their old content.
                    MemberInfoStatisticsDayVo[] memberInfoStatisticsDayVos = gson.fromJson(jsonObject.get("data").toString(), MemberInfoStatisticsDayVo[].class);
                    if (memberInfoStatisticsDayVos != null) {
                        memberInfoStatisticsDayVoList = ArrayUtils.arrayToList(memberInfoStatisticsDayVos);
                    }
                    // Every successful day load, including one started by the day picker, also
                    // requests month statistics with the current month range before the views are
                    // filled.
                    getMemberStatisticsMonth();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Same request and failure handling as the day query, but with startMonth and endMonth; its
     * success is the only caller of loadFinish, so when the year picker calls it alone, the day
     * view is also drawn again from the day list already held.
     */
    private void getMemberStatisticsMonth() {
        accessorService = new AccessorService(this);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("entityId", RetailApplication.getInstance().getEntityId());
        paramsMap.put("startMonth", currentFindMonth);
        paramsMap.put("endMonth", currentFindEndMonth);
        RequstModel<Map<String, String>> requstModel = new RequstModel<>(paramsMap);
        requstModel.setUrl(Constants.MEMBER_STATISTICS_BYMONTH);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String errorMsg) {
                if ("CS_MSG_000019".equals(errorMsg)) {
                    getMemberStatisticsMonth();
                } else if ("CANCEL_REQUSET".equals(errorMsg)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!MemberInfoDetailActivity.this.isFinishing()) {
                    new ErrDialog(MemberInfoDetailActivity.this, errorMsg).show();
                }
            }

            @Override
            public void success(String content) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    MemberInfoStatisticsMonthVo[] memberInfoStatisticsMonthVos = gson.fromJson(jsonObject.get("data").toString(), MemberInfoStatisticsMonthVo[].class);
                    if (memberInfoStatisticsMonthVos != null) {
                        memberInfoStatisticsMonthList = ArrayUtils.arrayToList(memberInfoStatisticsMonthVos);
                    }
                    loadFinish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Both helpers must already exist, which initEvent ensures before the first request is sent.
     */
    private void loadFinish() {
        memberInfoYesterdayView.initDataView(memberInfoStatisticsDayVoList);
        memberInfoMonthView.initDataView(memberInfoStatisticsMonthList);
    }

    /**
     * In month mode it uses the 2 background variants for both buttons, red text on the month
     * button and white on the day button, shows the month container and hides the day container,
     * the detail list title and the empty view; false reverses each of these.
     */
    private void isMonthViewShow(boolean isMonth) {

        monthBtn.setBackgroundResource(isMonth ? com.ralsalor.retail.member.R.drawable.btn_color_rect_trans_select_right2 : com.ralsalor.retail.member.R.drawable.btn_color_rect_trans_select_right1);
        dayBtn.setBackgroundResource(isMonth ? com.ralsalor.retail.member.R.drawable.btn_color_rect_trans_select_left2 : com.ralsalor.retail.member.R.drawable.btn_color_rect_trans_select_left1);
        monthBtn.setTextColor(isMonth ? getResources().getColor(com.ralsalor.retail.member.R.color.common_red) : getResources()
                .getColor(com.ralsalor.retail.member.R.color.common_white));
        dayBtn.setTextColor(isMonth ? getResources().getColor(com.ralsalor.retail.member.R.color.common_white) : getResources()
                .getColor(com.ralsalor.retail.member.R.color.common_red));

        month_container.setVisibility(isMonth ? View.VISIBLE : View.GONE);
        yesterday_container.setVisibility(isMonth ? View.GONE : View.VISIBLE);
        detail_list_title.setVisibility(isMonth ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(isMonth ? View.GONE : View.VISIBLE);
    }

    protected void initEvent() {
        dayBtn.setOnClickListener(this);
        monthBtn.setOnClickListener(this);
        inflater = LayoutInflater.from(this);
        memberInfoMonthView = new MemberInfoMonthView(this, inflater, month_container);
        memberInfoYesterdayView = new MemberInfoYesterdayView(this, inflater, yesterday_container);
        // The screen starts in day mode.
        isMonthViewShow(false);

        // Opens the detail list with a slide-in-from-bottom transition.
        detail_list_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberInfoDetailActivity.this, MemberInfoDetailListActivity.class);
                // dateStr is the yyyyMMdd day shown on the day button; it starts as yesterday.
                intent.putExtra("dateStr", dateStr);
                MemberInfoDetailActivity.this.startActivity(intent);
                MemberInfoDetailActivity.this.overridePendingTransition(
                        com.ralsalor.retail.member.R.anim.slide_in_from_bottom, com.ralsalor.retail.member.R.anim.slide_out_to_top);
            }
        });


    }

    /**
     * The two mode buttons switch modes; the other two ids open pickers whose choice comes back
     * through onItemCallBack carrying the tag given as the last show argument.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.ralsalor.retail.member.R.id.button_day) {
            isMonthViewShow(false);
        } else if (v.getId() == com.ralsalor.retail.member.R.id.button_month) {
            isMonthViewShow(true);
        } else if (v.getId() == com.ralsalor.retail.member.R.id.year_month_day_info_txt) {
            // The preselected value joins the day helper's year and month with no zero padding, so
            // month 5 gives a value ending in -5.
            new WidgetYearMonthPickerBox(this, getLayoutInflater(), getMaincontent(),
                    this).show(getString(com.ralsalor.retail.member.R.string.select_time),
                    memberInfoYesterdayView.getSelectYear() + "-" + memberInfoYesterdayView.getSelectMonth(),
                    "MEMBER_CHARGE_SELECT_MONTH");
        } else if (v.getId() == com.ralsalor.retail.member.R.id.year_month_info_txt) {
            // Year choices come from MemberRender.getYears turned into INameItem entries, with the
            // month helper's current year preselected.
            List<INameItem> yearList = GlobalRender.trans(MemberRender.getYears());
            new WidgetSinglePickerBox(this, getLayoutInflater(), getMaincontent(),
                    this).show(GlobalRender.transArray(yearList), getString(com.ralsalor.retail.member.R.string.select_time),
                    String.valueOf(memberInfoMonthView.getSelectYear()),"MEMBER_CHARGE_SELECT_YEAR");
        }
    }

    /**
     * Takes a yyyyMMdd string and labels the day button. Field numbers 1, 2 and 5 equal
     * Calendar.YEAR, MONTH and DAY_OF_MONTH, and the month is compared with Calendar.MONTH and
     * shown as month + 1, so it is treated as zero-based.
     */
    public void setButtonDayText(String strDate) {
        int year=MemberRender.getFeildDate(strDate,"yyyyMMdd",1);
        int month=MemberRender.getFeildDate(strDate,"yyyyMMdd",2);
        int day=MemberRender.getFeildDate(strDate,"yyyyMMdd",5);
        String s;
        // compare against yesterday's actual date, which may fall in the previous month or year
        Calendar calendar=Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        int nowYear=calendar.get(Calendar.YEAR);
        int nowMonth=calendar.get(Calendar.MONTH);
        int nowDay=calendar.get(Calendar.DAY_OF_MONTH);
        if(year==nowYear&&month==nowMonth&&day==nowDay){
            s=getString(com.ralsalor.retail.member.R.string.member_module_yesterday);
        }else{
            // Otherwise the label comes from the month/day format, e.g. zero-based month 4 and day
            // 9 format as 5 and 9.
            s = String.format(getString(com.ralsalor.retail.member.R.string.business_month_day_format), (month + 1),
                    +day);
        }

        dayBtn.setText(s);
            // dateStr is rebuilt with padded parts, e.g. zero-based month 4 gives addZero(5),
            // which is "05".
            dateStr =
                    String.format(getString(com.ralsalor.retail.member.R.string.member_chongzhi_treble2), year, addZero(month + 1),
                           addZero(day));

    }

    private int thisMonth;
    private int thisDay;

    /**
     * Indexed by month - 1, so setMonthText with a month outside 1 to 12 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] MONTH_CH = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    String dateStr;

    /**
     * Uses the this-month text when the 1-based month equals thisMonth + 1; otherwise it fills the
     * month format with a numeral, e.g. month 3 uses MONTH_CH[2].
     */
    public void setMonthText(int month) {
        String s;
        if (month == thisMonth + 1) {
            s = getString(com.ralsalor.retail.member.R.string.business_date_this_month);
        } else {
            s = String.format(getString(com.ralsalor.retail.member.R.string.business_date_month_format), MONTH_CH[month - 1]);
        }
        monthBtn.setText(s);
    }

    @Override
    public void onItemCallBack(INameItem item, String tag) {
        // Day-view picker with a yyyy-MM item name. The month field comes back zero-based and is
        // shifted by one, so index 4 becomes month 5. The helper, the button label and the query
        // start move to the first of that month, and the day request is sent again, which then
        // reloads month statistics and refills both views.
        if ("MEMBER_CHARGE_SELECT_MONTH".equals(tag)) {
            String iname=item.getItemName();
            memberInfoYesterdayView.setSelectYear(MemberRender.getFeildDate(iname, "yyyy-MM", 1));
            memberInfoYesterdayView.setSelectMonth(MemberRender.getFeildDate(iname, "yyyy-MM", 2)+1);
            memberInfoYesterdayView.setSelectDay(1);
            int year = MemberRender.getFeildDate(item.getItemName(), "yyyy-MM", 1);
            int month3 = MemberRender.getFeildDate(item.getItemName(), "yyyy-MM", 2);
            int month=month3+1;
            int day = 1;
            memberInfoYesterdayView.setDateText(
                    String.format(getString(com.ralsalor.retail.member.R.string.member_module_year_month), year, month),
                    String.format(getString(com.ralsalor.retail.member.R.string.member_module_year_month_day), year, month, day));
            dayBtn.setText(String.format(getString(com.ralsalor.retail.member.R.string.business_month_day_format), month, day));
            currentFindDatedetail =
                    String.format(getString(com.ralsalor.retail.member.R.string.member_chongzhi_treble), year, addZero(month), addZero(day));


            currentFindDate =
                    String.format(getString(com.ralsalor.retail.member.R.string.member_chongzhi_treble2), year, addZero(month), addZero(day));
            // The detail list now opens on the first of the chosen month.
            dateStr = currentFindDate;
            currentFindEndDate =
                    String.format(getString(com.ralsalor.retail.member.R.string.member_chongzhi_treble2), year, addZero(month), addZero(31));
            getMemberStatisticsByDate();
        } else if ("MEMBER_CHARGE_SELECT_YEAR".equals(tag)) {
            String iname=item.getItemName();
            memberInfoMonthView.setSelectYear(MemberRender.getFeildDate(iname, "yyyy年", 1));
            memberInfoMonthView.setSelectMonth(1);
            memberInfoMonthView.setSelectDay(1);
            int year = MemberRender.getFeildDate(item.getItemName(), "yyyy", 1);
            int month = 1;
            memberInfoMonthView.setDateText(String.format(getString(com.ralsalor.retail.member.R.string.date_year_format), year),
                    String.format(getString(com.ralsalor.retail.member.R.string.member_module_year_month), year, month));
            currentFindMonth =
                    String.format(getString(com.ralsalor.retail.member.R.string.member_chongzhi_double), year, addZero(month));
            currentFindEndMonth =
                    String.format(getString(com.ralsalor.retail.member.R.string.member_chongzhi_double), year, addZero(12));
            getMemberStatisticsMonth();
            // This shows the this-month text only when the current month is January.
            setMonthText(1);
        }
    }

    //补0
    private String addZero(int data) {
        // Prefixes a zero and keeps the last two characters: 7 becomes "07", and 12 becomes "012",
        // which is cut to "12".
        String temp = "0" + data;
        return temp.substring(temp.length() - 2, temp.length());
    }

}
