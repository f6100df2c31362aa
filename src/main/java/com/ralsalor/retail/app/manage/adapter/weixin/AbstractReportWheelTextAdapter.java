package com.ralsalor.retail.app.manage.adapter.weixin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsalor.lib.widget.reportwheel.ColumnAreaItem;
import com.ralsalor.lib.widget.reportwheel.ReportSpinnerDrawCircleView;
import com.ralsalor.lib.widget.reportwheel.ReportSpinnerDrawView;
import com.ralsalor.lib.widget.reportwheel.AbstractReportWheelAdapter;
import com.elnolin.retail.app.manage.R;

/**
 * Adapter class for Wheel. This adapter can be used for numeric and string
 * wheels.
 * <p>
 * Adapter can be configured by the typeface of the texts.
 */
public abstract class AbstractReportWheelTextAdapter extends
		AbstractReportWheelAdapter {
	
	// Default text color
	public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
	
	// Label text color
	public static final int LABEL_COLOR = 0xFF700070;
	
	// Default text size
	public static final int DEFAULT_TEXT_SIZE = 24;

	// No resource constant
	protected static final int NO_RESOURCE = 0;

	/**
	 * Color type codes returned by getColorType and passed to configureImageCircleView.
	 */
	protected static final Integer WHITE=0;
	protected static final Integer BLACK=1;

	// Text size
	private int textSize;
	
	// Text view resource. Used as an item view for adapter
	protected int itemResourceId;

	// Empty items resources
	protected int emptyItemResourceId;

	// Inner layout inflater
	protected LayoutInflater inflater;

	// label text color
	private int textColor = DEFAULT_TEXT_COLOR;

	private Typeface textTypeface;

	// Context
	protected Context context;

	/**
	 * Constructor
	 */
	protected AbstractReportWheelTextAdapter(Context context) {
		// Uses the default centered item layout. emptyItemResourceId stays NO_RESOURCE unless a
		// subclass sets it.
		super();
		textSize = DEFAULT_TEXT_SIZE;
		// 使用默认view
		itemResourceId = R.layout.member_wheel_text_centered_dark_back;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Constructor
	 */
	public AbstractReportWheelTextAdapter(Context context, int itemResource) {
		super();
		textSize = DEFAULT_TEXT_SIZE;
		this.itemResourceId = itemResource;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public void setTextTypeface(Typeface typeface) {
		this.textTypeface = typeface;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// While emptyItemResourceId is NO_RESOURCE, getView returns null, so this method returns
		// null too.
		if (convertView == null) {
			convertView = getView(emptyItemResourceId, parent);
		}
		if (convertView instanceof TextView) {
			// Index -1 marks the empty item. The base configureTextView ignores the index.
			configureTextView(-1, (TextView) convertView);
		}

		return convertView;
	}

	protected abstract Double getItemNum(int itemIndex);

	protected abstract Integer getColorType(int itemIndex);

	/**
	 * Configures text view. Is called for the “TEXT” views.
	 * 
	 * @param view
	 *            the text view to be configured
	 */
	protected void configureTextView(int index, TextView view) {
		if (textTypeface != null) {
			// Typeface is configured => font styling is needed
			view.setTypeface(textTypeface);
		} else {
			// Typeface is not configured => restore default typeface
			view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		}
	}


	protected void configureImageCircleView(ReportSpinnerDrawCircleView view,Integer index) {
		if (view != null) {
			// Any code other than BLACK or WHITE keeps the view's current color but still redraws
			// it.
			if(BLACK.equals(index)){
				view.setColor(Color.BLACK);
			}else if(WHITE.equals(index)){
				view.setColor(Color.WHITE);
			}
			view.invalidate();
		}
	}


	protected void configureImageView(ReportSpinnerDrawView view,Double totalNum,ColumnAreaItem... columnAreaItems) {
		if (view != null) {
				view.setTotalNum(totalNum);
				// A null array keeps the previously set column areas. totalNum is always replaced.
				if(columnAreaItems!=null){
					view.setColumnAreaItems(columnAreaItems);
				}
				view.invalidate();
		}
	}




	/**
	 * NO_RESOURCE means the item view itself is the TextView, and a view of another type then
	 * gives null. A found view that is not a TextView is rethrown as IllegalStateException.
	 */
	private TextView getTextView(View view, int textResource) {
		TextView text = null;
		try {
			if (textResource == NO_RESOURCE && view instanceof TextView) {
				text = (TextView) view;
			} else if (textResource != NO_RESOURCE) {
				text = (TextView) view.findViewById(textResource);
			}
		} catch (ClassCastException e) {
			throw new IllegalStateException(
					"AbstractWheelAdapter requires the resource ID to be a TextView",
					e);
		}

		return text;
	}

	/**
	 * NO_RESOURCE yields no view instead of inflating. Inflated views are not attached to the
	 * parent.
	 */
	private View getView(int resource, ViewGroup parent) {
		switch (resource) {
		case NO_RESOURCE:
			return null;
		default:
			return inflater.inflate(resource, parent, false);
		}
	}

	@Override
	public abstract View getItem(int index, View convertView, ViewGroup parent);
}
