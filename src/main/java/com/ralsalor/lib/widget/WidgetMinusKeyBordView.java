/*
 * Amount-entry keypad like the plain variant, but with a minus key so the built number string can
 * be negative. It inflates its layout into the supplied container and sends every key through
 * onClick. Digit, dot, minus and backspace presses go to doNumberInput, which edits the displayed
 * text under length, value and fractional-digit limits and writes it back. The isFirst flag, reset
 * by show, makes the first press replace the shown text. Confirm hides the pad and passes the text
 * exactly as displayed, with the type tag, to the callback.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.base.AnimBackView;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.NameItem;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.StringUtils;

//输入金额的键盘(带负号)
public class WidgetMinusKeyBordView extends AnimBackView implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private ViewGroup globalContainer;
    private View keyBordView;
    private IWidgetCallBack widgetCallBack;
    /**
     * Read only in doNumberInput; unlike the plain pad, the dot label is never blanked here.
     */
    private boolean canDot = true;
    /**
     * When true, only "0.00" is replaced by the next digit. When false, a whole, unsigned zero
     * such as "0" is replaced too.
     */
    private boolean canFirstZero = false;
    /**
     * Character cap that counts the minus sign and the dot; a value <= 0 disables it.
     */
    private int maxLength = -1;
    /**
     * Tag passed back unchanged with the confirmed text; null with the four-argument constructor.
     */
    private String type;
    TextView mTitleTxt;
    TextView mTextShow;
    /**
     * True from show until the first press, which then replaces the shown text instead of editing
     * it.
     */
    private boolean isFirst = true;
    /**
     * Only the value 2 is checked: it blocks the dot key.
     */
    private int inputType;
    /**
     * Magnitude cap on the text after a digit is appended; <= 0 disables it.
     */
    private double max = -1;
    /**
     * Fractional-digit limit. A digit is refused once the fraction is longer than bit, so with the
     * default 1, "1.2" followed by 3 gives "1.23", after which further digits are ignored.
     */
    private int bit = 1;

    /**
     * Takes effect on the next digit press. With 0, "1." accepts one digit to give "1.5" and then
     * refuses more.
     */
    public void setBit(int bit) {
        this.bit = bit;
    }

    public WidgetMinusKeyBordView(Context context, LayoutInflater inflater, ViewGroup globalContainer, IWidgetCallBack widgetCallBack) {
        this.context = context;
        this.inflater = inflater;
        this.globalContainer = globalContainer;
        this.widgetCallBack = widgetCallBack;
        // The chaining constructors assign canDot, maxLength, type and canFirstZero only after
        // this returns; initMainView reads none of them, so the order does not matter.
        initMainView();
    }

    public WidgetMinusKeyBordView(Context context, LayoutInflater inflater, ViewGroup globalContainer, IWidgetCallBack widgetCallBack, boolean canDot, int maxLength, String type) {
        this(context, inflater, globalContainer, widgetCallBack);
        this.canDot = canDot;
        this.maxLength = maxLength;
        this.type = type;
    }

    public WidgetMinusKeyBordView(Context context, LayoutInflater inflater, ViewGroup globalContainer, IWidgetCallBack widgetCallBack, boolean canDot, int maxLength, String type, boolean canFirstZero) {
        this(context, inflater, globalContainer, widgetCallBack);
        this.canDot = canDot;
        this.maxLength = maxLength;
        this.type = type;
        this.canFirstZero = canFirstZero;
    }

    /**
     * 初始化主视图
     */
    public void initMainView() {
        // Inflated without a parent and added to globalContainer; this view is the one later
        // shown, hidden and animated.
        keyBordView = inflater.inflate(R.layout.widegt_minus_keybord_num, null);
        globalContainer.addView(keyBordView);

        mTitleTxt = (TextView) keyBordView.findViewById(R.id.txt_title);
        mTextShow = (TextView) keyBordView.findViewById(R.id.text_show);

        View emptyView = keyBordView.findViewById(R.id.empty_view);
        LinearLayout linerlay_control = (LinearLayout) keyBordView.findViewById(R.id.linerlay_control);
        Button btn1 = (Button) keyBordView.findViewById(R.id.btn1);
        Button btn2 = (Button) keyBordView.findViewById(R.id.btn2);
        Button btn3 = (Button) keyBordView.findViewById(R.id.btn3);
        Button btn4 = (Button) keyBordView.findViewById(R.id.btn4);
        Button btn5 = (Button) keyBordView.findViewById(R.id.btn5);
        Button btn6 = (Button) keyBordView.findViewById(R.id.btn6);
        Button btn7 = (Button) keyBordView.findViewById(R.id.btn7);
        Button btn8 = (Button) keyBordView.findViewById(R.id.btn8);
        Button btn9 = (Button) keyBordView.findViewById(R.id.btn9);
        Button btn0 = (Button) keyBordView.findViewById(R.id.btn0);
        Button btnMinus = (Button) keyBordView.findViewById(R.id.btnMinus);
        RelativeLayout btn_back = (RelativeLayout) keyBordView.findViewById(R.id.btn_back);
        Button btn_dot = (Button) keyBordView.findViewById(R.id.btn_dot);
        Button btn_confirm = (Button) keyBordView.findViewById(R.id.btn_confirm);

        // Every key shares this listener, and onClick dispatches on view id.
        emptyView.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        linerlay_control.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn0.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_dot.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    public void show(String title, String msg) {
        // Resetting here makes the first press after each opening start a fresh value.
        isFirst = true;
        if (title == null || title.isEmpty()) {
            mTitleTxt.setVisibility(View.GONE);
        } else {
            mTitleTxt.setText(title);
            mTitleTxt.setVisibility(View.VISIBLE);

        }

        keyBordView.bringToFront();
        keyBordView.setVisibility(View.VISIBLE);
        // With no initial value the display shows "0", which the first digit or minus press
        // replaces.
        if (StringUtils.isEmpty(msg)) {

            mTextShow.setText("0");
        } else {
            mTextShow.setText(msg);
        }

        //动画
        addInAnim(context, keyBordView);

    }

    public void dohide() {
        hide();

    }

    /**
     * 输入生成
     */
    public void doNumberInput(View v) {
        // The displayed text is the only state for the value; early returns leave the display
        // untouched.
        String strOld = mTextShow.getText().toString();

        String str = "";
        if(v.getId() == R.id.btn_back) {
            str = strOld;

            // Removes the last character, so a leading minus goes only when it is the last
            // character left.
            if (str.length() > 0){
				str = str.substring(0, str.length() - 1);
			}

            if (isFirst) {
                isFirst = false;
            }
        }else if (v.getId() == R.id.btn_dot) {
            str = strOld;
            if (canDot && inputType != 2) {//inputType为2时不能输入小数点
                if (isFirst) {
                    // A dot as the first press yields "0." rather than a bare dot.
                    str = "0.";
                    isFirst = false;
                }  else {
                    if (str.indexOf(".") != -1) {
                        return;
                    }

                    if (str.length() == 0){
						return;
					}else {
                        if(maxLength > 0) {
                            // The sign counts toward the length: with maxLength 4, "-12" becomes
                            // "-12." while "-123" does not change.
                            if (str.length() <= maxLength - 1) {
                                str += ".";
                            }
                        }else {
                            str += ".";
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.btnMinus){
            str = strOld;
            // Minus as the first press replaces the shown text with a lone "-".
            if(isFirst){
                str = "-";
            }else {
                // Later presses prepend the sign only when the text has none; pressing minus again
                // does not remove it.
                if(str.indexOf("-") == -1){
                    str = "-" + str;
                }
            }
            // Cleared on every minus press, so the next digit is appended after the sign.
            isFirst = false;
        }else {
            str = strOld;

            Button btn = (Button) v;
            if (isFirst) {
                // The first digit replaces the displayed text and skips every limit below.
                str = btn.getText().toString();
                isFirst = false;
            } else {
                // "1.2" splits into "1" and "2", and the press is blocked only when the second
                // part is longer than bit. "1." splits to just "1", so a digit is accepted.
                String [] strarr = str.split("\\.");
                if(strarr.length>1){
                    if(strarr[1].length()>bit){
                        return;
                    }
                }

                if (canFirstZero) {
                    // Only this exact text is replaced; "0" is extended instead.
                    if (str.equals("0.00")) {
                        str = btn.getText().toString();
                    } else {
                        if(maxLength > 0 || max > 0) {
                            if(max > 0 && maxLength > 0){
                                if(str.length() <= maxLength -1) {
                                    // The magnitude is compared, so "-9" and "9" face the same
                                    // cap.
                                    double min = Math.abs(ConvertUtils.toDouble(str + btn.getText().toString()));
                                    if(min <= max) {
                                        str += btn.getText().toString();
                                    }
                                }
                            }else if(maxLength > 0 && max <= 0){
                                // Plain length cap: a digit is appended while the text is shorter
                                // than maxLength.
                                if(str.length() <= maxLength - 1){
                                    str += btn.getText().toString();
                                }
                            }else if(max > 0 && maxLength <= 0){
                                // Value cap only: any length is allowed while the magnitude stays
                                // within max.
                                double min = Math.abs(ConvertUtils.toDouble(str + btn.getText().toString()));
                                if(min <= max) {
                                    str += btn.getText().toString();
                                }
                            }
                        }else {
                            // No limits configured, so every digit is appended.
                            str += btn.getText().toString();
                        }
                    }
                } else {
                    // The extra no-minus test keeps a signed text from being replaced here, so the
                    // digit goes after the sign; an unsigned "0" followed by 4 still gives "4".
                    if (str.equals("0.00") || (Math.abs(ConvertUtils.toDouble(str)) < 0.001 && (str.indexOf(".") == -1 && str.indexOf("-") == -1))) {
                        str = btn.getText().toString();
                    } else {
                        if(maxLength > 0 || max > 0) {
                            // From here the limits mirror the canFirstZero branch above.
                            if(max > 0 && maxLength > 0){
                                if(str.length() <= maxLength -1) {
                                    double min = Math.abs(ConvertUtils.toDouble(str + btn.getText().toString()));
                                    if(min <= max) {
                                        str += btn.getText().toString();
                                    }
                                }
                            }else if(maxLength > 0 && max <= 0){
                                if(str.length() <= maxLength - 1){
                                    str += btn.getText().toString();
                                }
                            }else if(max > 0 && maxLength <= 0){
                                double min = Math.abs(ConvertUtils.toDouble(str + btn.getText().toString()));
                                if(min <= max) {
                                    str += btn.getText().toString();
                                }
                            }
                        }else {
                            str += btn.getText().toString();
                        }
                    }
                }
            }
        }

        mTextShow.setText(str);

    }

    public void doConfirm() {
        // Hidden before the callback runs. The text is passed as displayed, so it may be a lone
        // "-" or end with a dot.
        hide();

        if (widgetCallBack != null) {
            NameItem item = new NameItem(mTextShow.getText().toString());
            widgetCallBack.onItemCallBack(item, type);
        }
    }

    public void hide() {
        // The visibility guard keeps a repeated hide from replaying the out animation.
        if (keyBordView.getVisibility() == View.VISIBLE) {

            keyBordView.setVisibility(View.GONE);
            //动画
            addOutAnim(context, keyBordView);
        }

    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    @Override
    public void onClick(View v) {

        // Tapping the backdrop hides the pad without calling the callback; the typed text stays
        // until the next show.
        if (v.getId() == R.id.empty_view) {
            hide();

        }  else if (v.getId() == R.id.linerlay_control) {
            undo();
        } else if (v.getId() == R.id.btn1 ||
                v.getId() == R.id.btn2 ||
                v.getId() == R.id.btn3 ||
                v.getId() == R.id.btn4 ||
                v.getId() == R.id.btn5 ||
                v.getId() == R.id.btn6 ||
                v.getId() == R.id.btn7 ||
                v.getId() == R.id.btn8 ||
                v.getId() == R.id.btn9 ||
                v.getId() == R.id.btn0 ||
                v.getId() == R.id.btn_back ||
                v.getId() == R.id.btn_dot ||
                v.getId() == R.id.btnMinus) {

            //获取文本数据
            doNumberInput(v);
        } else if (v.getId() == R.id.btn_confirm) {
            doConfirm();

        }
    }

    public void undo() {

    }

    /**
     * The argument is unboxed into a double, so null throws NullPointerException.
     */
    public void setMax(Double max){
        this.max = max;
    }
}
