/*
 * Feeds a wheel-style report list with one stacked column per ReportVO, drawn on a dark-backed
 * centred layout. getItem inflates or reuses a row and sums each entry's percent and recharge
 * percent into the bar's total through configureImageView. getAreaItems splits that total into its
 * two coloured segments. getItemNum and getAreaItems treat an out-of-range index, a null entry or
 * a null value as 0, so a sparse array still draws.
 */
package com.ralsalor.retail.app.manage.adapter.weixin;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.ralsalor.retail.app.manage.activity.retailmanager.ColumnAreaItem;
import com.ralsalor.retail.app.manage.activity.retailmanager.ReportSpinnerDrawCircleView;
import com.ralsalor.retail.app.manage.activity.retailmanager.ReportSpinnerDrawView;
import com.ralsalor.retail.app.manage.activity.retailmanager.ReportVO;
import com.elnolin.retail.app.manage.R;

public class WeixinPayInfoOfDayAdapter extends AbstractReportWheelTextAdapter {
    private Context              context;
    private ReportVO[]           reportVOs;
    
    public WeixinPayInfoOfDayAdapter(Context context, ReportVO[] reportVOs){
        super(context);
        this.context = context;
        this.reportVOs = reportVOs;
    }
    
    @Override
    public ReportVO getCurrentReportVO(int item){
        // Unlike the other accessors this has no bounds or null check, so index must lie in
        // 0..getItemsCount()-1 and the returned entry may be null.
        return reportVOs[item];
    }
    

    @Override
    public int getItemsCount() {
        return reportVOs == null ? 0 : reportVOs.length;
    }

    @Override
    protected Double getItemNum(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return 0d;
        }
        return reportVOs[index] == null||reportVOs[index].getPercent()==null ? 0d : reportVOs[index].getPercent();
    }

    @Override
    protected Integer getColorType(int index) {
        // Every entry gets the same colour type, so the circle view is configured the same way for
        // each row.
        return WHITE;
    }
    
    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wheel_text_centered_dark_back, parent, false);
        }
        ReportSpinnerDrawView image = (ReportSpinnerDrawView) convertView.findViewById(R.id.imageItem);
        ReportSpinnerDrawCircleView circleImage = (ReportSpinnerDrawCircleView) convertView.findViewById(R.id.imageItemcircle);
        // Values are bound only when the layout has the column view; otherwise the row is returned
        // as inflated.
        if (image != null) {
            Double aNum = 0d;
            Double nNum = getItemNum(index);
            Integer colorType = getColorType(index);
            nNum = nNum == null ? 0d : nNum;
            // The bar height is the sum of both percentages. For example, percent 30 and recharge
            // percent 20 give 50, which getAreaItems then splits into 20 and 30.
            aNum = reportVOs[index] == null || reportVOs[index].getRechargePercent() == null ? 0d : reportVOs[index].getRechargePercent();
            configureImageView(image, nNum + aNum, getAreaItems(index));
            configureImageCircleView(circleImage, colorType);
        }
        return convertView;
    }

    @Override
    public ColumnAreaItem[] getAreaItems(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return new ColumnAreaItem[0];
        }
        ColumnAreaItem[] items = new ColumnAreaItem[2];
        
        ColumnAreaItem mrc = new ColumnAreaItem();
        Double nNum = getItemNum(index);
        mrc.setNum(nNum == null ? 0d : nNum);
        mrc.setColor(ContextCompat.getColor(context, com.cyterel.lib.R.color.member_histogram_area2));
        mrc.setSelectedColor(ContextCompat.getColor(context, com.cyterel.lib.R.color.member_histogram_area2_selected));
        
        ColumnAreaItem mra = new ColumnAreaItem();
        Double aNum = null;
        aNum = reportVOs[index] == null ? null : reportVOs[index].getRechargePercent();
        mra.setNum(aNum == null ? 0d : aNum);
        mra.setColor(ContextCompat.getColor(context, com.cyterel.lib.R.color.member_histogram_area1));
        mra.setSelectedColor(ContextCompat.getColor(context, R.color.member_histogram_area1_selected));
        
        // The recharge share goes first and the percent share second, so the stacked order is the
        // area1 colour, then the area2 colour.
        items[0] = mra;
        items[1] = mrc;
        return items;
    }
}
