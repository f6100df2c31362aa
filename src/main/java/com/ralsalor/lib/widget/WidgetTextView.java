/*
 * Shows a labelled text value inside the CommonItemNew form-item frame and keeps it in step with a
 * bound object. The base constructor calls initContext to inflate the layout and capture the child
 * views. It then reads the XML attributes and calls loadinit, which applies them to those views.
 * Values arrive through setOldText, which sets the saved baseline, or through setNewText, which
 * feeds onTextBack; onTextBack writes the bound property, notifies the listener and refreshes the
 * unsaved badge.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.base.CommonItemNew;
import com.ralsalor.lib.widget.base.CommonItemType;
import com.ralsalor.util.StringUtils;

public class WidgetTextView extends CommonItemNew {


    /**
     * initContext assigns these fields while the superclass constructor is still running. Because
     * they have no initializers, Java leaves those assignments in place.
     */
    ImageView mIconArrowLeft;
    TextView mTxtContent;
    TextView mViewChild;
    TextView mTxtMemo;
    View txtMemo_line;
    TextView mTxtContent2;

    public WidgetTextView(Context context) {
        // Goes through the attribute-reading constructor with null attributes, so loadinit still
        // runs, using attribute defaults.
        this(context, null);
    }


    public WidgetTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WidgetTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public View initContext(Context mContext) {
        // With attachToRoot true, the inflater adds the layout under this frame and returns the
        // frame itself, so lookups on view and on this search the same tree.
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_text_view, this, true);

        mTxtContent = (TextView) findViewById(R.id.txtContent);
        // Blue is the default text colour; SHOW_ONLY items are switched to grey later.
        mTxtContent.setTextColor(getResources().getColor(R.color.common_blue));//正常状态给一个默认颜色
        mTxtContent2 = (TextView) view.findViewById(R.id.txtContent2);
        mViewChild = (TextView) view.findViewById(R.id.viewChild);
        mTxtMemo = (TextView) view.findViewById(R.id.txtMemo);
        mIconArrowLeft = (ImageView) view.findViewById(R.id.icon_arrow_left);
        txtMemo_line = view.findViewById(R.id.txtMemo_line);
        if (!isInEditMode()) {
            bus.register(this);
        }
        return view;
    }

    @Override
    public void loadinit() {
        //仅显示时文字置灰
        if (inputType == CommonItemType.SHOW_ONLY) {
            mTxtContent.setTextColor(getResources().getColor(R.color.member_gray_medium));
        }
        // Each resource field uses -1 to mean not set, so only attributes present in XML change
        // the layout defaults.
        if (content2 != -1) {
            mTxtContent2.setVisibility(VISIBLE);
            mTxtContent2.setText(content2);
        }

        if (memo != -1) {
            mTxtMemo.setVisibility(VISIBLE);
            mTxtMemo.setText(memo);
        }
        if (child) {
            mViewChild.setVisibility(VISIBLE);
        }
        if (arrow_left) {
            mIconArrowLeft.setVisibility(VISIBLE);
        }
        if (hint != -1) {
            mTxtContent.setHint(hint);
        }
        if (hint_color != -1) {
            mTxtContent.setHintTextColor(hint_color);
        }
        // A custom right image reuses the arrow view and makes it visible even when arrow_left is
        // false.
        if (img_right != -1) {
            mIconArrowLeft.setImageResource(img_right);
            mIconArrowLeft.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns early when the text equals the current value, including null against null, so
     * repeating the same text triggers no write, callback or badge update.
     */
    public void onTextBack(String newValueText) {
        if (newValueText == null) {
            if (newValue == null) {
                return;
            }
        } else if (newValueText.equals(newValue)) {
            return;
        }

        newValue = newValueText;
        // With no baseline, blank input is stored as null; for example "  " writes null. Once a
        // baseline exists, the text is written unchanged.
        if (bindObject != null) {
            if (oldValue != null) {
                bindObject.setString(bindProperty, newValue);
            } else {
                if (newValue == null || newValue.trim().length() == 0) {
                    bindObject.setString(bindProperty, null);
                } else {
                    bindObject.setString(bindProperty, newValue);
                }
            }
        }

        if (controlListener != null) {
            // The listener receives the saved baseline as the old value, not the previous edit.
            controlListener.onControlEditCallBack(this, oldValue, newValue, true);
        }
        updateChangedTag();
    }

    @Override
    public void setOldText(String text) {
        oldValue = text;
        mTxtContent.setText(text);
        // Copying the baseline into newValue makes isChanged report false; the badge is not
        // touched here.
        newValue = oldValue;
    }

    public void setNewText(String text) {

        mTxtContent.setText(text);
        onTextBack(text);
    }


    public void setMemoColor(int color) {
        mTxtMemo.setTextColor(color);
    }

    public void setContectColor(int color) {
        mTxtContent.setTextColor(color);
    }

    public void setMemoText(String text) {
        if (!StringUtils.isEmpty(text)) {
            mTxtMemo.setVisibility(VISIBLE);
            mTxtMemo.setText(text);
        } else {
            mTxtMemo.setVisibility(GONE);
        }
    }

    public void setImageDirectionRight() {
        mIconArrowLeft.setImageResource(R.drawable.ico_next);
    }

    /**
     * 设置textview的text
     *
     * @param name
     */
    public void setViewTextName(String name) {
        mViewName.setText(name);
    }

    /**
     * 设置组件是否为子项
     *
     * @param isChild
     */
    public void setIsChild(boolean isChild) {
        this.child = isChild;
        mViewChild.setVisibility(isChild ? VISIBLE : GONE);
    }

    /**
     * 设置最后内容值的显示类型
     *
     * @param inputType
     */
    public void setInputTypeShow(int inputType) {
        this.inputType = inputType;
        // Only SHOW_ONLY changes the views. Other types are stored without restoring the colour or
        // the arrow.
        if (this.inputType == CommonItemType.SHOW_ONLY) {
            mTxtContent.setTextColor(getResources().getColor(R.color.member_gray_medium));
            mTxtContent.setHint("");
            mIconArrowLeft.setVisibility(View.GONE);
        }
    }

    public void setTextMaxWidth(int maxWidth) {
        if (mTxtContent != null) {
            mTxtContent.setMaxWidth(maxWidth);
        }
    }

    public void setSingleLine() {
        if (mTxtContent != null) {
            mTxtContent.setSingleLine(true);
            mTxtContent.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public TextView getTxtContent() {
        return mTxtContent;
    }

    public ImageView getIconArrowLeft() {
        return mIconArrowLeft;
    }

    public void setMemoLine(boolean visable) {
        txtMemo_line.setVisibility(visable ? VISIBLE : GONE);
    }

}
