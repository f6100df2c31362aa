/*
 * Shows one month's business summary. getData works out a year and month, posts them with the
 * user's role id and a shop flag taken from the host activity's intent flags, then puts the first
 * returned summary entry into the headline and the rest into a grid. The previous and next arrows
 * step the month, pass the new month to the hosting BusinessAllActivity and call getData again.
 * The click handler and the request therefore share year, months and ca. Views are looked up in
 * onActivityCreated before the first getData, and both getData and the click handler rely on them.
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
import com.ralsalor.retail.app.manage.adapter.SummerInfoVo;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.app.manage.data.bo.MonthBusinessBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.Calendar;
import java.util.List;

public class NowFragment  extends Fragment implements View.OnClickListener {


    private TextView nowday_day;                  //当前月份
    private TextView month_title;                 //标题头
    private TextView month_title_income;          //本月收益
    private TextView leftUp,rightNext;                    //上下一月


    /**
     * Year of the month on display. It is set by getData and changed by the arrows when they cross
     * a year boundary.
     */
    private int year;

    /**
     * Show name and show value of the headline entry, which is the first item of the last
     * successful response.
     */
    String valus,name;


    private List<SummerInfoVo> summerOfDateList;
    private BusinessAdapter adapter;
    /**
     * The value is 1-based, so 1 is January and 12 is December, matching Calendar.MONTH + 1.
     */
    private int months;                          //  月份
    private GridView businessGridView;                     //营收数据信息 GridView
    /**
     * 1 when the user holds the income-search permission for the current flag, otherwise 0. The
     * value decides the headline text and is also passed to the grid adapter.
     */
    private Short isHasAction;

    /**
     * Current time, captured again at the start of each getData. onClick compares the stepped
     * month against it, so getData must have run before any arrow is clicked.
     */
    Calendar ca;

    private AsyncHttpPost asyncHttpPost;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and its views are found later through the
        // activity in initData.
        View view = inflater.inflate(R.layout.fragment_now, null);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initData must run first, because getData writes arrow visibility and the month text into
        // the views that initData finds.
        initData();
        getData(null,true);
    }

    /**
     * An empty or null paramDate means the current month. Otherwise paramDate must be in the
     * "YYYY-M" or "YYYY-MM" form that onClick builds: the first four characters give the year and
     * everything from index 5 gives the month, so "2024-3" gives year 2024 and months 3.
     */
    public void getData(String paramDate,boolean isGetData){

        ca = Calendar.getInstance();
        if(StringUtils.isEmpty(paramDate)){
            year = ca.get(Calendar.YEAR);
            months = ca.get(Calendar.MONTH) + 1;
        }else {
            year = Integer.valueOf(paramDate.substring(0,4));
            months = Integer.valueOf(paramDate.substring(5));
        }

        // Arrow rule. The current month shows only the previous arrow. A month two or more back
        // from now shows only the next arrow. Anything else shows both. For example, in March
        // 2024: January 2024 gives 3 - 1 = 2, so only the next arrow is shown; February gives 1,
        // so both are shown. In January 2024, November 2023 gives 12 - 11 + 1 = 2, so only the
        // next arrow is shown.
        if (ca.get(Calendar.YEAR) == year && ca.get(Calendar.MONTH)+1 == months) {
            leftUp.setVisibility(View.VISIBLE);
            rightNext.setVisibility(View.GONE);
        }else if(ca.get(Calendar.YEAR) > year && 12 - months + (ca.get(Calendar.MONTH)+1)>= 2) {
            leftUp.setVisibility(View.GONE);
            rightNext.setVisibility(View.VISIBLE);
        } else if (ca.get(Calendar.YEAR) == year && ca.get(Calendar.MONTH)+1 - months>= 2) {
            leftUp.setVisibility(View.GONE);
            rightNext.setVisibility(View.VISIBLE);
        }else{
            leftUp.setVisibility(View.VISIBLE);
            rightNext.setVisibility(View.VISIBLE);
        }

        nowday_day.setText((months)+"月");
        // The host activity's intent flags choose the view. In the request, 1 becomes shopFlag 1
        // and 0 becomes shopFlag 2; any other value sends no shopFlag.
        final int flag=getActivity().getIntent().getFlags();

        RequestParameter requestParameter = new RequestParameter(true);

        requestParameter.setParam("roleId", RetailApplication.getMUserInfo().getRoleId());
        requestParameter.setParam("month", year + "-" + months);
        if(flag==1){
            requestParameter.setParam("shopFlag", 1);
        }else if(flag==0){
            requestParameter.setParam("shopFlag", 2);
        }
        requestParameter.setUrl(Constants.PERSON_DATA_BUSINESS);

        asyncHttpPost = new AsyncHttpPost(getActivity(), requestParameter, MonthBusinessBo.class, false, new AsyncHttpPost.RequestCallback() {


            @Override
            public void onSuccess(Object response) {

                // A failed request leaves the previous month's headline and grid untouched,
                // because onFail is empty.
                final MonthBusinessBo monthBusinessBo = (MonthBusinessBo) response;        // 接口返回数据


                if (null != monthBusinessBo) {
                    summerOfDateList = monthBusinessBo.getSummerInfoVoList();
                    if (null != summerOfDateList && summerOfDateList.size() > 0) {
                        // When the flag is 0, the entries named for income and for income per
                        // square metre are dropped before display.
                        if (flag == 0) {
                            for (int i = 0; i < summerOfDateList.size(); i++) {
                                if ("收益(元)".equals(summerOfDateList.get(i)
                                        .getShowName())
                                        || "坪效(元/m²)".equals(summerOfDateList.get(i)
                                        .getShowName())) {
                                    summerOfDateList.remove(i);
                                    // Removing an element shifts the later ones left, so the index
                                    // steps back to check the element that moved into slot i.
                                    i = i - 1;
                                }
                            }
                        }

                        // The first entry, after any filtering, becomes the headline, for example
                        // "3月" plus its show name, with its value beside it.
                        name=summerOfDateList.get(0).getShowName();
                        valus=summerOfDateList.get(0).getShowValue();
                        month_title.setText(months+"月"+name);

                        if(flag==1){
                            // The permission checked depends on the flag: ACTION_INCOME_SEARCH for
                            // 1 and ACTION_USER_INCOME_SEARCH for 0.
                            isHasAction=CommonUtils.getPermission("ACTION_INCOME_SEARCH")?(short)1:(short)0;
                        }else if(flag==0){
                            isHasAction=CommonUtils.getPermission("ACTION_USER_INCOME_SEARCH")?(short)1:(short)0;
                        }

                        if(isHasAction==1){
                            // An exact "0" is shown as "0.00". Any other value is shown as
                            // returned, and users without the permission see "-".
                            if(valus.equals("0")){
                                month_title_income.setText("0.00");
                            }else {
                                month_title_income.setText(valus);
                            }

                        }else{
                            month_title_income.setText("-");
                        }


                        // The headline entry is removed so the grid shows only the remaining
                        // entries. A new adapter is built on every response.
                        summerOfDateList.remove(0);
                        adapter=new BusinessAdapter(getActivity(),summerOfDateList,isHasAction,flag);
                        businessGridView.setAdapter(adapter);
                    }
                }

            }

            @Override
            public void onFail(Exception e) {

            }

        });
        asyncHttpPost.execute();
    }




    /**
     * Views are found through the activity, so the fragment's layout must already be attached.
     * This is why initData is called from onActivityCreated rather than onCreateView.
     */
    private void initData() {

        nowday_day = (TextView) getActivity().findViewById(R.id.nowday_day);
        month_title = (TextView) getActivity().findViewById(R.id.month_title);
        month_title_income = (TextView) getActivity().findViewById(R.id.month_total_income);
        businessGridView = (GridView) getActivity().findViewById(R.id.businessGridView);
        // A transparent selector stops grid cells from showing the default highlight when pressed.
        businessGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        leftUp = (TextView) getActivity().findViewById(R.id.leftUp);

        rightNext = (TextView) getActivity().findViewById(R.id.rightNext);

        leftUp.setOnClickListener(this);
        rightNext.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {

            case R.id.leftUp:
                // Stepping back from January wraps to December of the previous year.
                if (months == 1) {
                    year = year - 1;
                    months = 12;
                } else {
                    months -= 1;
                }

                // This applies the same rule as getData to the previous arrow: it hides the arrow
                // once the month is two or more back from the time captured in ca.
                if (ca.get(Calendar.YEAR) > year && 12 - months + (ca.get(Calendar.MONTH)+1) >= 2) {
                    leftUp.setVisibility(View.GONE);
                } else if (ca.get(Calendar.YEAR) == year && ca.get(Calendar.MONTH)+1 - months >= 2) {
                    leftUp.setVisibility(View.GONE);
                }else{
                    leftUp.setVisibility(View.VISIBLE);
                }

                rightNext.setVisibility(View.VISIBLE);

                ((BusinessAllActivity) getActivity()).setYearMonth(year+"-"+months);
                ((BusinessAllActivity) getActivity()).setTitle(months, 1);
                ((BusinessAllActivity) getActivity()).setChange(true);

                // getData re-applies the arrow rule to both arrows and then requests the new
                // month.
                getData(year+"-"+months,true);
                break;
            case R.id.rightNext:
                // Stepping forward from December wraps to January of the next year.
                if (months == 12) {
                    year = year + 1;
                    months = 1;
                } else {
                    months += 1;
                }
                // Reaching the month captured in ca hides the next arrow, since later months are
                // not offered.
                if (ca.get(Calendar.YEAR) == year && months == ca.get(Calendar.MONTH)+1) {
                    rightNext.setVisibility(View.GONE);
                }else{
                    rightNext.setVisibility(View.VISIBLE);
                }

                leftUp.setVisibility(View.VISIBLE);
                ((BusinessAllActivity) getActivity()).setYearMonth(year+"-"+months);
                ((BusinessAllActivity) getActivity()).setTitle(months, 1);
                ((BusinessAllActivity) getActivity()).setChange(true);
                getData(year+"-"+months,true);
                break;

        }


    }
}
