/*
 * Shows a numeric value as a tappable row whose value is edited through a custom keypad popup
 * rather than the system keyboard. initContext inflates the layout and caches its views. loadinit
 * wires the value area's click and applies the inherited attributes (hint, memo, right icon), with
 * input type 8 treated as read-only. A tap runs showNumberKeyBord, which builds a
 * WidgetKeyBordView on first use and reuses it afterwards. The keypad answers through
 * onItemCallBack, and onTextBack then rounds, stores, displays and binds the value and notifies
 * listeners.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.base.CommonItemNew;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.util.StringUtils;

import java.math.BigDecimal;

public class WidgetEditNumberView extends CommonItemNew implements IWidgetCallBack {
    ImageView mIconRightImage;
    TextView mTxtContent, mTxtContent2, mViewChild, mTxtMemo, mTextMemoWithIcon;
    LinearLayout mMainLayout, txtMemoNewLayout;
    TextView viewName;
    RelativeLayout viewValue;
    View mView;
    ImageView mIconMemo;
    private LayoutInflater layoutInflater;
    /**
     * -1 means no limit: onTextBack then skips rounding, and the value goes to the keypad as it
     * is.
     */
    private int maxDecimalsLength = -1;// 设置最大小数位数
    /**
     * Defaults to true when the XML attribute is absent, and reaches the keypad through
     * setZeroAllow.
     */
    private boolean zeroAllow = true;// 是否允许输入0，true、允许输入，false、不允许

    /**
     * Field initializers and readStyleParameters run only after super returns, so while the
     * superclass constructor runs these two fields still hold the Java defaults 0 and false.
     */
    public WidgetEditNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleParameters(context, attrs);
    }

    public WidgetEditNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WidgetEditNumberView(Context context) {
        this(context, null);
    }

    private void readStyleParameters(Context context, AttributeSet attrs) {
        // Reads from the same CommonItem styleable as the base class, and recycles in finally so
        // the TypedArray is returned even if a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
        try {
            maxDecimalsLength = a.getInteger(R.styleable.CommonItem_item_max_dot, -1);
            zeroAllow = a.getBoolean(R.styleable.CommonItem_zero_allow, true);
        } finally {
            a.recycle();
        }
    }

    @Override
    public View initContext(Context context) {
        // Kept in a field because showNumberKeyBord hands it to the keypad.
        layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the root, so convertView is this widget and the
        // later plain findViewById calls search the same tree.
        View convertView = layoutInflater.inflate(
                R.layout.widget_edit_number_view, this, true);

        mTxtContent2 = (TextView) convertView.findViewById(R.id.txtContent2);
        mViewChild = (TextView) convertView.findViewById(R.id.viewChild);
        mTxtMemo = (TextView) convertView.findViewById(R.id.txtMemo);
        mTextMemoWithIcon = (TextView) convertView.findViewById(R.id.txtMemoNew);
        mIconMemo = (ImageView) convertView.findViewById(R.id.txtMemoIcon);
        mTxtContent = (TextView) findViewById(R.id.txtContent);
        mTxtContent
                .setTextColor(getResources().getColor(R.color.common_blue));

        mIconRightImage = (ImageView) convertView.findViewById(R.id.icon_right_image);

        mView = convertView.findViewById(R.id.view);
        viewName = (TextView) convertView.findViewById(R.id.viewName);

        txtMemoNewLayout = (LinearLayout) convertView.findViewById(R.id.txtMemoNewLayout);

        viewValue = (RelativeLayout) convertView.findViewById(R.id.viewValue);

        mMainLayout = (LinearLayout) convertView.findViewById(R.id.main_layout);

        // The layout editor preview has no bus, so registration happens only at runtime.
        if (!isInEditMode()) {
            bus.register(this);
        }
        return convertView;
    }

    @Override
    public void setOldText(String text) {
        // oldValue and newValue start equal, so an onTextBack call with this same text returns
        // early and fires nothing.
        oldValue = text;
        mTxtContent.setText(text);
        newValue = text;
    }

    @Override
    public void loadinit() {

        // setOnClickDisable removes this listener, and calling loadinit again would put it back.
        viewValue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showNumberKeyBord();
            }
        });
        // Type 8 is read-only throughout: red text and no arrow here, and showNumberKeyBord
        // returns at once.
        if (inputType == 8) {
            mTxtContent.setTextColor(getResources().getColor(
                    R.color.common_red));
            mIconRightImage.setVisibility(View.GONE);
        }
        // Each resource attribute uses -1 to mean unset.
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

        if (hint_color != -1) {
            mTxtContent.setHintTextColor(hint_color);
        }

        if (!arrow_left) {
            mIconRightImage.setVisibility(View.GONE);
        }

        // Runs after the arrow_left check, so a custom right image shows the icon even when
        // arrow_left is false.
        if (img_right != -1) {
            mIconRightImage.setImageResource(img_right);
            mIconRightImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The input type, maximum and zero rule are applied only when this is built, so changes made
     * through setInputTypeAndLength after the first show do not reach it.
     */
    private WidgetKeyBordView widgetKeyBordView = null;

    /**
     * 展开数字输入键盘
     */
    @Override
    public void showNumberKeyBord() {
        // 只读类型不弹出键盘
        if (inputType == 8) {
            return;
        }
        requestFocus();
        if(widgetKeyBordView == null){
            // The two constructors differ only in whether canFirstZero is passed on.
            if(canFirstZero){
                widgetKeyBordView = new WidgetKeyBordView(getContext(), layoutInflater, (ViewGroup) this.getRootView(), this, candot, maxLength,  mViewName.getText().toString(),canFirstZero, maxDecimalsLength);
            } else {
                widgetKeyBordView = new WidgetKeyBordView(getContext(), layoutInflater, (ViewGroup) this.getRootView(), this, candot, maxLength , mViewName.getText().toString(), maxDecimalsLength);
            }
            widgetKeyBordView.setInputType(inputType);
            widgetKeyBordView.setMax(max_f);
            widgetKeyBordView.setZeroAllow(zeroAllow);
        }
        // The keypad opens on the current newValue, not on the displayed text.
        widgetKeyBordView.show( mViewName.getText().toString(),newValue);
    }

    @Override
    public void onItemCallBack(INameItem item, String str) {
        // A null item, or an item whose name is null, changes nothing.
        if (item==null){
            return;
        }else{
            if (item.getItemName() != null) {
                // The item's name becomes the new value, and str fills the second parameter, which
                // only onFocusChangeCallBack receives.
                onTextBack(item.getItemName(), str);
            }
        }
    }

    /**
     * 赋值修改
     *
     * @param newValue
     */
    public void onTextBack(String newValue, String oldValue) {
        // Returns when nothing changed, null counting as equal to null, so listeners fire only on
        // a real change.
        if (newValue == null) {
            if (this.newValue == null)
                return;

        } else {
            if (newValue.equals(this.newValue)) {
                return;
            }
        }
        // Rounds half-up to maxDecimalsLength and prints exactly that many decimals. With a limit
        // of 1, "2.35" becomes "2.4". The text must parse as a BigDecimal here, or the constructor
        // throws NumberFormatException.
        if (inputType == 1 && maxDecimalsLength != -1 && !StringUtils.isEmpty(newValue)) {
            BigDecimal bigDecimal = new BigDecimal(newValue);
            bigDecimal = bigDecimal.setScale(maxDecimalsLength, BigDecimal.ROUND_HALF_UP);
            newValue = bigDecimal.toPlainString();
        }
        // The rounded text is what gets shown and bound: with a limit of 2, "5" is stored as
        // "5.00".
        this.newValue = newValue;

        mTxtContent.setText(this.newValue);
        // With no original value, blank text is bound as null. Once an original exists, blank text
        // is written as it is.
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
            // The listener gets the original value from setOldText, not the previous newValue.
            controlListener.onControlEditCallBack(this, this.oldValue,
                    this.newValue, true);
        }
        if (iEditViewFocusChangeListener != null){
            // Gets the oldValue parameter rather than the field: the keypad's str from
            // onItemCallBack, or null from setNewText.
            iEditViewFocusChangeListener.onFocusChangeCallBack(oldValue);
        }
        updateChangedTag();
    }

    public void setNewText(String text) {
        // The text is set even if onTextBack returns early. When rounding applies, onTextBack then
        // replaces it with the rounded form.
        mTxtContent.setText(text);
        onTextBack(text, null);
    }

    public void setViewTextName(String string) {
        viewName.setText(string);
    }

    public TextView getViewNameText() {
        return viewName;
    }

    public void setInputTypeShow(int inputType) {
        // Only type 8 changes the look. Any other value is just stored, and the colour and icon
        // are left as they were.
        this.inputType = inputType;
        if (this.inputType == 8) {
            mTxtContent.setTextColor(getResources().getColor(
                    R.color.common_black));
            mTxtContent.setFocusable(false);
            mIconRightImage.setVisibility(View.GONE);
            mTxtContent.setHint("");
        }
    }

    /**
     * Unlike setInputTypeShow, any type other than 8 restores the blue colour and stores
     * maxLength, which the keypad reads only when it is built.
     */
    public void setInputTypeAndLength(int inputType, int maxLength) {
        this.inputType = inputType;
        if (this.inputType == 8) {
            mTxtContent.setTextColor(getResources().getColor(
                    R.color.common_black));
            mTxtContent.setFocusable(false);
            mIconRightImage.setVisibility(View.GONE);
            mTxtContent.setHint("");
        } else {
            mTxtContent.setTextColor(getResources().getColor(R.color.common_blue));
            mTxtContent.setInputType(inputType);
            this.maxLength = maxLength;
        }
    }

    /**
     * Only the look changes: the click listener on viewValue stays, so taps still open the keypad.
     */
    public void setInputDisable() {
        mTxtContent
                .setTextColor(getResources().getColor(R.color.standard_middle_gray));
        mTxtContent.setFocusable(false);
        mIconRightImage.setVisibility(View.GONE);
        mTxtContent.setHint("");
    }

    /**
     * Does not restore click listeners removed by setOnClickDisable.
     */
    public void setClickInputable() {
        mTxtContent
                .setTextColor(getResources().getColor(R.color.common_blue));
        mTxtContent.setFocusable(true);
        mIconRightImage.setVisibility(View.VISIBLE);
        mTxtContent.setHint("");
    }

    public void setContentColor(int color) {
        mTxtContent.setTextColor(color);
    }

    public void setMemoText(String str) {
        // An empty string hides the memo line again.
        if (!StringUtils.isEmpty(str)) {
            mTxtMemo.setVisibility(View.VISIBLE);
            mTxtMemo.setText(str);
        } else {
            mTxtMemo.setVisibility(View.GONE);
        }
    }

    public TextView getMemoText() {
        return mTxtMemo;
    }

    public ImageView getmIconMemo() {
        return mIconMemo;
    }

    public void setTextAndImageDrawable(String memo, Drawable drawable) {
        // Acts only when both a memo and a drawable are given. Otherwise nothing is hidden, and
        // earlier content stays visible.
        if (!(StringUtils.isEmpty(memo) || drawable == null)) {
            mTextMemoWithIcon.setVisibility(View.VISIBLE);
            mIconMemo.setVisibility(View.VISIBLE);
            txtMemoNewLayout.setVisibility(View.VISIBLE);
            mTextMemoWithIcon.setText(memo);
            mIconMemo.setImageDrawable(drawable);
        }
    }

    /**
     * Removing viewValue's listener is what stops taps from opening the keypad.
     */
    public void setOnClickDisable() {
        mTxtContent
                .setTextColor(getResources().getColor(R.color.standard_middle_gray));
        mTxtContent.setEnabled(false);
        mMainLayout.setOnClickListener(null);
        viewValue.setOnClickListener(null);
        mTxtContent.setOnClickListener(null);
        mTxtContent2.setOnClickListener(null);
    }

    public void setPswType() {
        mTxtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setIconRightImage(boolean isShow) {
        mIconRightImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public ImageView getIconRightImage() {
        return mIconRightImage;
    }

    public TextView getTxtContent() {
        return mTxtContent;
    }

}
