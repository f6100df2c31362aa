/*
 * A row showing a name, a value, a memo line and a right divider, used for fund figures. Every
 * constructor first inflates the layout and finds the child views. Constructors that take
 * attributes then apply the name, value and divider visibility from XML, while the one-argument
 * constructor applies none. The setters write straight into the child views, and setData formats
 * amounts to two decimals by truncation.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.SafeUtils;
import com.ralsalor.util.StringUtils;

import java.math.BigDecimal;

/**
 * 用于资金管理的item条
 */
public class WidgetFundItem2 extends RelativeLayout {
    TextView mName;
    TextView memo;
    TextView mValue;
    View mRightLine;

    private int name;
    private int icon_default;
    private String value;
    private boolean right_line;

    public WidgetFundItem2(Context context) {
        super(context);
        initContext(context);
    }

    public WidgetFundItem2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
        readStyleParameters(context, attrs);
    }

    public WidgetFundItem2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
        readStyleParameters(context, attrs);
    }

    /**
     * 解析参数
     */
    private void readStyleParameters(Context context, AttributeSet attrs) {
        // Attributes come from the BusinessShowItem styleable; recycle in finally releases the
        // TypedArray even if applying them throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BusinessShowItem);
        try {
            name = a.getResourceId(R.styleable.BusinessShowItem_business_name, -1);
            value = a.getString(R.styleable.BusinessShowItem_business_value);
            icon_default = a.getResourceId(R.styleable.BusinessShowItem_business_defalut, -1);
            right_line = a.getBoolean(R.styleable.BusinessShowItem_business_right_line, false);
            // In the layout editor the raw values are read but nothing is applied to the views.
            if (!isInEditMode()) {
                if (name != -1) {
                    mName.setText(name);
                }
                // A missing right_line attribute defaults to false, making the divider INVISIBLE
                // so it still takes up space.
                mRightLine.setVisibility(right_line ? View.VISIBLE : View.INVISIBLE);
                if (StringUtils.isNotEmpty(value)) {
                    mValue.setText(value);
                }

            }
        } finally {
            a.recycle();

        }
    }

    private void initContext(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.business_item2, this, true);
        mName = (TextView) view.findViewById(R.id.name);
        memo = (TextView) view.findViewById(R.id.memo);
        mValue = (TextView) view.findViewById(R.id.value);
        mRightLine = view.findViewById(R.id.right_line);
    }

    //设置控件中value文本，主要是解决int类型在控件中显示为资源id的问题
    public void setValue(Object value) {
        mValue.setText(SafeUtils.getSafeStringFroWidgetFund(value));
    }

    public void setDefaultValue(String defaultValue) {
        if (StringUtils.isNotBlank(defaultValue)) {
            mValue.setText(defaultValue);
        }
    }

    public void setData(String name,Double value) {
        if (StringUtils.isNotBlank(name)) {
            mName.setText(name);
        }else{
            mName.setText(name);
        }
        if (value!=null) {
            // BigDecimal.valueOf goes through the double's string form, and ROUND_DOWN truncates
            // toward zero: 3.456 shows 3.45, -1.239 shows -1.23 and 2.0 shows 2.00. A null value
            // is converted to text by ConvertUtils.
            mValue.setText(String.valueOf(BigDecimal.valueOf(value.doubleValue()).setScale(2, BigDecimal.ROUND_DOWN)));
        }else{
            mValue.setText(ConvertUtils.toString(value));
        }
    }

    public void setName(String name) {
        if (StringUtils.isNotBlank(name)) {
            mName.setText(name);
        }else{
            mName.setText(name);
        }
    }

    /**
     * 设置控件为灰色
     */
    public void setColorGray(){
        mName.setTextColor(getResources().getColor(R.color.black_line_alpha_60));
        mValue.setTextColor(getResources().getColor(R.color.black_line_alpha_60));
        mRightLine.setBackgroundColor(getResources().getColor(R.color.black_line_alpha_60));
    }

    /**
     * 给定是否显示
     */
    public void setmVisible(boolean isShow) {
        // GONE removes the memo from the layout instead of only hiding it.
        if (isShow) {
            memo.setVisibility(VISIBLE);
        } else {
            memo.setVisibility(GONE);
        }
    }

    /**
     * 设置memo内容
     */
    public void setmData(String memostr) {
        // A null string leaves the previous memo text in place.
        if (memostr != null) {
            memo.setText(memostr);
        }
    }
}
