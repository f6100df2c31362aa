/*
 * Builds a table of virtual stock for one style as a horizontal row of equal-width columns: a
 * header column of labels, then one column per SKC. Each column shows the color, then the hang-tag
 * price and weekly sales when the industry kind is 102, one quantity cell per size, the total
 * quantity, and the total amount when the industry kind is 102. Editing a cell writes the parsed
 * value back into the shared SkcGoodsStyleVo and calls the activity's onItemChanged. Call
 * initViews to build, removeAllViews before rebuilding, and getAllData to read the edited model.
 */
package com.ralsalor.retail.app.fire.views;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.fire.activity.repertory.VirtualscDetailActivity;
import com.ralsalor.retail.app.fire.data.SkcGoodsSizeVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsSkcVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsStyleVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.util.CheckUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class VirtualLessDetailViewEx implements View.OnFocusChangeListener {

    /**
     * The activity supplies layout context, screen metrics and the onItemChanged callback that
     * every accepted edit triggers.
     */
    private VirtualscDetailActivity mContext;

    private LinearLayout mRootView;

    /**
     * Column count; the default is replaced by skc count + 1 in initViews and only feeds
     * mGridWidth.
     */
    private int GRID_LENGTH = 4;
    /**
     * Pixel width of every column and cell. It stays 0 until initViews sees a non-null skc list,
     * and 0 makes initViews build nothing.
     */
    private int mGridWidth = 0;

    /**
     * Edited in place by the text watchers and returned by getAllData; set only when initViews
     * actually builds the grid.
     */
    private SkcGoodsStyleVo mSkcGoodsStyleVo;
    /**
     * Most digits allowed after the decimal point by lengthfilter.
     */
    private static final int DECIMAL_DIGITS = 2;

    public VirtualLessDetailViewEx(VirtualscDetailActivity context) {
        mContext = context;

        // Every column is a vertical LinearLayout appended to this horizontal root, so cells in
        // the same position across columns form a table row.
        mRootView = new LinearLayout(mContext);
        mRootView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mRootView.setOrientation(LinearLayout.HORIZONTAL);

        findViews();
        addListener();
    }

    /**
     * mRootView is assigned in the constructor and never reassigned, so this returns the same root
     * layout on every call.
     */
    public View getView() {
        if (mRootView != null) {
            return mRootView;
        }
        return null;
    }

    /**
     * Uses the full screen width, not the parent's width. For example, 3 SKCs on a 1080 px screen
     * give 4 columns of 270 px, and 1080 / 7 truncates to 154 px. Because views are only appended,
     * calling this twice without removeAllViews adds a second set of columns. getSizeNameList must
     * be non-null.
     */
    public void initViews(SkcGoodsStyleVo virtualStyleVo, boolean doEdit) {
        if (virtualStyleVo.getSkcList() != null) {
            GRID_LENGTH = virtualStyleVo.getSkcList().size() + 1;
            DisplayMetrics dm = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
            mGridWidth = dm.widthPixels / GRID_LENGTH;
        }

        // A width kept from an earlier call lets a later call with a null skc list still add a
        // header column; createContent then returns at once.
        if (mGridWidth > 0) {
            mSkcGoodsStyleVo = virtualStyleVo;

            // Header rows must line up with the rows createContent adds: color, the three rows
            // gated on industry kind 102, sizes, total quantity, then the 102-gated total amount.
            // Changing the order or a condition on one side shifts every row below it.
            LinearLayout llGridPro = new LinearLayout(mContext);
            LinearLayout.LayoutParams lpGridPro = new LinearLayout.LayoutParams(
                    mGridWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            llGridPro.setLayoutParams(lpGridPro);
            llGridPro.setOrientation(LinearLayout.VERTICAL);

            // Passing true gives header cells a white border; in createTextViewGrid the flag only
            // picks the border color.
            llGridPro.addView(createTextViewGrid("颜色", "#dddddd", true));

            if (RetailApplication.getIndustryKind() == 102) {
                llGridPro.addView(createTextViewGrid(" 吊牌价", "#dddddd", true));
                llGridPro.addView(createTextViewGrid("门店周销量", "#dddddd", true));
                llGridPro.addView(createTextViewGrid("微店周销量", "#dddddd", true));
            }
            // One label per size name, while createContent adds one cell per entry in each SKC's
            // size list. Both lists need the same length and order for the rows to align.
            for (int i = 0; i < virtualStyleVo.getSizeNameList().size(); i++) {
                llGridPro
                        .addView(createTextViewGrid(virtualStyleVo.getSizeNameList().get(i), "#dddddd",
                                true));
            }
            llGridPro.addView(createTextViewGrid("总数量 ", "#dddddd", true));
            if (RetailApplication.getIndustryKind() == 102) {
                llGridPro.addView(createTextViewGrid("总金额", "#dddddd", true));
            }
            mRootView.addView(llGridPro);
            createContent(virtualStyleVo, doEdit);
        }
    }

    private void createContent(SkcGoodsStyleVo provirtualStyleVoduct, boolean doEdit) {
        if (provirtualStyleVoduct == null || provirtualStyleVoduct.getSkcList() == null) {
            return;
        }
        // Index i is passed to createEditTextGrid both as positionI and as position, and the
        // quantity watcher uses it to find this SKC again in mSkcGoodsStyleVo.
        for (int i = 0; i < provirtualStyleVoduct.getSkcList().size(); i++) {

            SkcGoodsSkcVo virtualLessVo = provirtualStyleVoduct.getSkcList().get(i);

            LinearLayout llGridPro = new LinearLayout(mContext);
            LinearLayout.LayoutParams lpGridPro = new LinearLayout.LayoutParams(mGridWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            llGridPro.setLayoutParams(lpGridPro);
            llGridPro.setOrientation(LinearLayout.VERTICAL);

            // Shows the color value and, after a line break, the color number in parentheses.
            llGridPro.addView(createTextViewGrid(String.format("%s%n(%s)", virtualLessVo.getColorVal(), virtualLessVo.getColorNumber()),
                    "#FFFFFF", false));
            if (RetailApplication.getIndustryKind() == 102) {

                // A null hang-tag price shows an empty cell, as the amount row below also checks
                // for null.
                llGridPro.addView(createTextViewGrid(virtualLessVo.getHangTagPrice() == null ? null
                                : virtualLessVo.getHangTagPrice().toPlainString(),
                        "#FFFFFF", false));
                // A null weekly sales value shows "0". intValue truncates, so 3.7 shows as "3".
                if (virtualLessVo.getShopWeeksales() == null) {
                    llGridPro
                            .addView(createTextViewGrid("0", "#FFFFFF", false));
                } else {
                    llGridPro
                            .addView(createTextViewGrid(""
                                            + virtualLessVo.getShopWeeksales().intValue(),
                                    "#FFFFFF", false));
                }
                if (virtualLessVo.getMicroShopWeekSales() == null) {
                    llGridPro
                            .addView(createTextViewGrid("0", "#FFFFFF", false));
                } else {
                    llGridPro
                            .addView(createTextViewGrid(""
                                            + virtualLessVo.getMicroShopWeekSales().intValue(),
                                    "#FFFFFF", false));
                }
            }
            RelativeLayout rlSum;
            // Running total of this column's virtual store values, built exactly from the
            // BigDecimal values.
            BigDecimal sum = new BigDecimal("0");
            // Amount format with two fixed decimals, for example 12.5 becomes "12.50".
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            // Quantity format keeping up to three decimals and dropping trailing zeros, for
            // example 5 becomes "5" and 2.5 becomes "2.5".
            DecimalFormat intfmt = new DecimalFormat("#0.###");
            for (int j = 0; j < provirtualStyleVoduct.getSkcList().get(i).getSizeList().size(); j++) {

                // A null virtual store shows "0", never shows the freeze icon and adds nothing to
                // the sum. The argument 1 makes it an integer quantity cell.
                if (virtualLessVo.getSizeList().get(j).getVirtualStore() == null) {
                    rlSum = createEditTextGrid("0", i, j, 1, i, doEdit, 0);
                    llGridPro.addView(rlSum);
                } else {
                    if (provirtualStyleVoduct.getSkcList().get(i).getSizeList().get(j) == null)
                        return;

                    String lessNum = "0";
                    BigDecimal num = provirtualStyleVoduct.getSkcList().get(i)
                            .getSizeList().get(j).getVirtualStore();
                    // Lock store truncated to an int; any nonzero value makes createEditTextGrid
                    // add the freeze icon.
                    int lessNum1 = 0;
                    if (provirtualStyleVoduct.getSkcList().get(i)
                            .getSizeList().get(j).getLockStore() != null) {

                        lessNum1 = provirtualStyleVoduct.getSkcList().get(i)
                                .getSizeList().get(j).getLockStore().intValue();
                    }
                    // The cell shows the truncated integer, so 7.9 shows as "7", while the sum
                    // below adds the full 7.9.
                    if (num != null && num.intValue() != 0) {
                        lessNum = num.intValue() + "";
                    } else {
                        lessNum = "0";
                    }
                    rlSum = createEditTextGrid(lessNum, i, j, 1, i, doEdit, lessNum1);
                    sum = sum.add(provirtualStyleVoduct.getSkcList().get(i)
                            .getSizeList().get(j).getVirtualStore());
                    llGridPro.addView(rlSum);

                }
            }
            // Total quantity row, aligned with the total quantity header label.
            llGridPro.addView(createTextViewGrid(intfmt.format(sum), "#FFFFFF", false));
            if (RetailApplication.getIndustryKind() == 102) {
                // The amount is sum times hang-tag price, shown with two decimals: a sum of 3 and
                // a price of 99.5 give "298.50". A null price shows "0.00". Each branch appends
                // the column exactly once.
                if (provirtualStyleVoduct.getSkcList().get(i).getHangTagPrice() == null) {
                    llGridPro.addView(createTextViewGrid("0.00", "#FFFFFF", false));
                    mRootView.addView(llGridPro);
                } else {
                    llGridPro.addView(createTextViewGrid(decimalFormat.format(sum.multiply(provirtualStyleVoduct.getSkcList().get(i).getHangTagPrice())), "#FFFFFF", false));
                    mRootView.addView(llGridPro);
                }
            } else {
                mRootView.addView(llGridPro);
            }
        }
    }


    /**
     * An outer box with 0.5 dp padding lets its background show as a border around the inner box
     * filled with strBg. The boolean sets no focus listener; it picks only the border color, white
     * for true and #dddddd for false. Height is fixed at 44 dp and width comes from mGridWidth, so
     * mGridWidth must be set before this is called. Null text shows an empty cell.
     */
    private RelativeLayout createTextViewGrid(String strKind, String strBg, boolean setOnFocusChangeListener) {
        RelativeLayout rlOutTextViewBox = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lpOutTextViewBox = new LinearLayout.LayoutParams(mGridWidth,
                DensityUtils.dp2px(mContext, 44));
        rlOutTextViewBox.setLayoutParams(lpOutTextViewBox);
        int padding = DensityUtils.dp2px(mContext, 0.5f);
        rlOutTextViewBox.setPadding(padding, padding, padding, padding);
        if (setOnFocusChangeListener) {
            rlOutTextViewBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            rlOutTextViewBox.setBackgroundColor(Color.parseColor("#dddddd"));
        }

        RelativeLayout rlInTextViewBox = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lpInTextViewBox = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rlInTextViewBox.setBackgroundColor(Color.parseColor(strBg));
        rlInTextViewBox.setLayoutParams(lpInTextViewBox);
        rlOutTextViewBox.addView(rlInTextViewBox);

        TextView tvInTextView = new TextView(mContext);
        RelativeLayout.LayoutParams lpInTextView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpInTextView.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvInTextView.setLayoutParams(lpInTextView);
        // The size is 15 dp converted to pixels and set in px, so it follows screen density but
        // ignores the user's font scale.
        tvInTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(mContext, 15));
        tvInTextView.setTextColor(Color.parseColor("#333333"));
        tvInTextView.setGravity(Gravity.CENTER);
        if (strKind == null) {
            tvInTextView.setText("");
        } else {
            tvInTextView.setText(strKind);
        }
        rlInTextViewBox.addView(tvInTextView);

        return rlOutTextViewBox;
    }

    /**
     * 通过number传值来确定edittext的类型 0代表是价格 1代表是调拨数量
     *
     * @param number    edittext类型
     * @param position  调用这个方法的对象的position
     */
    private RelativeLayout createEditTextGrid(String vlue, int positionI, int positionJ, int number,
                                              int position, boolean doEdit, int senkeRed) {
        // Same border construction as createTextViewGrid, with a gray border and a white inner
        // box.
        RelativeLayout rlOutEditTextBox = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lpOutEditTextBox = new LinearLayout.LayoutParams(mGridWidth,
                DensityUtils.dp2px(mContext, 44));
        rlOutEditTextBox.setLayoutParams(lpOutEditTextBox);
        int padding = DensityUtils.dp2px(mContext, 0.5f);
        rlOutEditTextBox.setPadding(padding, padding, padding, padding);
        rlOutEditTextBox.setBackgroundColor(Color.parseColor("#dddddd"));

        RelativeLayout rlInEditTextBox = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lpInEditTextBox = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rlInEditTextBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
        rlInEditTextBox.setLayoutParams(lpInEditTextBox);
        rlOutEditTextBox.addView(rlInEditTextBox);

        EditText etInEditText = new EditText(mContext);
        RelativeLayout.LayoutParams lpInEditText = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpInEditText.addRule(RelativeLayout.CENTER_IN_PARENT);
        etInEditText.setLayoutParams(lpInEditText);
        etInEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(mContext, 15));
        etInEditText.setTextColor(Color.parseColor("#0088cc"));
        etInEditText.setBackground(null);
        etInEditText.setGravity(Gravity.CENTER);
        // Type 0 accepts decimals, is capped at two fraction digits by lengthfilter and at 9
        // characters overall. Any other type accepts whole numbers only, at most 6 characters.
        if (number == 0) {
            if (!doEdit) {
                // TYPE_NULL keeps the keyboard from opening and the darker text marks the cell
                // read-only; the text watcher is still attached.
                etInEditText.setInputType(InputType.TYPE_NULL);
                etInEditText.setTextColor(Color.parseColor("#333333"));
            } else {
                etInEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            InputFilter[] filters = {lengthfilter, new InputFilter.LengthFilter(9)};
            etInEditText.setFilters(filters);
        } else {
            if (!doEdit) {
                etInEditText.setInputType(InputType.TYPE_NULL);
                etInEditText.setTextColor(Color.parseColor("#333333"));
            } else {
                etInEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            etInEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter
                    (6)});
        }
        // The hint shows only while the text is empty, which is the case when vlue is null.
        etInEditText.setHint("请输入");
        etInEditText.setHintTextColor(Color.parseColor("#0088cc"));
        if (vlue == null) {
            etInEditText.setText("");
        } else {
            etInEditText.setText(vlue);
        }

        // Attached after setText, so filling in the starting value neither writes to the model nor
        // calls onItemChanged.
        addTextWatcher(etInEditText, positionI, positionJ, number, position);

        rlInEditTextBox.addView(etInEditText);

        //冻结库存>0,显示冻结库存
        if (senkeRed != 0) {
            // Any nonzero lock count shows the icon here, negative values included. The TextView
            // has no text, only the icon, and is centred in the same box as the EditText, so the
            // icon sits over the value.
            TextView senkeText = new TextView(mContext);
            RelativeLayout.LayoutParams senkeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            senkeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            senkeText.setLayoutParams(senkeParams);
            senkeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(mContext, 15));
            senkeText.setTextColor(mContext.getResources().getColor(R.color.standard_red));
            senkeText.setBackground(null);
            Drawable senkeDrawble = mContext.getResources().getDrawable(com.ralsalor.retail.member.R.drawable.icon_freeze);
            if (senkeDrawble != null) {
                // setCompoundDrawables draws with the drawable's existing bounds, so without these
                // bounds the icon would not appear.
                senkeDrawble.setBounds(0, 0, senkeDrawble.getIntrinsicWidth(), senkeDrawble.getIntrinsicHeight());
            }
            senkeText.setCompoundDrawables(senkeDrawble, null, null, null);
            senkeText.setCompoundDrawablePadding(10);
            senkeText.setGravity(Gravity.CENTER);
            rlInEditTextBox.addView(senkeText);
        }
        return rlOutEditTextBox;
    }

    /**
     * Returning null accepts the typed text unchanged; returning a shorter subsequence keeps only
     * that part.
     */
    private InputFilter lengthfilter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            // Only text already in the field is checked for a dot; the limit applies once the
            // field has a fractional part.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // With "1.23" already present the fraction has 2 digits, so diff = 2 + 1 - 2 = 1
                // and one character is cut from the new input. Pasted text counts every inserted
                // character, and no more than it is cut.
                int diff = dotValue.length() + (end - start) - DECIMAL_DIGITS;
                if (diff > 0) {
                    // Input is cut only when it lands near the end of the field. In "12.34" with
                    // the cursor at the end, 5 - 5 = 0 < 3 and the input is cut; with the cursor
                    // after "1", 5 - 1 = 4 and digits may still be added to the integer part.
                    if (Integer.valueOf(dValue.length()) - dstart < 3) {
                        // Math.max keeps the end index at or above start, so a diff larger than
                        // the input returns an empty sequence.
                        return source.subSequence(start, Math.max(start, end - diff));
                    }
                }
            }
            return null;
        }
    };

    /**
     * Type 0 writes supplyPrice of the SKC at postionSkc. Any other type writes virtualStore of
     * size position2 in the SKC at postition1. Both mark the entry changed and notify the
     * activity. Empty text or text rejected by CheckUtils.isPrice leaves the model at its last
     * accepted value.
     */
    private void addTextWatcher(EditText editText, final int postition1, final int position2, final int fromFlag, final int postionSkc) {
        if (fromFlag == 0) {
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence text, int start,
                                          int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence text, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Runs after every edit, so each keystroke that yields valid text updates the
                    // model and notifies the activity.
                    if (s.toString().length() > 0) {
                        String temp = s.toString();
                        if (CheckUtils.isPrice(temp)) {
                            // Only text accepted by CheckUtils.isPrice reaches the BigDecimal
                            // constructor.
                            BigDecimal vlue = new BigDecimal(temp);
                            mSkcGoodsStyleVo.getSkcList()
                                    .get(postionSkc).setSupplyPrice(vlue);
                            mSkcGoodsStyleVo.getSkcList()
                                    .get(postionSkc).setChanged(true);
                            mContext.onItemChanged();
                        }
                    }
                }
            });
        } else {
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence text, int start,
                                          int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence text, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s.toString().length() > 0) {
                        String temp = s.toString();
                        if (CheckUtils.isPrice(temp)) {
                            BigDecimal vlue = new BigDecimal(temp);

                            // Relies on initViews having stored mSkcGoodsStyleVo before
                            // createContent built these cells.
                            mSkcGoodsStyleVo
                                    .getSkcList()
                                    .get(postition1)
                                    .getSizeList().get(position2).setVirtualStore(vlue);
                            mSkcGoodsStyleVo
                                    .getSkcList()
                                    .get(postition1)
                                    .getSizeList().get(position2).setChanged(true);
                            mContext.onItemChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the same object the watchers edit; it is null until initViews has built the grid.
     */
    public SkcGoodsStyleVo getAllData() {
        return mSkcGoodsStyleVo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus also notifies the activity, so the change reaches it even without a text
        // edit.
        if (!hasFocus) {
            mContext.onItemChanged();
        }
    }

    /**
     * Clears all columns but keeps mGridWidth, GRID_LENGTH and the model; call this before
     * initViews to rebuild without duplicating columns.
     */
    public void removeAllViews() {
        mRootView.removeAllViews();
    }

    private void findViews() {
    }

    private void addListener() {
    }
}
