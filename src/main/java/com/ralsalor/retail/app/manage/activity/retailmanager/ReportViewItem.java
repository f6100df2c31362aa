/*
 * Groups one report row's view with the bar and circle views drawn for it, plus the colour it had
 * before and after a change. Both colours start as black. The class only stores and returns these
 * references. Callers pair the views and decide when oldColor and currentColor are updated.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.graphics.Color;
import android.view.View;

public class ReportViewItem {
    private int oldColor = Color.BLACK; //修改前的颜色
    private int currentColor = Color.BLACK;//修改后的颜色
    private ReportSpinnerDrawCircleView reportSpinnerDrawCircleView;
    private View view;
    private ReportSpinnerDrawView reportSpinnerDrawView;


    public int getOldColor() {
        return oldColor;
    }

    public void setOldColor(int oldColor) {
        this.oldColor = oldColor;
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
    }

    public ReportSpinnerDrawCircleView getReportSpinnerDrawCircleView() {
        return reportSpinnerDrawCircleView;
    }

    public void setReportSpinnerDrawCircleView(ReportSpinnerDrawCircleView reportSpinnerDrawCircleView) {
        this.reportSpinnerDrawCircleView = reportSpinnerDrawCircleView;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }


    public ReportSpinnerDrawView getReportSpinnerDrawView() {
        return reportSpinnerDrawView;
    }

    public void setReportSpinnerDrawView(ReportSpinnerDrawView reportSpinnerDrawView) {
        this.reportSpinnerDrawView = reportSpinnerDrawView;
    }
}
