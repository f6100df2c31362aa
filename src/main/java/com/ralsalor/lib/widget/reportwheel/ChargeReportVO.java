/*
 * Value object for one bar of a charge report: its date text, an optional Sunday flag, a percent
 * that drives the column height, extra objects and stacked column areas. It implements the IReport
 * marker so it can be passed as report data.
 */
package com.ralsalor.lib.widget.reportwheel;

import com.ralsalor.util.DateUtils;

import java.text.DateFormat;

public class ChargeReportVO implements IReport
{
    private String dateStr;
    
    private Boolean isSunDay;
    
    private Double percent;
    
    private Object[] objects;
    
    private ColumnAreaItem[] mColumnAreaItems;
    
    public ChargeReportVO()
    {
        
    }
    
    public String getDateStr()
    {
        return dateStr;
    }
    
    /**
     * The Sunday check runs only when the flag is true; otherwise isSunDay keeps its earlier
     * value, which is null on a new object, so getIsSunDay can return null.
     */
    public void setDateStr(String dateStr, boolean isSunDay,DateFormat df)
    {
        this.dateStr = dateStr;
        if (isSunDay)
        {
        	this.isSunDay = DateUtils.isDateSunday(dateStr,df);
        }
        
    }
    
    public Double getPercent()
    {
        return percent;
    }
    
    public void setPercent(Double percent)
    {
        this.percent = percent;
    }
    
    public Object[] getObjects()
    {
        return objects;
    }
    
    /**
     * Called with no arguments, this stores an empty array rather than null.
     */
    public void setObjects(Object... objects)
    {
        this.objects = objects;
    }
    
    public Boolean getIsSunDay()
    {
        return isSunDay;
    }
    
    public void setIsSunDay(Boolean isSunDay)
    {
        this.isSunDay = isSunDay;
    }
    
    public ColumnAreaItem[] getColumnAreaItems()
    {
        return mColumnAreaItems;
    }
    
    public void setColumnAreaItems(ColumnAreaItem... mColumnAreaItems)
    {
        this.mColumnAreaItems = mColumnAreaItems;
    }
    
    @Override
    public String toString()
    {
        // Only the date text and percent are printed; the flags, objects and areas are left out.
        return "dateStr ==" + dateStr + "||percent == " + percent;
    }
    
}
