/*
 * Shows one labelled price row for a colour item. Input is limited to two decimal places by
 * lengthfilter. Every change is reported through ChangeTitle together with this view, so the owner
 * can tell which row changed. The id and value object set by the owner are only stored here.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.fire.data.AttributeValVo;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;

public class ColorItemInputView implements IItemIsChangeListener {
    private ItemEditText mEditText;
    private RelativeLayout mRootView;
    private Context mContext;
    private ChangeTitle changeTitle;
    private static final int DECIMAL_DIGITS = 2;
    private String mGoodId;
    private AttributeValVo mMicroStyleGoodsVo;
    /**
     * Taken from the value object in setMicroStyleGoodsVo and null until that is called.
     */
    private BigDecimal goodPrice = null;

    public ColorItemInputView(Context context, ChangeTitle changeTitle) {
        mContext = context;
        this.changeTitle = changeTitle;
        mRootView = new RelativeLayout(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_fire_microshop_color_item_layout, null);
        mRootView.addView(view);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootView.setLayoutParams(layoutParams);

        findViews();
        addListener();
    }

    private void addListener() {
        // setFilters replaces any filters the EditText already had, so only the decimal filter
        // applies.
        mEditText.getEditText().setFilters(new InputFilter[]{lengthfilter});
        mEditText.setEnabled(true);
        mEditText.setIsChangeListener(this);
    }

    private void findViews() {
        mEditText = (ItemEditText) mRootView.findViewById(R.id.color_price);
    }

    public String getText() {
        if (mEditText != null) {
            return mEditText.getCurrVal();
        }
        return null;
    }

    public void setPrice(String price) {
        mEditText.initData(price);
    }

    public void setLableText(String lableText) {
        // Prefixes the label with "▪ " and sets a numeric keyboard that also accepts a decimal
        // point.
        mEditText.initLabel("▪ " + lableText, "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public View getView() {
        if (mRootView != null) {
            return mRootView;
        } else {
            return null;
        }
    }

    public void setId(String id) {
        mGoodId = id;
    }

    /**
     * 设置价格是否可修改
     *
     * @param enable
     */
    public void setEnable(boolean enable) {
        mEditText.getEditText().setEnabled(enable);
        if (!enable) {
            // Grey text marks a locked price, blue an editable one.
            mEditText.getEditText().setTextColor(Color.parseColor("#666666"));
        } else {
            mEditText.getEditText().setTextColor(Color.parseColor("#0d8dc8"));
        }
    }

    public void setMicroStyleGoodsVo(AttributeValVo microStyleGoodsVo) {
        mMicroStyleGoodsVo = microStyleGoodsVo;
        // microStyleGoodsVo must not be null, or this line throws NullPointerException.
        goodPrice = mMicroStyleGoodsVo.getMicroGoodPrice();
    }

    /**
     * 长度过滤器
     */
    private InputFilter lengthfilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // A deletion arrives as an empty source; returning null accepts the change unchanged.
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            // Splits on a literal dot; text with no dot gives one element, so whole numbers are
            // not limited here.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // With DECIMAL_DIGITS 2, an existing "1.2" gives diff 1 + 1 - 2 = 0 for one typed
                // digit and it is allowed; "1.23" gives diff 1, so the input is cut by one character.
                // Pasted text counts every inserted character.
                int diff = dotValue.length() + (end - start) - DECIMAL_DIGITS;
                // Only cuts when the cursor is within the last two characters: in "12.34", typing
                // at index 1 gives 5 - 1 = 4, so digits before the dot pass, while index 3 gives 2
                // and is cut.
                if (diff > 0 && Integer.valueOf(dValue.length()) - dstart < 3) {
                    // If the inserted text is shorter than diff, nothing of it is kept.
                    return source.subSequence(start, Math.max(start, end - diff));
                }
            }
            return null;
        }
    };

    @Override
    public void onItemIsChangeListener(View view) {
        // view is this row's ItemEditText, registered in addListener.
        String microGoodsPrice = ((ItemEditText) view).getCurrVal();
        changeTitle.setMicroGoodPriceToList(this, microGoodsPrice);
    }


    /**
     * Implemented by the owner of the rows to receive each edited price together with the row it
     * came from.
     */
    public interface ChangeTitle {
        void setMicroGoodPriceToList(ColorItemInputView view, String price);
    }
}
