/*
 * Holds one report row: a date string with its derived Sunday flag and weekday, a percentage, a
 * recharge percentage and free extra objects. Only the one-argument setDateStr derives isSunDay
 * and weekday, through DateUtils. The other setters store values unchanged.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

public class ReportVO {
    private String dateStr;
    private Boolean isSunDay;
    private Double percent;
    private String weekday;
    private Object[] objects;

    private double rechargePercent;


    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
        this.isSunDay = DateUtils.isDateSunday(dateStr);
        this.weekday = DateUtils.getWeekDay(dateStr);
    }

    /**
     * Both two-argument overloads store only the string. The flag argument is ignored, and
     * isSunDay and weekday keep their earlier values.
     */
    public void setDateStr(String dateStr, boolean isSunDay) {
        this.dateStr = dateStr;
    }
    public void setDateStr(String dateStr, Boolean sunDay) {
        this.dateStr = dateStr;
    }
    public Boolean getIsSunDay() {
        return isSunDay;
    }

    public void setIsSunDay(Boolean sunDay) {
        isSunDay = sunDay;
    }

    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public Object[] getObjects() {
        return objects;
    }

    public void setObjects(Object ... objects) {
        this.objects = objects;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public double getRechargePercent() {
        return rechargePercent;
    }

    /**
     * The Double is unboxed into a primitive field, so passing null throws a NullPointerException.
     */
    public void setRechargePercent(Double rechargePercent) {
        this.rechargePercent = rechargePercent;
    }

    @Override
    public String toString() {

        // objects and rechargePercent are not included in the text.
        return "dateStr ==" + this.dateStr + "||weekday == " + this.weekday + "||isSunDay == " + this.isSunDay + "||percent == " + this.percent;
    }
}
