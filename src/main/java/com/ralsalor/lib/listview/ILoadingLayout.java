/*
 * Declares setters that a loading-indicator layout exposes for its labels, loading drawable and
 * text typeface; it keeps no state and requires no call order.
 */
package com.ralsalor.lib.listview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * @Description: 加载布局接口
 */
public interface ILoadingLayout {

	void setLastUpdatedLabel(CharSequence label);

	void setLoadingDrawable(Drawable drawable);

	void setPullLabel(CharSequence pullLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);
	
	void setTextTypeface(Typeface tf);
}
