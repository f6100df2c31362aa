/*
 * A LinearLayout that, after the normal layout pass, restacks the views of a supplied list from
 * the top, one under another. Each view's Y is a running offset that grows by the height of the
 * first view, so every row is spaced as if all rows were equally tall.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

public class MicroShopLinearLayout extends LinearLayout {

    private boolean mMode = false;

    private List<WeishopImageView> mDisplayList;

    public MicroShopLinearLayout(Context context) {
        super(context);

    }

    public MicroShopLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MicroShopLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMicroDisplayList(List<WeishopImageView> layList) {
        // Held by reference, not copied; takes effect at the next layout pass.
        mDisplayList = layList;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void changeMode() {
        mMode = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        //移动控件位置
        super.onLayout(changed, l, t, r, b);
        // Trace: three views, the first 100 px tall, get Y values 0, 100 and 200; a null or empty
        // list keeps the plain layout.
        if (null != mDisplayList && mDisplayList.size() > 0) {

            int y = 0;
            int mHeight = mDisplayList.get(0).getView().getHeight();
            for (int i = 0; i < mDisplayList.size(); i++) {
                mDisplayList.get(i).getView().setY(y);
                y = y + mHeight;
            }
        }
    }
}
