/*
 * Draws one vertical report column that fills the view from the bottom, with a height given as a
 * percent of the view. Callers set the total with setTotalNum and, optionally, stacked areas with
 * setColumnAreaItems, then invalidate so onDraw repaints.
 */
package com.ralsalor.lib.widget.reportwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ReportSpinnerDrawView extends View {
	private int color = Color.GRAY;
	private Double totalNum;
	private ColumnAreaItem[] mColumnAreaItems;
	//颜色数组
	private int colors[];
	public ReportSpinnerDrawView(Context context) {
		super(context);
	}

	public ReportSpinnerDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReportSpinnerDrawView(Context context, AttributeSet attrs,
								 int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
	
	public int[] getColors() {
		return colors;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(color);  
		paint.setStyle(Paint.Style.FILL);  	
		// A null total is replaced by 0 and stored, so getTotalNum returns 0.0 after the first
		// draw.
		if(null ==totalNum)
		{
			totalNum = 0.0;
		}
		// 0 < totalNum < 1: draw only a one-pixel line at the bottom
		if(totalNum < 1 && totalNum > 0)
		{
			canvas.drawRect(0, getBottom()-1, getRight(), getBottom(), paint);
		}else if(null != mColumnAreaItems && mColumnAreaItems.length > 0){
			// stack the areas from the top of the column downward
			float top = (float)(getBottom() * (1-(totalNum/100)));
			float bottom ;
			for (int i = 0; i < mColumnAreaItems.length; i++) {
				// Each area's height is its own percent of getBottom; for example, with getBottom
				// 200 and a total of 50, top starts at 100, and areas of 30 and 20 fill 100 to 160
				// and 160 to 200.
				bottom = (float)(getBottom() * (mColumnAreaItems[i].getNum()/100) );
				// The colors array overrides per-item colors only when its length matches the item
				// count exactly.
				if(null != getColors() && getColors().length == mColumnAreaItems.length )
				{
					paint.setColor(getColors()[i]);
				}else{
					paint.setColor(mColumnAreaItems[i].getColor());
				}
				canvas.drawRect(0, top, getRight(), top + bottom, paint);
				top = top + bottom;
			}
		}else{
			// Single bar from the computed top to the bottom; with getBottom 200, a total of 25
			// gives a top of 150, and 0 gives a zero-height rectangle.
			canvas.drawRect(0, (float)(getBottom() * (1-(totalNum/100))), getRight(), getBottom(), paint);	
		}
	}

	public Double getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(Double totalNum) {
		this.totalNum = totalNum;
	}
	
	public ColumnAreaItem[] getColumnAreaItems() {
		return mColumnAreaItems;
	}

	public void setColumnAreaItems(ColumnAreaItem... mColumnAreaItems) {
		this.mColumnAreaItems = mColumnAreaItems;
	}

}
