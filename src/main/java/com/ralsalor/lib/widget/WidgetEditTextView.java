/*
 * A labelled single-line text input that reports edits back to a bound object and to a listener.
 * initContext inflates the layout and registers with the bus. loadinit then wires the clear icon,
 * the focus listener and a length-limiting text watcher, and applies the configured content2,
 * memo, hint and hint colour. Edits are committed through onTextBack, which is called on focus
 * loss, on keyboard close while input is expected, on clear and from setNewText; it skips a value
 * equal to the last committed one. The clear icon is shown while the field is focused and
 * non-empty.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.base.CommonItemNew;
import com.ralsalor.lib.widget.base.SoftKeyBoardHelper;

/**
 * 标准单行文本编辑或数字编辑控件
 */
public class WidgetEditTextView extends CommonItemNew implements View.OnFocusChangeListener,SoftKeyBoardHelper.SoftKeyboardStateListener {

    EditText mTxtContent;
    TextView mTxtMemo;
    TextView mTxtContent2;
    View mView;
    TextView mViewChild;
    ImageView mIconRightImage;//清除框
    /**
     * Created in initContext with this view. The widget adds itself as a keyboard-state listener
     * on focus gain and removes itself when the keyboard closes after focus is gone.
     */
    protected SoftKeyBoardHelper softKeyBoardHelper;
    /**
     * True while a keyboard close should commit the text. It is set on focus gain and cleared on
     * focus loss, where the text has already been committed.
     */
    protected boolean needInput = true;
    /**
     * Mirrors the EditText's focus; it gates the clear icon in onTextChanged and the listener
     * removal in onSoftKeyboardClosed.
     */
    protected boolean hasFocus;

    public WidgetEditTextView(Context context) {
        super(context);
    }

