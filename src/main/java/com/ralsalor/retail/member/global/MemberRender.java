/*
 * Static helpers that build pick-list entries (sex, payment mode, month, year) and turn member
 * statistics into ChargeReportVO bars for a scrolling chart. Each chart converter makes two passes
 * over its list. The first pass finds the largest value, starting from 1. The second scales every
 * entry to a percentage of that maximum, so the tallest bar reads 100. The daily and monthly
 * member converters also split each bar into two colored ColumnAreaItem segments. getFeildDate
 * pulls one Calendar field out of a formatted date string.
 */
package com.ralsalor.retail.member.global;

import android.support.v4.content.ContextCompat;

import com.ralsalor.lib.widget.reportwheel.ChargeReportVO;
import com.ralsalor.lib.widget.reportwheel.ColumnAreaItem;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.NameItemVO;
import com.ralsalor.retail.member.data.customer.bo.MemberInfoStatisticsDayVo;
import com.ralsalor.retail.member.data.customer.bo.MemberInfoStatisticsMonthVo;
import com.ralsalor.retail.member.data.customer.bo.MemberSummary;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MemberRender {

    public static List<NameItemVO> initData() {
        List<NameItemVO> nameItemVOs = new ArrayList<NameItemVO>();
        // Yields exactly three entries, with ids "0", "1" and "2", and each id also appears in its
        // display name.
        for (int i = 0; i < 3; i++) {
            nameItemVOs.add(new NameItemVO(i + "", "第" + i + "图片"));
        }
        return nameItemVOs;
    }
    /**
     * 返回性别
     */
    public static List<NameItemVO> getSexs() {
        // Ids are the strings "1" and "2", not zero-based indexes, so callers must match on these
        // codes.
        List<NameItemVO> nameItemVOs = new ArrayList<NameItemVO>();
        nameItemVOs.add(new NameItemVO("1", "男"));
        nameItemVOs.add(new NameItemVO("2", "女"));
        return nameItemVOs;
    }

    /**
     * 返回充值方式
     */
    public static List<NameItemVO> getPayMode() {
        // Codes "1" to "5" are listed in display order.
        List<NameItemVO> nameItemVOs = new ArrayList<NameItemVO>();
        nameItemVOs.add(new NameItemVO("1", "现金"));
        nameItemVOs.add(new NameItemVO("2", "银行卡"));
        nameItemVOs.add(new NameItemVO("3", "第三方支付"));
        nameItemVOs.add(new NameItemVO("4", "赠送"));
        nameItemVOs.add(new NameItemVO("5", "其他"));
        return nameItemVOs;
    }

    /**
     * 月份
     */
    public static List<NameItemVO> getMonths(int year) {
        List<NameItemVO> nameItemVOs = new ArrayList<NameItemVO>();
        // The id is the bare month number 1 to 12, while the name carries the year, so year 3
        // produces id "3" and name "3年3月".
        for (int i = 1; i < 13; i++) {
            nameItemVOs.add(new NameItemVO(i + "", String.format("%s年%s月", year, i)));
        }
        return nameItemVOs;
    }

    /**
     * 年份 从2010 至 今
     */
    public static List<NameItemVO> getYears() {
        List<NameItemVO> nameItemVOs = new ArrayList<NameItemVO>();
        int baseYear = 2010;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The upper bound currentYear + 1 is exclusive, so the current year is included and the
        // list holds currentYear - 2009 entries, oldest first.
        for (int i = baseYear; i < currentYear + 1; i++) {
            nameItemVOs.add(new NameItemVO(i + "", String.format("%s年", i)));
        }
        return nameItemVOs;
    }


    /**
     * 转换为图表滑动对象
     */
    public static List<ChargeReportVO> transReportVO(List<MemberSummary> memberSummarys, boolean formate) {
        List<ChargeReportVO> chargeReportVOs = new ArrayList<ChargeReportVO>();
        // Starting at 1 keeps the divisor non-zero for an empty list, all-null amounts or all
        // amounts at or below 1. In those cases percentages are the raw amount times 100.
        double totalAmount = 1;
        // A null list throws here, and an empty list returns an empty result.
        for (MemberSummary ms : memberSummarys) {
            if (ms.getOrderAmount() != null) {
                if (ms.getOrderAmount() > totalAmount) {
                    totalAmount = ms.getOrderAmount();
                }
            }
        }


        for (MemberSummary ms : memberSummarys) {
            ChargeReportVO chargeReportVO = new ChargeReportVO();
            chargeReportVO.setDateStr(ms.getDate(), formate, new SimpleDateFormat("yyyy-MM-dd"));
            // For amounts 50, 200 and null, the maximum is 200, so the percents are 25, 100 and 0.
            // Negative amounts are not clamped and give negative percents.
            chargeReportVO.setPercent(ms.getOrderAmount() == null ? 0 : ms.getOrderAmount() * 100 / totalAmount);
            chargeReportVO.setObjects(ms);
            chargeReportVOs.add(chargeReportVO);
        }
        return chargeReportVOs;
    }

    /***
     * 会员统计老客户新增 图表数据转换
     */
    public static List<ChargeReportVO> transReportMemberNumVO(List<MemberInfoStatisticsDayVo> memberInfoStatisticsDayVos, boolean bl) {
        List<ChargeReportVO> chargeReportVOs = new ArrayList<ChargeReportVO>();
        // The scale is the largest combined new-plus-old count of any day, floored at 1.
        Double totalAmount = 1.0;
        for (MemberInfoStatisticsDayVo ms : memberInfoStatisticsDayVos) {
            Double oldcreateNumDay = 0.0;
            Double createNumDay = 0.0;
            // Null or negative counts count as 0. Both passes must apply the same rule, or bars
            // could exceed 100.
            if (ms.getCustomerNumDay() != null && ms.getCustomerNumDay() >= 0) {
                createNumDay = ms.getCustomerNumDay().doubleValue();
            }
            if (ms.getCustomerOldNumDay() != null && ms.getCustomerOldNumDay() >= 0) {
                oldcreateNumDay = ms.getCustomerOldNumDay().doubleValue();
            }
            if (createNumDay + oldcreateNumDay > totalAmount) {
                totalAmount = createNumDay + oldcreateNumDay;
            }
        }
        for (MemberInfoStatisticsDayVo ms : memberInfoStatisticsDayVos) {
            ChargeReportVO chargeReportVO = new ChargeReportVO();
            chargeReportVO.setDateStr(ms.getDate(), bl, new SimpleDateFormat("yyyyMMdd"));
            Double oldcreateNumDay = 0.0;
            Double createNumDay = 0.0;
            if (ms.getCustomerNumDay() != null && ms.getCustomerNumDay() >= 0) {
                createNumDay = ms.getCustomerNumDay().doubleValue();
            }
            if (ms.getCustomerOldNumDay() != null && ms.getCustomerOldNumDay() >= 0) {
                oldcreateNumDay = ms.getCustomerOldNumDay().doubleValue();
            }
            // With day A at 3 new and 1 old and day B at 6 new and 2 old, the maximum is 8. A gets
            // 50 with segments 37.5 and 12.5, and B gets 100 with segments 75 and 25.
            chargeReportVO.setPercent(Double.valueOf(createNumDay + oldcreateNumDay) * 100 / totalAmount);
            // The segments add up to the bar percent. item1 holds new members in the area1 colors,
            // item2 holds returning members in the area2 colors, and each has a selected variant.
            ColumnAreaItem item1 = new ColumnAreaItem();
            item1.setNum(Double.valueOf(createNumDay) * 100 / totalAmount);
            // Colors are resolved through the application instance, so it must be initialised
            // before this runs.
            item1.setColor(ContextCompat.getColor(RetailApplication.getInstance(), R.color.member_histogram_area1));
            item1.setSelectedColor(ContextCompat.getColor(RetailApplication.getInstance(), R.color.member_histogram_area1_selected));
            ColumnAreaItem item2 = new ColumnAreaItem();
            item2.setNum(Double.valueOf(oldcreateNumDay) * 100 / totalAmount);
            item2.setColor(ContextCompat.getColor(RetailApplication.getInstance(), R.color.member_histogram_area2));
            item2.setSelectedColor(ContextCompat.getColor(RetailApplication.getInstance(), R.color.member_histogram_area2_selected));
            chargeReportVO.setColumnAreaItems(item1, item2);
            chargeReportVO.setObjects(ms);
            chargeReportVOs.add(chargeReportVO);

        }
        return chargeReportVOs;
    }
    /**
     * 转换为图表滑动对象
     */
    public static List<ChargeReportVO> transReportMemberMonthNumVO(List<MemberInfoStatisticsMonthVo> memberInfoStatisticsDayVos, boolean bl) {
        List<ChargeReportVO> chargeReportVOs = new ArrayList<ChargeReportVO>();
        // Same scaling as the daily version, using monthly counts and a month string in yyyyMM
        // form.
        Double totalAmount = 1.0;
        for (MemberInfoStatisticsMonthVo ms : memberInfoStatisticsDayVos) {
            Double oldcreateNumDay = 0.0;
            Double createNumDay = 0.0;
            if (ms.getCustomerNumMonth() != null && ms.getCustomerNumMonth() >= 0) {
                createNumDay = ms.getCustomerNumMonth().doubleValue();
            }
            if (ms.getCustomerOldNumMonth() != null && ms.getCustomerOldNumMonth() >= 0) {
                oldcreateNumDay = ms.getCustomerOldNumMonth().doubleValue();
            }
            if (createNumDay + oldcreateNumDay > totalAmount) {
                totalAmount = createNumDay + oldcreateNumDay;
            }
        }
        for (MemberInfoStatisticsMonthVo ms : memberInfoStatisticsDayVos) {
            ChargeReportVO chargeReportVO = new ChargeReportVO();
            chargeReportVO.setDateStr(ms.getMonth(), bl, new SimpleDateFormat("yyyyMM"));
            Double oldcreateNumDay = 0.0;
            Double createNumDay = 0.0;
            if (ms.getCustomerNumMonth() != null && ms.getCustomerNumMonth() >= 0) {
                createNumDay = ms.getCustomerNumMonth().doubleValue();
            }
            if (ms.getCustomerOldNumMonth() != null && ms.getCustomerOldNumMonth() >= 0) {
                oldcreateNumDay = ms.getCustomerOldNumMonth().doubleValue();
            }
            // The bar percent equals the sum of the two segment values below, for example 4 new
            // and 4 old against a maximum of 16 gives 50, split 25 and 25.
            chargeReportVO.setPercent(Double.valueOf(createNumDay + oldcreateNumDay) * 100 / totalAmount);
            ColumnAreaItem item1 = new ColumnAreaItem();
            item1.setNum(Double.valueOf(createNumDay) * 100 / totalAmount);
            item1.setColor(ContextCompat.getColor(RetailApplication.getInstance(), R.color.member_histogram_area1));
            item1.setSelectedColor(ContextCompat.getColor(RetailApplication.getInstance(), R.color.member_histogram_area1_selected));
            ColumnAreaItem item2 = new ColumnAreaItem();
            item2.setNum(Double.valueOf(oldcreateNumDay) * 100 / totalAmount);
            item2.setColor(ContextCompat.getColor(RetailApplication.getInstance(), R.color.member_histogram_area2));
            item2.setSelectedColor(ContextCompat.getColor(RetailApplication.getInstance(), R.color.member_histogram_area2_selected));
            chargeReportVO.setColumnAreaItems(item1, item2);
            chargeReportVO.setObjects(ms);
            chargeReportVOs.add(chargeReportVO);
        }
        return chargeReportVOs;
    }
    /**
     * 获取时间字段
     */
    public static int getFeildDate(String date, String formateStr, int feild) {
        // A fresh SimpleDateFormat is made on each call. It is lenient by default and uses the
        // default time zone, so out-of-range parts roll over rather than fail.
        DateFormat format = new SimpleDateFormat(formateStr);
        Date d;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            // Unparseable input becomes an unchecked IllegalArgumentException that wraps the
            // ParseException, so callers are not forced to catch it.
            throw new IllegalArgumentException(" 解析日期出错,输入格式不正确:" + date, e);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // The field follows Calendar numbering, so MONTH is zero-based and a fifth-month date
        // returns 4.
        return calendar.get(feild);
    }


}
