/*
 * Adapts an array of charge report entries to the report wheel, with one wheel item per entry. For
 * each in-range index, getItem inflates or reuses the item layout and draws the entry's percent
 * and column area items into the bar view. It colours the circle view white for a Sunday entry and
 * black otherwise. Out-of-range indexes give a null view, 0.0, null areas or black.
 */
package com.ralsalor.retail.member.view.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralsalor.lib.widget.reportwheel.AbstractReportWheelTextAdapter;
import com.ralsalor.lib.widget.reportwheel.ChargeReportVO;
import com.ralsalor.lib.widget.reportwheel.ColumnAreaItem;
import com.ralsalor.lib.widget.reportwheel.IReport;
import com.ralsalor.lib.widget.reportwheel.ReportSpinnerDrawCircleView;
import com.ralsalor.lib.widget.reportwheel.ReportSpinnerDrawView;
import com.ralsalor.retail.member.R;

public class MemberInfoCollectDayOfMonthAdapter extends AbstractReportWheelTextAdapter {

	private ChargeReportVO[] reportVOs;

	public MemberInfoCollectDayOfMonthAdapter(Context context, ChargeReportVO[] cv) {
		super(context);
		this.reportVOs = cv;
	}

	@Override
	public IReport getCurrentReportVO(int index) {
		// Returns null for an empty array and otherwise indexes the array directly.
		return reportVOs.length > 0 ? reportVOs[index] : null;
	}
	@Override
	public int getItemsCount() {
		// A null array counts as zero items, so every range check below rejects any index.
		return reportVOs == null ? 0 : reportVOs.length;
	}

	@Override
	protected Double getItemNum(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return reportVOs[index].getPercent();
		}
		return 0.0;
	}

	@Override
	public ColumnAreaItem[] getAreaItems(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return reportVOs[index].getColumnAreaItems();
		}
		return null;
	}
	@Override
	protected Integer getColorType(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return reportVOs[index].getIsSunDay() ? WHITE : BLACK;
		}
		return BLACK;
	}
	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index >= 0 && index < getItemsCount()) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.member_wheel_text_centered_dark_back, parent, false);
			}
			ReportSpinnerDrawView image = (ReportSpinnerDrawView) convertView.findViewById(R.id.imageItem);
			ReportSpinnerDrawCircleView circleImage = (ReportSpinnerDrawCircleView) convertView.findViewById(R.id.imageItemcircle);
			
			// The circle is configured only when the bar view is present in the layout.
			if (image != null) {
				Double num = getItemNum(index);
				Integer type = getColorType(index);
				configureImageView(image, num==null?0:num, getAreaItems(index));
				
				configureImageCircleView(circleImage, type);
			}
			return convertView;
		}
		return null;
	}

}
