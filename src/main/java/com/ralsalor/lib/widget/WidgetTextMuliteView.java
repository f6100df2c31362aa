/*
 * Displays a text value in a multi-line row and pushes edits to a bound object. setOldText loads
 * the initial value silently, while setNewText and onTextBack treat it as an edit. A non-empty
 * value is shown in the memo text and hides the content text, which then keeps only its blue hint.
 * Layout resources default to -1 and stay hidden when unset.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.base.CommonItemNew;
import com.ralsalor.util.StringUtils;

/**
 * 简单的文字输入view,多行显示
 */

public class WidgetTextMuliteView extends CommonItemNew {

    TextView mTxtContent;
    TextView mTxtContent2;
    TextView mViewChild;
    TextView mTxtMemo;
    ImageView mIconArrowLeft;
    TextView mTextMemoTip;
    public WidgetTextMuliteView(Context context) {
        super(context);
    }

    public WidgetTextMuliteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetTextMuliteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View initContext(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.widget_text_mulite_view, this, true);
        mTxtContent = (TextView) findViewById(R.id.txtContent);
        // Blue is set here, at inflation; setContectColor can replace it later.
        mTxtContent.setTextColor(getResources().getColor(R.color.common_blue));
        mTxtContent2 = (TextView) v.findViewById(R.id.txtContent2);
        mViewChild = (TextView) v.findViewById(R.id.viewChild);
        mTxtMemo = (TextView) v.findViewById(R.id.txtMemo);
        mIconArrowLeft = (ImageView) v.findViewById(R.id.icon_arrow_left);
        mTextMemoTip = (TextView) v.findViewById(R.id.txtMemoTip);
        if (!isInEditMode()) {
            bus.register(this);
        }
        return v;
    }

    @Override
    public void loadinit() {
        // content2, memo, hint and hint_color use -1 for unset, so each is applied only when it
        // was given.
        if (content2 != -1) {
            mTxtContent2.setVisibility(View.VISIBLE);
            mTxtContent2.setText(content2);
        }
        if (memo != -1) {
            mTextMemoTip.setVisibility(View.VISIBLE);
            mTextMemoTip.setText(memo);
        }
        if (child) {
            mViewChild.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE, so the arrow keeps its space in the row.
        mIconArrowLeft.setVisibility(View.INVISIBLE);
        if (hint != -1) {
            mTxtContent.setHint(hint);
        }
        if (hint_color != -1) {
            mTxtContent.setHintTextColor(hint_color);
        }
    }

    public void onTextBack(String newoldValue) {
        // Returns early when nothing changed, whether both values are null or both are equal
        // strings, so no listener call or change tag happens.
        if (newoldValue == null) {
            if (newValue == null) {
                return;
            }
        } else if (newoldValue.equals(newValue)) {
            return;
        }
        newValue = newoldValue;
        if (bindObject != null) {
            // Blank input is stored as null only while there was no original value: with oldValue
            // null, "  " binds null; with oldValue "x", "  " is stored as is.
            if (oldValue == null) {
                if (newoldValue == null || newoldValue.trim().length() == 0) {
                    bindObject.setString(bindProperty, null);
                } else {
                    bindObject.setString(bindProperty, newoldValue);
                }
            } else {
                bindObject.setString(bindProperty, newValue);
            }
        }
        if (controlListener != null) {
            controlListener.onControlEditCallBack(this, oldValue, newValue, true);
        }
        updateChangedTag();
    }

    @Override
    public void setOldText(String oldtext) {
        oldValue = oldtext;
        // Displays and stores the value without calling the listener or marking the row as
        // changed.
        setMemoText(oldValue);
        newValue = oldValue;
    }


    /**
     * Shows the text first, then runs it through the same change path as a callback.
     */
    public void setNewText(String newText) {
        setMemoText(newText);
        onTextBack(newText);
    }

    public TextView getContentText() {
        return mTxtContent;
    }

    public void setMemoText(String newoldValue) {
        if (!StringUtils.isEmpty(newoldValue)) {
            mTxtMemo.setVisibility(View.VISIBLE);
            mTxtMemo.setText(newoldValue);
            // The memo replaces the content text, which turns INVISIBLE and keeps its place; an
            // empty value shows the content text again.
            mTxtContent.setVisibility(View.INVISIBLE);
        } else {
            mTxtMemo.setVisibility(View.GONE);
            mTxtContent.setVisibility(View.VISIBLE);
        }
    }

    public void setContectColor(int color) {
        mTxtContent.setTextColor(color);
    }
}
