/*
 * Holds the views of one wheel row: the row view, its circle view and its column view, along with
 * an old and a current color. It only stores and returns these values; both colors start as black
 * until set.
 */
package com.ralsalor.lib.widget.reportwheel;

import android.graphics.Color;
import android.view.View;

/**
 * 控件对象
 *
 */
public class ReportViewItem {

	private View view;
	private ReportSpinnerDrawCircleView reportSpinnerDrawCircleView;
	private ReportSpinnerDrawView reportSpinnerDrawView;
	private int oldColor = Color.BLACK;
	private int currentColor = Color.BLACK;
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

	public void setReportSpinnerDrawCircleView(
			ReportSpinnerDrawCircleView reportSpinnerDrawCircleView) {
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

	public void setReportSpinnerDrawView(
			ReportSpinnerDrawView reportSpinnerDrawView) {
		this.reportSpinnerDrawView = reportSpinnerDrawView;
	}
	
	
	

}
