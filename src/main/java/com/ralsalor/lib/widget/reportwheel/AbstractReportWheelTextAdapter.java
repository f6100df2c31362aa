/*
 * Base adapter for report wheel rows built from inflated layouts, with text styling plus helpers
 * that size a drawn column and color a drawn circle. The constructors keep the context and get a
 * LayoutInflater from it, which getView later uses to inflate row layouts. Subclasses implement
 * getItem, getColorType and getItemNum, and call configureTextView, configureImageView and
 * configureImageCircleView to style the views they build. getEmptyItem follows the same steps for
 * padding rows: reuse or inflate, then apply the text styling.
 */
package com.ralsalor.lib.widget.reportwheel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyterel.lib.R;

/**
 *图表柱状图适配器
 *
 */
public abstract class AbstractReportWheelTextAdapter extends  AbstractReportWheelAdapter{

    /** Default text color */
    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    /** Label color */
    public static final int LABEL_COLOR = 0xFF700070;

    /** No resource constant */
    protected static final int NO_RESOURCE = 0;
    /** Default text size */
    public static final int DEFAULT_TEXT_SIZE = 24; // 默认text大小

    /** Color types for the circle view */
    protected static final Integer WHITE = 0;
    protected static final Integer BLACK = 1;
    protected Context context; // 上下文对象
    protected LayoutInflater inflater; // 布局填充器

    /** Items layout resource Id */
    protected int itemResourceId = R.layout.member_wheel_text_centered_dark_back;
    /** Items text color */
    private int textColor = DEFAULT_TEXT_COLOR;
    /** Items text size */
    private int textSize = DEFAULT_TEXT_SIZE;
    /** Empty items resource Id */
    protected int emptyItemResourceId; // 空条目Id
    /**
     * Constructor
     * 
     * @param context
     *            the current context
     */
    protected AbstractReportWheelTextAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Constructor
     * 
     * @param context
     *            the current context
     * @param itemResource
     *            the resource ID for a layout file containing a TextView to use when instantiating items views
     */
    public AbstractReportWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        itemResourceId = itemResource;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stays null until setTextTypeface is called, in which case configureTextView falls back to
     * bold sans-serif.
     */
    private Typeface textTypeface;

    public void setTextTypeface(Typeface tf) {
        this.textTypeface = tf;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // A recycled view is reused as is; inflation happens only when the wheel has none to
        // offer.
        if (convertView == null) {
            convertView = getView(emptyItemResourceId, parent);
        }
        if (convertView instanceof TextView) {
            // Index -1 marks the empty row; the styling here ignores the index, so empty rows get
            // the same typeface as real ones.
            configureTextView(-1, (TextView) convertView);
        }

        return convertView;
    }

    /**
     * The index is unused at this level, so subclasses that override can style rows by position.
     */
    protected void configureTextView(int index, final TextView textView) {
        if (textTypeface != null) {
            textView.setTypeface(textTypeface);
        } else {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }
    }

    /**
     * 根据数量或者百分比设置柱状图高度和颜色
     * @param reportSpinnerDrawView
     * @param percent
     */
    protected void configureImageView(ReportSpinnerDrawView reportSpinnerDrawView, Double percent ,ColumnAreaItem... colItems) {
        // A null view is skipped without error. Calling with no column items passes an empty array
        // rather than null, which replaces earlier areas and makes the view draw one plain bar;
        // invalidate is needed so onDraw runs with the new values.
        if (reportSpinnerDrawView != null) {
        	reportSpinnerDrawView.setTotalNum(percent);
     	   if(colItems != null ){
     		   reportSpinnerDrawView.setColumnAreaItems(colItems);
     	   }
           reportSpinnerDrawView.invalidate();
        }
    }

    
    protected void configureImageCircleView(ReportSpinnerDrawCircleView reportSpinnerDrawCircleView, Integer color) {

        if (reportSpinnerDrawCircleView != null) {
            // Integer.equals tolerates a null color type, so a null or unknown value leaves the
            // circle's color as it was and only triggers a redraw.
            if (BLACK.equals(color)) {
                reportSpinnerDrawCircleView.setColor(Color.BLACK);
            } else if(WHITE.equals(color)){
                reportSpinnerDrawCircleView.setColor(Color.WHITE);
            }
            
            reportSpinnerDrawCircleView.invalidate();
        }
    }

    protected abstract Integer getColorType(int index);

    protected abstract Double getItemNum(int index);

    @Override
    public abstract View getItem(int index, View convertView, ViewGroup parent);

    /**
     * With NO_RESOURCE the view itself must be the TextView; otherwise the child with that id is
     * looked up, and a failed cast becomes an IllegalStateException.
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
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
       
        return text;
    }
    
    /**
     * Inflates without attaching to the parent, so the parent's layout params apply while the
     * caller adds the view itself; NO_RESOURCE yields null.
     */
    private View getView(int resource, ViewGroup parent) {
        switch (resource) {
        case NO_RESOURCE:
            return null;
        default:
            return inflater.inflate(resource, parent, false);
        }
    }
}