    public WidgetEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View initContext(Context context) {
        // Inflated with attachToRoot true, so view is this widget and the lookups below search its
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_edit_text_view, this, true);
        mTxtContent2 = (TextView) view.findViewById(R.id.txtContent2);
        mViewChild = (TextView) view.findViewById(R.id.viewChild);
        mTxtMemo = (TextView) view.findViewById(R.id.txtMemo);
        mTxtContent = (EditText) view.findViewById(R.id.txtContent);
        mTxtContent.setTextColor(getResources().getColor(R.color.common_blue));
        mIconRightImage = (ImageView) view.findViewById(R.id.icon_right_image);
        mView = view.findViewById(R.id.view);
        softKeyBoardHelper = new SoftKeyBoardHelper(this);
        // Bus registration is skipped in the layout editor preview.
        if (!isInEditMode()) {
            bus.register(this);
        }
        return view;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeigh) {
    }

    @Override
    public void loadinit() {
        mIconRightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doClear();
            }
        });
        mTxtContent.setOnFocusChangeListener(this);
        mTxtContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Kept so afterTextChanged can compare the text length against maxLength.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) {
                    addDeleteIcon(mTxtContent.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A maxLength of 0 or less disables the check. Otherwise the excess characters are
                // cut just before the cursor: with maxLength 10, 12 characters and the cursor at
                // 8, the excess is 2 and range 6..8 is deleted. If the cursor is too near the
                // start for that (cursor 1, excess 2), the text is truncated to its first
                // maxLength characters instead. setText fires this watcher again, but the text is
                // then within the limit, so nothing more happens.
                if (maxLength > 0) {
                    editStart = mTxtContent.getSelectionStart();
                    editEnd = mTxtContent.getSelectionEnd();
                    if (temp.length() > maxLength) {
                        if ((editStart - (temp.length() - maxLength)) < 0) {
                            mTxtContent.setText(temp.subSequence(0, maxLength));
                        } else {
                            s.delete(editStart - (temp.length() - maxLength), editEnd);
                            mTxtContent.setText(s);
                        }
                        // The warning names the field by its label text.
                        DialogUtils.showInfo(getContext(), mViewName.getText().toString() + "限制在"+ maxLength +"字以内，请确认！");
                    }
                }
            }
        });
        // content2, memo and hint are resource ids passed to setText or setHint, with -1 meaning
        // not configured.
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
        if (hint != -1) {
            mTxtContent.setHint(hint);
        }
        if (hint_color != -1) {
            mTxtContent.setHintTextColor(hint_color);
        }
    }

    /**
     * When inputType is 8 the field turns grey, unfocusable and hint-less, and its input type and
     * filters stay as they were. Any other value sets the input type and replaces every existing
     * filter with a single LengthFilter of the given length.
     */
    public void setInputTypeAndLength(int inputType,int length){
        this.inputType=inputType;
        if (this.inputType == 8){
            mTxtContent.setTextColor(getResources().getColor(R.color.member_gray_medium));
            mTxtContent.setFocusable(false);
            mTxtContent.setHint("");
        }else {
            mTxtContent.setInputType(inputType);
            InputFilter[] filters2 = new InputFilter[]{
                    new InputFilter.LengthFilter(length)
            };
            mTxtContent.setFilters(filters2);
        }
    }

    @Override
    public void setOldText(String obj) {
        // Sets the baseline value. newValue is made equal to it, so a later onTextBack with the
        // same text is skipped, and no commit happens here.
        oldValue = obj;
        mTxtContent.setText(obj);
        newValue = oldValue;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            needInput = true;
            softKeyBoardHelper.addSoftKeyboardStateListener(this);
            // The cursor moves to the end so typing appends.
            mTxtContent.setSelection(mTxtContent.length());
            addDeleteIcon(mTxtContent.length() > 0);
        } else {
            needInput = false;
            // Losing focus commits the text, then hides the keyboard and the clear icon.
            onTextBack(mTxtContent.getText().toString());
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏软键盘
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            addDeleteIcon(false);
        }
    }

    /**
     * Stores value as the new value unless it equals the last committed one (two nulls count as
     * equal). When oldValue is null, blank text is stored on the bound object as null: "  " stores
     * null while "a" stores "a". When there is an old value, any text, blank or not, is stored.
     * The listener then gets the old and new values, and updateChangedTag runs last.
     */
    public void onTextBack(String value) {//回传
        if (value == null) {
            if (newValue == null) {
                return;
            }
        } else if (value.equals(newValue)) {
            return;
        }
        newValue = value;
        if (bindObject != null) {
            if (oldValue == null) {//如果是新增时 空白不添加字段值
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
            controlListener.onControlEditCallBack(WidgetEditTextView.this, oldValue, newValue, true);
        }
        updateChangedTag();
    }

    public void doClear() {
        // Changing the text does not commit it, so the empty value is passed to onTextBack
        // directly.
        this.mTxtContent.setText("");
        onTextBack("");
    }

    protected void addDeleteIcon(boolean presence) {
        if (presence) {
            mIconRightImage.setVisibility(VISIBLE);
        } else {
            mIconRightImage.setVisibility(GONE);
        }
    }

    /**
     * 设置文本框的值
     */
    public void setNewText(String obj) {
        // Same order as doClear: display the text first, then commit it.
        mTxtContent.setText(obj);
        onTextBack(obj);
    }

    @Override
    public void onSoftKeyboardClosed() {
        // The listener stays registered while the field is focused, so a later keyboard close
        // still commits; once focus is gone it is removed.
        if (!hasFocus) {
            softKeyBoardHelper.removeSoftKeyboardStateListener(this);
        }
        // needInput is false after focus loss, which has already committed the text.
        if (needInput) {
            onTextBack(mTxtContent.getText().toString());
        }
    }

    /**
     * 判断输入的是否全都为中文
     */
    public boolean checkNameChese(String string) {
        char[] ch = string.toCharArray();
        for (int i = 0; i < string.length(); i++) {
            char c = ch[i];
            if (!isChinese(c)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Besides CJK ideographs this also accepts the punctuation, CJK symbol and fullwidth blocks,
     * so fullwidth letters and digits pass as well.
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

    public void setPswType() {
        mTxtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Only tag true changes anything; false leaves the current key listener in place. The accepted
     * characters come from the chars string resource, and getInputType reports plain text.
     */
    public void setDigitsAndNum(boolean tag) {
        if (mTxtContent == null) {
            return;
        }
        if (tag) {
            mTxtContent.setKeyListener(new NumberKeyListener() {
                private char[] chars;

                {
                    String allChars = getResources().getString(R.string.chars);
                    chars = new char[62];
                    for (int i = 0; i < allChars.length(); i++) {
                        chars[i] = allChars.charAt(i);
                    }
                }

                @Override
                protected char[] getAcceptedChars() {
                    return chars;
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_TEXT;
                }
            });
        }
    }

    public void setHintText(int resId) {
        mTxtContent.setHint(resId);
    }

    public void setHintColor(int resId) {
        mTxtContent.setHintTextColor(resId);
    }

    public EditText getTxtContent() {
        return this.mTxtContent;
    }

    /**
     * 设置在查看状态不显示清除框、hint提示、编辑框颜色变为灰色
     */
    public void setInputTypeShow(int type) {
        // Unlike setInputTypeAndLength, other types leave the field untouched, and type 8 also
        // hides the clear icon.
        this.inputType = type;
        if (this.inputType == 8) {
            mTxtContent.setTextColor(getResources().getColor(R.color.member_gray_medium));
            mTxtContent.setHint("");
            mTxtContent.setFocusable(false);
            mIconRightImage.setVisibility(GONE);
        }
    }
}
