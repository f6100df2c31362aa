/*
 * Footer bar layout whose tap is forwarded, together with the item itself, to an
 * IFootItemClickListener.
 */
package com.ralsalor.retail.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsalor.retail.app.common.item.listener.IFootItemClickListener;

/**
 * A footer bar item; a tap is passed to its IFootItemClickListener.
 */
public class FootItem extends LinearLayout {

    public FootItem(Context context) {
        super(context);
    }

    public FootItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFootItemClickListener(final IFootItemClickListener listener) {
        // Replaces any earlier click listener. Passing FootItem.this lets one listener serve
        // several items and tell them apart.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFootItemClick(FootItem.this);
            }
        });
    }
}
