/*
 * A variant of the edit widget that coordinates focus among instances through the bus instead of
 * reacting to focus loss. Gaining focus posts an event carrying this view's id. Another instance
 * whose clear icon is visible treats that event as losing focus: it commits its text and hides the
 * icon. The second event type makes any instance with a visible icon commit.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralsalor.lib.event.WidgetEditChangeFouceEvent;

public class WidgetEditTextViewWithoutKeyboard extends WidgetEditTextView {
    public WidgetEditTextViewWithoutKeyboard(Context context) {
        super(context);
    }

    public WidgetEditTextViewWithoutKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetEditTextViewWithoutKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            needInput = true;
            softKeyBoardHelper.addSoftKeyboardStateListener(this);
            mTxtContent.setSelection(mTxtContent.length());
            addDeleteIcon(mTxtContent.length() > 0);
            bus.post(new WidgetEditChangeFouceEvent(getId(), WidgetEditChangeFouceEvent.EDITTYPEFOUCE));
        }
    }

    public void onEvent(WidgetEditChangeFouceEvent event) {
        if (event.getType().equals(WidgetEditChangeFouceEvent.EDITTYPEFOUCE)) {
            // A visible clear icon marks the instance still being edited, and the id check keeps
            // the sender from committing itself.
            if (event.getKey() != getId() && mIconRightImage.getVisibility() == View.VISIBLE) {
                needInput = false;
                onTextBack(mTxtContent.getText().toString());
                addDeleteIcon(false);
            }
        } else if (event.getType().equals(WidgetEditChangeFouceEvent.WIDGETFOUCE)) {
            if (mIconRightImage.getVisibility() == View.VISIBLE) {
                needInput = false;
                onTextBack(mTxtContent.getText().toString());
                addDeleteIcon(false);
            }

        }
    }
}
