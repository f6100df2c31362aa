/*
 * Provides a multi-line text row that is edited with the system keyboard and has a clear icon on
 * its right. initContext inflates the layout and creates a SoftKeyBoardHelper, and loadinit
 * attaches the clear action, the focus listener and the text watcher. Gaining focus registers for
 * keyboard events and shows the clear icon when there is text. Losing focus commits the text
 * through onTextBack and hides the keyboard, and closing the keyboard while still focused commits
 * as well. onTextBack binds and notifies only when the value really changed.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.base.CommonItemNew;
import com.ralsalor.lib.widget.base.SoftKeyBoardHelper;

public class WidgetEditTextMuliteView extends CommonItemNew implements
        View.OnFocusChangeListener, TextWatcher, SoftKeyBoardHelper.SoftKeyboardStateListener {
    ImageView mIconRightImage;
    EditText mTxtContent;
    TextView mTxtContent2, mViewChild, mTxtMemo;


    View mView;
    /**
     * Mirrors the EditText's focus. onTextChanged uses it to update the icon only while focused,
     * and onSoftKeyboardClosed uses it to decide whether to unregister.
     */
    private boolean hasFocus;
    /**
     * True from focus gain until focus loss, so closing the keyboard while the user is still in
     * the field commits the text.
     */
    private boolean needInput = true;
    private SoftKeyBoardHelper softKeyBoardHelper;

    public WidgetEditTextMuliteView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public WidgetEditTextMuliteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetEditTextMuliteView(Context context) {
        super(context);
    }

    @Override
    public View initContext(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View convertView = layoutInflater.inflate(
                R.layout.widget_edit_text_mulite_view, this, true);

        mTxtContent2 = (TextView) convertView.findViewById(R.id.txtContent2);
        mViewChild = (TextView) convertView.findViewById(R.id.viewChild);
        mTxtMemo = (TextView) convertView.findViewById(R.id.txtMemo);

        mTxtContent = (EditText) findViewById(R.id.txtContent);
        mTxtContent
                .setTextColor(getResources().getColor(R.color.common_blue));

        mIconRightImage = (ImageView) convertView.findViewById(R.id.icon_right_image);

        mView = convertView.findViewById(R.id.view);
        // Only created here. The listener is registered on focus gain, not now.
        softKeyBoardHelper = new SoftKeyBoardHelper(this);
        if (!isInEditMode()) {
            bus.register(this);
        }
        return convertView;
    }

    @Override
    public void loadinit() {
        // The right icon acts as a clear button. Clearing fires onTextChanged, which hides the
        // icon while focused, but nothing is committed until focus loss or the keyboard closing.
        mIconRightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                doClear();
            }
        });
        mTxtContent.setOnFocusChangeListener(this);
        mTxtContent.addTextChangedListener(this);
        if (content2 != -1) {
            mTxtContent2.setVisibility(View.VISIBLE);
            mTxtContent2.setText(content2);
        }
        if (memo != -1) {
            mTxtMemo.setVisibility(View.VISIBLE);
            mTxtMemo.setText(memo);
        }
        if (child) {
            mViewChild.setVisibility(View.VISIBLE);
        }
        if (hint != -1) {
            mTxtContent.setHint(hint);
        }

        if(hint_color != -1){
            mTxtContent.setHintTextColor(hint_color);
        }
    }

    public void setInputTypeAndLength(int inputType, int maxLength) {
        mTxtContent.setInputType(inputType);
        // setFilters replaces any filters already on the field.
        mTxtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void setOldText(String text) {
        // Sets the baseline: the same text passed to onTextBack later is treated as no change.
        oldValue = text;
        mTxtContent.setText(text);
        newValue = text;
    }

    /**
     * 界面上控件焦点变化
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            needInput = true;
            // Registered on every focus gain, and removed only by a keyboard close that happens
            // while unfocused.
            softKeyBoardHelper.addSoftKeyboardStateListener(this);
            // Places the cursor at the end of the existing text.
            mTxtContent.setSelection(mTxtContent.length());
            addDeleteIcon(mTxtContent.length() > 0);
        } else {
            needInput = false;
            // Commits before the keyboard is hidden, and sets needInput false so the
            // keyboard-closed event that follows does not commit again.
            onTextBack(mTxtContent.getText().toString());
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // Uses this view's window token, so no reference to the EditText is needed to hide the
            // keyboard.
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
            addDeleteIcon(false);
        }
    }

    /**
     * 赋值修改
     *
     * @param newValue
     */
    public void onTextBack(String newValue) {
        // Same change check as the number widget: equal values, or null against null, return
        // without binding or notifying.
        if (newValue == null) {
            if (this.newValue == null)
                return;

        } else {
            if (newValue.equals(this.newValue)) {
                return;
            }
        }
        this.newValue = newValue;

        // With no original value, blank text is bound as null. With an original value, it is bound
        // as it is.
        if (bindObject != null) {
            if (this.oldValue == null) {
                if (newValue == null || newValue.trim().length() == 0) {
                    bindObject.setString(bindProperty, null);
                } else {
                    bindObject.setString(bindProperty, newValue);
                }
            } else {
                bindObject.setString(bindProperty, newValue);
            }
        }
        if (controlListener != null) {
            controlListener.onControlEditCallBack(this, this.oldValue,
                    this.newValue, true);
        }
        updateChangedTag();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set in code while the field is unfocused leaves the icon alone.
        if (hasFocus) {
            addDeleteIcon(mTxtContent.length() > 0);
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

    }

    /**
     * 清除操作
     */
    public void doClear() {
        // Only empties the field. The cleared value reaches bindObject on focus loss or keyboard
        // close.
        mTxtContent.setText("");
    }

    /**
     * 设置右侧清除按钮是否可见
     */
    private void addDeleteIcon(boolean isShow) {
        if (isShow) {
            mIconRightImage.setVisibility(View.VISIBLE);
        } else {
            mIconRightImage.setVisibility(View.GONE);
        }
    }

    /**
     * 设置控件中内容
     *
     * @param text 控件中显示的文字
     */
    public void setNewText(String text) {
        mTxtContent.setText(text);
        // Commits at once. A later focus loss sees the same text, and onTextBack returns early.
        onTextBack(text);
    }


    @Override
    public void onSoftKeyboardClosed() {
        // Unregisters only once focus has already gone, so an open-close cycle while focused keeps
        // the listener.
        if (!hasFocus) {
            softKeyBoardHelper.removeSoftKeyboardStateListener(this);
        }
        // Covers dismissing the keyboard without leaving the field. After a blur, needInput is
        // false and onFocusChange has already committed.
        if (needInput) {
            onTextBack(mTxtContent.getText().toString());
        }
    }


    /**
     * Each call adds another watcher, so calling it twice stacks two limits on the same field.
     */
    public void limitNumber(int num) {
        mTxtContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over the limit, the excess characters just before the cursor end are deleted
                // (from the end of the text if the cursor is too near the start, as for text set
                // in code). With a limit of 10 and an eleventh character typed at the end, this is
                // delete(10, 11), and the cursor moves back to 10.
                int number = num;
                int selection = s.length();
                /** 得到光标开始的位置*/
                selectionStart = mTxtContent.getSelectionStart();
                /** 得到光标结束的位置*/
                selectionEnd = mTxtContent.getSelectionEnd();
                /** 如果输入的文字数大于规定的数，就去掉光标前多出的字，并且将光标相应后退*/
                if (s.length() > number) {
                    int excess = s.length() - number;
                    // If 15 characters are pasted at the start with a limit of 10, the cursor ends
                    // at 5 and excess is 5. Since 5 is not below 5, end stays 5 and delete(0, 5)
                    // removes the pasted text.
                    int end = selectionEnd < excess ? s.length() : selectionEnd;
                    /** 删除光标前面多出的字*/
                    s.delete(end - excess, end);
                    /** 先保存光标位置，setText 会重新触发本监听器*/
                    int cursor = end - excess;
                    /** 将新的字符串赋值*/
                    mTxtContent.setText(s);
                    /** 恢复光标位置*/
                    mTxtContent.setSelection(cursor);
                }
            }
        });
    }

    /**
     * Returns true only if every character falls in the listed blocks, so an empty name gives true
     * and a null name throws from toCharArray.
     */
    public boolean checkNameChese(String name) {
        boolean res = true;
        char[] cTypes = name.toCharArray();
        for (int i = 0; i < name.length(); i++) {
            if (!isChinese(cTypes[i])) {
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * Counts general punctuation, CJK punctuation and half-width or full-width forms as Chinese
     * too, so full-width letters and digits pass.
     */
    private boolean isChinese(char a) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * Edits made through the returned EditText still go through this view's watchers and focus
     * listener.
     */
    public EditText getTxtContent() {
        return mTxtContent;
    }


}
