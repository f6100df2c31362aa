/*
 * Models a monthly payment summary reply made of an int code and a Data body that holds month
 * totals, a pay type and a per-day list of EveryDays entries. Data.transReportVO turns that list
 * into ReportVO bar entries: it first finds the largest day total, then scales each day's fees
 * against it as percentages. Unlike the other holders here, it does not extend BaseRemoteBo.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.activity.retailmanager.ReportVO;

import java.util.ArrayList;
import java.util.List;

public class WeixinPayInfoTotalMonth {
    private int code;
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static class Data {

        private double noShareTotalFee;
        private double monthTotalFee;
        private double monthShareIncome;
        private List<EveryDays> everyDays;
        private int payType;

        public void setNoShareTotalFee(double noShareTotalFee) {
            this.noShareTotalFee = noShareTotalFee;
        }

        public double getNoShareTotalFee() {
            return noShareTotalFee;
        }

        public void setMonthTotalFee(double monthTotalFee) {
            this.monthTotalFee = monthTotalFee;
        }

        public double getMonthTotalFee() {
            return monthTotalFee;
        }

        public void setMonthShareIncome(double monthShareIncome) {
            this.monthShareIncome = monthShareIncome;
        }

        public double getMonthShareIncome() {
            return monthShareIncome;
        }

        public void setEveryDays(List<EveryDays> everyDays) {
            this.everyDays = everyDays;
        }

        public List<EveryDays> getEveryDays() {
            return everyDays;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getPayType() {
            return payType;
        }

        /**
         * Runs in two passes. The first finds the largest totalFee, and the second must follow it
         * because every day is scaled by that maximum. The output keeps the input order, and
         * everyDays must be non-null because the loop iterates it directly.
         */
        public static List<ReportVO> transReportVO(List<WeixinPayInfoTotalMonth.EveryDays> everyDays, boolean isForMonth) {
            List<ReportVO> reportVOList = new ArrayList<>();
            // Starts at 0.0, so it stays 0 when no day has a positive totalFee; the zero checks
            // below skip the division for zero-fee days.
            Double maxVal = 0.0;
            for (WeixinPayInfoTotalMonth.EveryDays monthVO : everyDays) {
                if (monthVO.getTotalFee() > maxVal) {
                    maxVal = monthVO.getTotalFee();
                }
            }
            for (WeixinPayInfoTotalMonth.EveryDays monthVO : everyDays) {
                ReportVO reportVO = new ReportVO();

                double rechargePercents = monthVO.getPayTagTotalFee();

                reportVO.setDateStr(monthVO.getDate(), false);
                // The main bar is the non-recharge part of a day as a share of the busiest day.
                // For example, one day of 200 with 20 tagged and one day of 50 give maxVal 200, so
                // the first gets (200-20)*100/200 = 90 and a recharge bar of 10, and the second
                // gets 25 and 0.
                reportVO.setPercent(monthVO.getTotalFee() == 0 ? 0 : (monthVO.getTotalFee() - rechargePercents) * 100 / maxVal);
                reportVO.setRechargePercent(monthVO.getPayTagTotalFee() == 0 ? 0 : rechargePercents * 100 / maxVal);
                reportVO.setObjects(monthVO);
                reportVOList.add(reportVO);
            }
            return reportVOList;
        }
    }

    /**
     * Inner rather than static, so creating one with new requires an enclosing
     * WeixinPayInfoTotalMonth instance.
     */
    public class EveryDays {
        private String date;
        private double totalFee;
        private double shareIncome;
        private int payType;

        public double getPayTagTotalFee() {
            return payTagTotalFee;
        }

        /**
         * Accepts a boxed Double but stores it in a primitive double, so passing null throws
         * NullPointerException on unboxing.
         */
        public void setPayTagTotalFee(Double payTagTotalFee) {
            this.payTagTotalFee = payTagTotalFee;
        }

        /**
         * transReportVO treats this as the part of totalFee drawn as the recharge bar and
         * subtracts it from totalFee for the main bar.
         */
        private double payTagTotalFee;

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setShareIncome(double shareIncome) {
            this.shareIncome = shareIncome;
        }

        public double getShareIncome() {
            return shareIncome;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getPayType() {
            return payType;
        }
    }
}
