/*
 * Amount-entry keypad. It inflates its own layout into a supplied container, shows it over other
 * content and builds a number string in a TextView as keys are tapped. Every key routes through
 * onClick. Digit, backspace and dot presses go to doNumberInput, which reads the displayed text,
 * edits it under the length, value and decimal limits held in fields, and writes it back. The
 * isFirst flag, reset by show, makes the first key after opening replace the shown text instead of
 * editing it. Confirm hides the pad and hands the text, with the type tag, to the callback.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.base.AnimBackView;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.NameItem;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.StringUtils;

//输入金额的键盘
public class WidgetKeyBordView extends AnimBackView implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private ViewGroup globalContainer;
    private View keyBordView;
    private IWidgetCallBack widgetCallBack;
    /**
     * When false, initMainView clears the dot key's label and dot presses leave the text
     * unchanged.
     */
    private boolean canDot = true;
    /**
     * Chooses the replace rule in doNumberInput. When true, only the exact text "0.00" is replaced
     * by the next digit. When false, a whole-number zero such as "0" is also replaced, so no
     * leading zero is kept.
     */
    private boolean canFirstZero = false;
    /**
     * Maximum character count of the text, dot included; -1 or any value <= 0 turns the length
     * check off.
     */
    private int maxLength = -1;
    /**
     * Upper bound on the absolute value of the text after a digit is appended; <= 0 turns the
     * check off. Set only through setMax.
     */
    private double max = -1;
    /**
     * Tag passed back unchanged with each confirmed value; null when the five-argument constructor
     * is used.
     */
    private String type;
    TextView mTitleTxt;
    TextView mTextShow;
    /**
     * True from show until the first key press, so that press replaces the text passed to show
     * instead of extending it.
     */
    private boolean isFirst = true;
    /**
     * Only the value 2 is checked: it blocks the dot key.
     */
    private int inputType;
    /**
     * When false, a confirmed text of exactly "0" is reported as an empty string.
     */
    private boolean zeroAllow = true;
    /**
     * -1 disables the limit. The length rule also reads it to reserve room for the dot and the
     * fraction.
     */
    private int maxDecimalsLength = -1;//最大小数点位

    public WidgetKeyBordView(Context context, LayoutInflater inflater, ViewGroup globalContainer, IWidgetCallBack widgetCallBack, boolean canDot) {
        this.context = context;
        this.inflater = inflater;
        this.globalContainer = globalContainer;
        this.widgetCallBack = widgetCallBack;
        this.canDot = canDot;
        // canDot must be assigned before this call, because initMainView reads it to blank the dot
        // label.
        initMainView();
    }

    public WidgetKeyBordView(Context context, LayoutInflater inflater, ViewGroup globalContainer, IWidgetCallBack widgetCallBack, boolean canDot, int maxLength, String type,int maxDecimalsLength) {
        // The chained constructor inflates and wires the view before maxLength, type and
        // maxDecimalsLength are assigned; only doNumberInput and doConfirm read them, so the order
        // does not matter.
        this(context, inflater, globalContainer, widgetCallBack, canDot);

        this.maxLength = maxLength;
        this.type = type;
        this.maxDecimalsLength = maxDecimalsLength;
    }

    public WidgetKeyBordView(Context context, LayoutInflater inflater, ViewGroup globalContainer, IWidgetCallBack widgetCallBack, boolean canDot, int maxLength, String type, boolean canFirstZero,int maxDecimalsLength) {
        this(context, inflater, globalContainer, widgetCallBack, canDot);
        this.maxLength = maxLength;
        this.type = type;
        this.canFirstZero = canFirstZero;
        this.maxDecimalsLength = maxDecimalsLength;
    }

    /**
     * 初始化主视图
     */
    public void initMainView() {
        // Inflated without a parent and then added to globalContainer; this view is the one later
        // shown, hidden and animated.
        keyBordView = inflater.inflate(R.layout.widegt_keybord_num, null);
        globalContainer.addView(keyBordView);

        mTitleTxt = (TextView) keyBordView.findViewById(R.id.txt_title);
        mTextShow = (TextView) keyBordView.findViewById(R.id.text_show);

        View emptyView = keyBordView.findViewById(R.id.empty_view);
        ImageButton btn_close = (ImageButton) keyBordView.findViewById(R.id.btn_close);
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
        RelativeLayout btn_back = (RelativeLayout) keyBordView.findViewById(R.id.btn_back);
        Button btn_dot = (Button) keyBordView.findViewById(R.id.btn_dot);
        Button btn_confirm = (Button) keyBordView.findViewById(R.id.btn_confirm);

        // Only the label is blanked: the key still gets a listener, and doNumberInput ignores it
        // through the same canDot check.
        if (!canDot) {
            btn_dot.setText("");
        }

        // All listeners point at this object; onClick tells the keys apart by view id.
        emptyView.setOnClickListener(this);
        btn_close.setOnClickListener(this);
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
        // Resetting here makes the first key press after each opening start a fresh value.
        isFirst = true;
        if (title == null || title.isEmpty()) {
            mTitleTxt.setVisibility(View.GONE);
        } else {
            mTitleTxt.setText(title);
            mTitleTxt.setVisibility(View.VISIBLE);

        }

        // Raises the pad above its siblings in globalContainer before it becomes visible.
        keyBordView.bringToFront();
        keyBordView.setVisibility(View.VISIBLE);
        // With no initial value the display shows "0", which the first digit then replaces because
        // isFirst is set.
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
        // The displayed text is the only state for the value. The result is written back at the
        // end, and early returns leave the display untouched.
        String strOld = mTextShow.getText().toString();

        String str = "";
        if(v.getId() == R.id.btn_back) {
            str = strOld;

            // Backspace on an empty display leaves it empty; it also ends the first-press state,
            // so later digits are appended.
            if (str.length() > 0){
				str = str.substring(0, str.length() - 1);
			}

            if (isFirst) {
                isFirst = false;
            }
        }else if (v.getId() == R.id.btn_dot) {
            str = strOld;
            // When the dot is not allowed, str stays equal to the old text and is written back
            // unchanged.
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
                            // Appends only while the length is below maxLength, so the dot may
                            // take the last slot. With maxLength 5, "1234" becomes "1234." while
                            // "12345" stays as it is.
                            if (str.length() <= maxLength - 1) {
                                str += ".";
                            }
                        }else {
                            str += ".";
                        }
                    }
                }
            }
        } else {
            str = strOld;

            Button btn = (Button) v;
            if (isFirst) {
                // The first digit replaces the displayed text and skips every limit below.
                str = btn.getText().toString();
                isFirst = false;
            } else {
                if(maxDecimalsLength != -1){//小数点位数限制
                    // Blocks digits once the fraction already has maxDecimalsLength digits. With a
                    // limit of 2, "3.14" splits into "3" and "14" and the press is ignored. "3."
                    // splits to just "3" because split drops trailing empty strings, so a digit is
                    // accepted.
                    String [] strarr = str.split("\\.");
                    if(strarr.length>1) {
                        if (strarr[1].length() >= maxDecimalsLength) {
                            return;
                        }
                    }
                }

                if (canFirstZero) {
                    // Only this exact text is replaced. "0" is extended instead, so "0" followed
                    // by 5 gives "05".
                    if (str.equals("0.00")) {
                        str = btn.getText().toString();
                    } else {
                        if(maxLength > 0 || max > 0) {
                            // Both limits apply: the new text must stay within maxLength
                            // characters, and its absolute value within max.
                            if(max > 0 && maxLength > 0){
                                if(str.length() <= maxLength -1) {
                                    double min = Math.abs(ConvertUtils.toDouble(str + btn.getText().toString()));
                                    if(min <= max) {
                                        str += btn.getText().toString();
                                    }
                                }
                            }else if(maxLength > 0 && max <= 0){
                                // When the decimals limit leaves room for at least one integer
                                // digit, integer-only text is capped at maxLength -
                                // maxDecimalsLength - 1 characters, keeping space for the dot and
                                // fraction. With maxLength 8 and a limit of 2, "12345" refuses
                                // another digit, but "12345.6" (length 7) accepts one and gives
                                // "12345.67".
                                if(maxLength > maxDecimalsLength+1 && maxDecimalsLength != -1){
                                    if(str.length() < maxLength - maxDecimalsLength -1){
                                        str += btn.getText().toString();
                                    }else if(str.contains(".")) {
                                        if(str.length() <= maxLength - 1) {
                                            str += btn.getText().toString();
                                        }
                                    }
                                }else if(str.length() <= maxLength - 1){
                                    str += btn.getText().toString();
                                }
                            }else if(max > 0 && maxLength <= 0){
                                // Value cap only: the candidate text is parsed and compared by
                                // magnitude, so any length is allowed while the value stays within
                                // max.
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
                    // Also replaces a whole-number text whose value is below 0.001, so "0"
                    // followed by 7 gives "7". Texts with a dot, such as "0.0", are kept and
                    // extended.
                    if (str.equals("0.00") || (Math.abs(ConvertUtils.toDouble(str)) < 0.001 && (str.indexOf(".") == -1))) {
                        str = btn.getText().toString();
                    } else {
                        // From here the limits mirror the canFirstZero branch above.
                        if(maxLength > 0 || max > 0) {
                            if(max > 0 && maxLength > 0){
                                if(str.length() <= maxLength -1) {
                                    double min = Math.abs(ConvertUtils.toDouble(str + btn.getText().toString()));
                                    if(min <= max) {
                                        str += btn.getText().toString();
                                    }
                                }
                            }else if(maxLength > 0 && max <= 0){
                                if(maxLength > maxDecimalsLength+1 && maxDecimalsLength != -1){
                                    if(str.length() < maxLength - maxDecimalsLength -1){
                                        str += btn.getText().toString();
                                    }else if(str.contains(".")) {
                                        if(str.length() <= maxLength - 1) {
                                            str += btn.getText().toString();
                                        }
                                    }
                                }else if(str.length() <= maxLength - 1){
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
        // The pad is already hidden when the callback runs.
        hide();

        if (widgetCallBack != null) {
            if(zeroAllow){
                // The display is reported as it is, including a trailing dot such as "12.".
                NameItem item = new NameItem(mTextShow.getText().toString());
                widgetCallBack.onItemCallBack(item, type);
            }else{
                // Only the exact text "0" becomes empty; "0.0" or "0.00" pass through.
                NameItem item = new NameItem("0".equals(mTextShow.getText().toString())?"":mTextShow.getText().toString());
                widgetCallBack.onItemCallBack(item, type);
            }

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

    /**
     * The argument is unboxed into a double, so null throws NullPointerException.
     */
    public void setMax(Double max){
        this.max = max;
    }

    @Override
    public void onClick(View v) {

        // Tapping the backdrop or the close button hides the pad without calling the callback. The
        // typed text stays in the display until the next show replaces it.
        if (v.getId() == R.id.empty_view || v.getId() == R.id.btn_close) {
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
                v.getId() == R.id.btn_dot) {

            //获取文本数据
            doNumberInput(v);
        } else if (v.getId() == R.id.btn_confirm) {
            doConfirm();

        }
    }

    public void undo() {

    }

    /**
     * Unboxed into a boolean like setMax's argument, so null is not accepted.
     */
    public void setZeroAllow(Boolean zeroAllow) {
        this.zeroAllow = zeroAllow;
    }
}
