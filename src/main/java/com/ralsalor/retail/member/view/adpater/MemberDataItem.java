/*
 * Builds a member statistics panel. Construction inflates member_data_item, adds it to the given
 * container, and captions it with yesterday's date or month. The initDataView overloads then fill
 * six WidgetFundItem2 fields from day or month statistics. Each fill first blanks every field,
 * then writes the values, or zeros when the statistics object is null. setMonthStr can later
 * overwrite the caption.
 */
package com.ralsalor.retail.member.view.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsalor.lib.widget.WidgetFundItem2;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.business.BusinessStatisticsVo;
import com.ralsalor.retail.member.data.business.BusinessSummaryVO;
import com.ralsalor.retail.member.data.business.SummaryOfMonthVO;
import com.ralsalor.retail.member.data.customer.bo.MemberInfoStatisticsDayVo;
import com.ralsalor.retail.member.data.customer.bo.MemberInfoStatisticsMonthVo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 会员日/月统计数据视图
 * 
 */
public class MemberDataItem {

    // 会员统计当日
    private MemberInfoStatisticsDayVo          memberInfoStatisticsDayVo;
    // 会员统计当月
    private MemberInfoStatisticsMonthVo        memberInfoStatisticsMonthVo;

    /**
     * Read only by initMainView to pick the caption format; the constructor always assigns it.
     */
    private boolean             day   = true;

    /**
     * Root of the inflated panel; the widget fields below all belong to it.
     */
    private View                dayBusinessItemView;

    /**
     * The widget names do not match what they show. This one shows total customers; the discount
     * field shows card count, the average-consume field shows card balance, the billing field
     * shows the period customer count, the total field shows new cards, and the profit field shows
     * period recharge money.
     */
    private WidgetFundItem2     peopleTotalNumTxt;

    private WidgetFundItem2     discountAmountTxt;

    private WidgetFundItem2     aveConsumeTxt;

    private WidgetFundItem2     billingNumTxt;

    private WidgetFundItem2     totalAmountTxt;

    private WidgetFundItem2     profitAmountTxt;

    private TextView            show_date;

    private Context             context;

    private LayoutInflater      inflater;

    private FrameLayout         container;

    private BusinessSummaryVO   businessSummaryVO;

    private SummaryOfMonthVO    monthVO;

    private BusinessStatisticsVo businessStatisticsVo;

    public MemberDataItem(Context context, LayoutInflater inflater, FrameLayout container,
                               boolean day) {
        this.context = context;
        // Chooses only the date caption: yesterday for day mode, yesterday's month otherwise.
        this.day = day;
        this.inflater = inflater;
        this.container = container;
        // The panel is inflated and attached inside the constructor, so the container must be
        // non-null and ready to accept children.
        init();
    }

    private void init() {
        initMainView();
        initButtonEvent();
    }

    // 初始化视图，日视图显示昨天日期，月视图显示昨天所在月
    private void initMainView() {
        dayBusinessItemView = inflater.inflate(R.layout.member_data_item, null);
        show_date = (TextView) dayBusinessItemView.findViewById(R.id.show_date);
        peopleTotalNumTxt = (WidgetFundItem2) dayBusinessItemView
                .findViewById(R.id.business_people_total_num);
        discountAmountTxt = (WidgetFundItem2) dayBusinessItemView
                .findViewById(R.id.business_discount_amount);
        aveConsumeTxt = (WidgetFundItem2) dayBusinessItemView.findViewById(R.id.business_ave_consume);
        billingNumTxt = (WidgetFundItem2) dayBusinessItemView.findViewById(R.id.business_billing_num);
        totalAmountTxt = (WidgetFundItem2) dayBusinessItemView.findViewById(R.id.business_total_amount);
        profitAmountTxt = (WidgetFundItem2) dayBusinessItemView.findViewById(R.id.business_profit_amount);

        // Both branches subtract one day before formatting. On the first of a month the month view
        // therefore shows the previous month, and the day view shows that month's last day.
        if (day) {
            Date d = new Date();
            DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -1);
            show_date.setText(df.format(c.getTime()));
        } else {
            Date d = new Date();
            DateFormat df = new SimpleDateFormat("yyyy年MM月");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -1);
            show_date.setText(df.format(c.getTime()));
        }
        // Each new instance adds another panel, so building two instances for one container stacks
        // two panels.
        container.addView(dayBusinessItemView);
    }

    public void initDataView(MemberInfoStatisticsDayVo memberInfoStatisticsDayVo) {
        // Blanking first means no field keeps a value from a previous call.
        clear();
        this.memberInfoStatisticsDayVo = memberInfoStatisticsDayVo;
        if(memberInfoStatisticsDayVo!=null){
            //会员总人数
            peopleTotalNumTxt.setValue((memberInfoStatisticsDayVo.getCustomerNum()));
            discountAmountTxt.setValue((memberInfoStatisticsDayVo.getCardNum()));
            aveConsumeTxt.setValue((memberInfoStatisticsDayVo.getCardBalance()));
            billingNumTxt.setValue((memberInfoStatisticsDayVo.getCustomerNumDay()));
            totalAmountTxt.setValue((memberInfoStatisticsDayVo.getNewCardNum()));
            profitAmountTxt.setValue((memberInfoStatisticsDayVo.getRechargeMoneyDay()));
        }else{
            // With no data, count fields get integer 0 and money fields get 0.00, relying on
            // separate setValue overloads for each type.
            peopleTotalNumTxt.setValue((0));
            discountAmountTxt.setValue((0));
            profitAmountTxt.setValue((0.00));
            billingNumTxt.setValue((0));
            totalAmountTxt.setValue((0));
            aveConsumeTxt.setValue((0.00));
        }
        
    }
    
    public void initDataView(MemberInfoStatisticsMonthVo memberInfoStatisticsMonthVo) {
        // This overload follows the same rules as the day version, but reads the month totals for
        // the period customer count and recharge money.
        clear();
        this.memberInfoStatisticsMonthVo = memberInfoStatisticsMonthVo;
        if(memberInfoStatisticsMonthVo!=null){
            //会员总人数
            peopleTotalNumTxt.setValue((memberInfoStatisticsMonthVo.getCustomerNum()));
            discountAmountTxt.setValue((memberInfoStatisticsMonthVo.getCardNum()));
            aveConsumeTxt.setValue((memberInfoStatisticsMonthVo.getCardBalance()));
            billingNumTxt.setValue((memberInfoStatisticsMonthVo.getCustomerNumMonth()));
            totalAmountTxt.setValue((memberInfoStatisticsMonthVo.getNewCardNum()));
            profitAmountTxt.setValue((memberInfoStatisticsMonthVo.getRechargeMoneyMonth()));
        }else{
            peopleTotalNumTxt.setValue((0));
            discountAmountTxt.setValue((0));
            profitAmountTxt.setValue((0.00));
            billingNumTxt.setValue((0));
            totalAmountTxt.setValue((0));
            aveConsumeTxt.setValue((0.00));
        }
        
    }
    
    private void clear() {
        // Each of the six widgets is set to empty text; the caption is left alone.
        totalAmountTxt.setValue("");
        discountAmountTxt.setValue("");
        profitAmountTxt.setValue("");
        billingNumTxt.setValue("");
        peopleTotalNumTxt.setValue("");
        aveConsumeTxt.setValue("");
    }

    /**
     * Replaces the caption computed at construction with any string the caller supplies.
     */
    public void setMonthStr(String month) {
        show_date.setText(month);
    }

  
    private void initButtonEvent() {
    }

}
