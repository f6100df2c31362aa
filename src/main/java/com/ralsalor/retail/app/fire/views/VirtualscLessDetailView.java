/*
 * Shows up to three colour variants of one style side by side in left, middle and right columns,
 * filled from a SkcGoodsStyleVo and written back into that same object. The constructor inflates
 * the layout into a wrapping LinearLayout, looks up the widgets and registers itself as focus
 * listener on the editable fields. initViews then fills each column's colour, tag price, supply
 * price, weekly shop and micro-shop sales and per-size values, summing the sizes into a per-column
 * total. Losing focus on an edit field calls the activity's onItemChanged, and getAllData copies
 * the edited supply prices and size values back into the stored object.
 */
package com.ralsalor.retail.app.fire.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.repertory.VirtualscDetailActivity;
import com.ralsalor.retail.app.fire.data.SkcGoodsSizeVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsSkcVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsStyleVo;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.List;

public class VirtualscLessDetailView implements View.OnFocusChangeListener {

    /**
     * Used both as the Context for inflation and as the target of onItemChanged when an edit field
     * loses focus.
     */
    private VirtualscDetailActivity mContext;
    /**
     * Wrapper that holds the inflated layout; every findViews lookup searches inside it, and
     * getView hands it to the caller.
     */
    private LinearLayout            mRootView;

    private EditText                mLeftSupplyEdit;
    private EditText                mMiddleSupplyEdit;
    private EditText                mRightSupplyEdit;
    private EditText                mLeftVirtualEdit;
    private EditText                mMiddleVirtualEdit;
    private EditText                mRightVirtualEdit;

    private TextView                mLeftColotText;
    private TextView                mMiddleColorText;
    private TextView                mRightColorText;

    private TextView                mLeftRetailText;
    private TextView                mMiddleRetailText;
    private TextView                mRightRetailText;

    private TextView                mLeftShopSale;
    private TextView                mMiddleShopSale;
    private TextView                mRightShopSale;

    private TextView                mLeftMicroSale;
    private TextView                mMiddleMicroSale;
    private TextView                mRightMicroSale;

    /**
     * One edit field per size (S, M, L, XL, XXL, XXXL) per column, 18 in all; setSizeValue writes
     * them by size name and setVirtualStore reads them back by the same names.
     */
    private EditText                mLeftSText;
    private EditText                mMiddleSText;
    private EditText                mRightSText;
    private EditText                mLeftMText;
    private EditText                mMiddleMText;
    private EditText                mRightMText;
    private EditText                mLeftLText;
    private EditText                mMiddleLText;
    private EditText                mRightLText;
    private EditText                mLeftXLText;
    private EditText                mMiddleXLText;
    private EditText                mRightXLText;
    private EditText                mLeftXXLText;
    private EditText                mMiddleXXLText;
    private EditText                mRightXXLText;
    private EditText                mLeftXXXLText;
    private EditText                mMiddleXXXLText;
    private EditText                mRightXXXLText;

    private TextView                mLeftTotalSale;
    private TextView                mMiddleTotalSale;
    private TextView                mRightTotalSale;

    private TextView                mLeftMoney;
    private TextView                mMiddleMoney;
    private TextView                mRightMoney;

    /**
     * The object passed to initViews; getAllData writes edited values into it in place and returns
     * it, so it must be set before getAllData runs.
     */
    private SkcGoodsStyleVo         mSkcGoodsStyleVo;

    /**
     * Running sums of the size values per column; they start at zero here and each setSizeValue
     * call adds its value to the matching one.
     */
    private BigDecimal              mLeftTotal;
    private BigDecimal              mMiddleTotal;
    private BigDecimal              mRightTotal;

    public VirtualscLessDetailView(VirtualscDetailActivity context) {
        this.mContext = context;
        mRootView = new LinearLayout(mContext);
        LinearLayout.LayoutParams prams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootView.setLayoutParams(prams);
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_fire_virtual_sc_detail_less_layout,
                null);
        mRootView.addView(view);

        // The totals must exist before initViews, because setSizeValue calls add on them.
        mLeftTotal = new BigDecimal(0);
        mMiddleTotal = new BigDecimal(0);
        mRightTotal = new BigDecimal(0);

        // findViews must run before addListener, which dereferences the fields it sets.
        findViews();
        addListener();
    }

    private void findViews() {
        mLeftSupplyEdit = (EditText) mRootView.findViewById(R.id.supply_left_text);
        mMiddleSupplyEdit = (EditText) mRootView.findViewById(R.id.supply_middle_text);
        mRightSupplyEdit = (EditText) mRootView.findViewById(R.id.supply_right_text);
        mLeftVirtualEdit = (EditText) mRootView.findViewById(R.id.virtual_left_text);
        mMiddleVirtualEdit = (EditText) mRootView.findViewById(R.id.virtual_middle_text);
        mRightVirtualEdit = (EditText) mRootView.findViewById(R.id.virtual_right_text);

        mLeftColotText = (TextView) mRootView.findViewById(R.id.style_left_color_text);
        mMiddleColorText = (TextView) mRootView.findViewById(R.id.style_middle_color_text);
        mRightColorText = (TextView) mRootView.findViewById(R.id.style_right_color_text);

        mLeftRetailText = (TextView) mRootView.findViewById(R.id.retail_left_text);
        mMiddleRetailText = (TextView) mRootView.findViewById(R.id.retail_middle_text);
        mRightRetailText = (TextView) mRootView.findViewById(R.id.retail_right_text);

        mLeftShopSale = (TextView) mRootView.findViewById(R.id.shop_sale_left_text);
        mMiddleShopSale = (TextView) mRootView.findViewById(R.id.shop_sale_middle_text);
        mRightShopSale = (TextView) mRootView.findViewById(R.id.shop_sale_right_text);
        mLeftMicroSale = (TextView) mRootView.findViewById(R.id.microshop_sale_left_text);
        mMiddleMicroSale = (TextView) mRootView.findViewById(R.id.microshop_sale_middle_text);
        mRightMicroSale = (TextView) mRootView.findViewById(R.id.microshop_sale_right_text);

        mLeftSText = (EditText) mRootView.findViewById(R.id.s_left_edit);
        mMiddleSText = (EditText) mRootView.findViewById(R.id.s_middle_edit);
        mRightSText = (EditText) mRootView.findViewById(R.id.s_right_edit);
        mLeftMText = (EditText) mRootView.findViewById(R.id.m_left_edit);
        mMiddleMText = (EditText) mRootView.findViewById(R.id.m_middle_edit);
        mRightMText = (EditText) mRootView.findViewById(R.id.m_right_edit);
        mLeftLText = (EditText) mRootView.findViewById(R.id.l_left_edit);
        mMiddleLText = (EditText) mRootView.findViewById(R.id.l_middle_edit);
        mRightLText = (EditText) mRootView.findViewById(R.id.l_right_edit);

        mLeftXLText = (EditText) mRootView.findViewById(R.id.xl_left_edit);
        mMiddleXLText = (EditText) mRootView.findViewById(R.id.xl_middle_edit);
        mRightXLText = (EditText) mRootView.findViewById(R.id.xl_right_edit);
        mLeftXXLText = (EditText) mRootView.findViewById(R.id.xxl_left_edit);
        mMiddleXXLText = (EditText) mRootView.findViewById(R.id.xxl_middle_edit);
        mRightXXLText = (EditText) mRootView.findViewById(R.id.xxl_right_edit);

        mLeftXXXLText = (EditText) mRootView.findViewById(R.id.xxxl_left_edit);
        mMiddleXXXLText = (EditText) mRootView.findViewById(R.id.xxxl_middle_edit);
        mRightXXXLText = (EditText) mRootView.findViewById(R.id.xxxl_right_edit);

        mLeftTotalSale = (TextView) mRootView.findViewById(R.id.total_sale_left_text);
        mMiddleTotalSale = (TextView) mRootView.findViewById(R.id.total_sale_middle_text);
        mRightTotalSale = (TextView) mRootView.findViewById(R.id.total_sale_right_text);

        mLeftMoney = (TextView) mRootView.findViewWithTag(R.id.total_money_left_text);
        mMiddleMoney = (TextView) mRootView.findViewById(R.id.total_money_middle_text);
        mRightMoney = (TextView) mRootView.findViewById(R.id.total_money_right_text);
    }

    /**
     * Registers this object on the six supply/virtual fields and all 18 size fields, 24 in total,
     * so any of them losing focus reaches onFocusChange.
     */
    private void addListener() {
        mLeftSupplyEdit.setOnFocusChangeListener(this);
        mMiddleSupplyEdit.setOnFocusChangeListener(this);
        mRightSupplyEdit.setOnFocusChangeListener(this);
        mLeftVirtualEdit.setOnFocusChangeListener(this);
        mMiddleVirtualEdit.setOnFocusChangeListener(this);
        mRightVirtualEdit.setOnFocusChangeListener(this);

        mLeftSText.setOnFocusChangeListener(this);
        mMiddleSText.setOnFocusChangeListener(this);
        mRightSText.setOnFocusChangeListener(this);
        mLeftMText.setOnFocusChangeListener(this);
        mMiddleMText.setOnFocusChangeListener(this);
        mRightMText.setOnFocusChangeListener(this);
        mLeftLText.setOnFocusChangeListener(this);
        mMiddleLText.setOnFocusChangeListener(this);
        mRightLText.setOnFocusChangeListener(this);

        mLeftXLText.setOnFocusChangeListener(this);
        mMiddleXLText.setOnFocusChangeListener(this);
        mRightXLText.setOnFocusChangeListener(this);
        mLeftXXLText.setOnFocusChangeListener(this);
        mMiddleXXLText.setOnFocusChangeListener(this);
        mRightXXLText.setOnFocusChangeListener(this);

        mLeftXXXLText.setOnFocusChangeListener(this);
        mMiddleXXXLText.setOnFocusChangeListener(this);
        mRightXXXLText.setOnFocusChangeListener(this);
    }

    /**
     * Only the first three entries of the skc list are shown, at index 0, 1 and 2 for left, middle
     * and right; further entries are skipped, and with fewer than three the remaining columns keep
     * their layout text.
     */
    public void initViews(SkcGoodsStyleVo skcGoodsStyleVo) {
        mSkcGoodsStyleVo = skcGoodsStyleVo;

        for (int i = 0; i < skcGoodsStyleVo.getSkcList().size(); i++) {

            if (i == 0) {
                initLeftViews(skcGoodsStyleVo.getSkcList().get(i), skcGoodsStyleVo.getSizeNameList());
            } else if (1 == i) {
                initMiddleViews(skcGoodsStyleVo.getSkcList().get(i), skcGoodsStyleVo.getSizeNameList());
            } else if (2 == i) {
                initRightViews(skcGoodsStyleVo.getSkcList().get(i), skcGoodsStyleVo.getSizeNameList());
            }
        }
    }

    /**
     * Skips each optional field that is null, so its widget keeps whatever text it already had.
     */
    private void initLeftViews(SkcGoodsSkcVo skcGoodsSkcVo, List<String> sizeNameList) {

        if (skcGoodsSkcVo.getColorVal() != null) {
            mLeftColotText.setText(skcGoodsSkcVo.getColorVal());
        }

        if (skcGoodsSkcVo.getHangTagPrice() != null) {
            mLeftRetailText.setText(skcGoodsSkcVo.getHangTagPrice().toPlainString());
        }
        if (skcGoodsSkcVo.getSupplyPrice() != null) {
            mLeftSupplyEdit.setText(skcGoodsSkcVo.getSupplyPrice().toPlainString());
        }
        if (skcGoodsSkcVo.getShopWeeksales() != null) {
            mLeftShopSale.setText(skcGoodsSkcVo.getShopWeeksales().toPlainString());
        }
        if (skcGoodsSkcVo.getMicroShopWeekSales() != null) {
            // Micro-shop sales use engineering notation while the others use plain notation; they
            // differ only for negative scale, for example 1E+3 shows as "1E+3" here but as "1000"
            // through toPlainString.
            mLeftMicroSale.setText(skcGoodsSkcVo.getMicroShopWeekSales().toEngineeringString());
        }
        // Size entry i is paired with size name i, so the style's size name list must have at
        // least as many entries as this size list. A null stock value is shown and counted as "0";
        // for example S=3, M=null, L=5 sets the three fields to 3, 0 and 5 and adds 8 to the left
        // total.
        for (int i = 0; i < skcGoodsSkcVo.getSizeList().size(); i++) {
            if (skcGoodsSkcVo.getSizeList().get(i).getVirtualStore() == null) {
                setSizeValue("left", sizeNameList.get(i), "0");
            } else {
                setSizeValue("left", sizeNameList.get(i), skcGoodsSkcVo.getSizeList().get(i).getVirtualStore()
                        .toPlainString());
            }
        }
        // Shows the sum accumulated by the setSizeValue calls just made in the loop above.
        mLeftTotalSale.setText(mLeftTotal.toPlainString());

    }

    /**
     * Same steps as initLeftViews, targeting the middle column's widgets and total.
     */
    private void initMiddleViews(SkcGoodsSkcVo skcGoodsSkcVo, List<String> sizeNameList) {
        if (skcGoodsSkcVo.getColorVal() != null) {
            mMiddleColorText.setText(skcGoodsSkcVo.getColorVal());
        }

        if (skcGoodsSkcVo.getHangTagPrice() != null) {
            mMiddleRetailText.setText(skcGoodsSkcVo.getHangTagPrice().toPlainString());
        }
        if (skcGoodsSkcVo.getSupplyPrice() != null) {
            mMiddleSupplyEdit.setText(skcGoodsSkcVo.getSupplyPrice().toPlainString());
        }
        if (skcGoodsSkcVo.getShopWeeksales() != null) {
            mMiddleShopSale.setText(skcGoodsSkcVo.getShopWeeksales().toPlainString());
        }
        if (skcGoodsSkcVo.getMicroShopWeekSales() != null) {
            mMiddleMicroSale.setText(skcGoodsSkcVo.getMicroShopWeekSales().toEngineeringString());
        }
        for (int i = 0; i < skcGoodsSkcVo.getSizeList().size(); i++) {
            if (skcGoodsSkcVo.getSizeList().get(i).getVirtualStore() == null) {
                setSizeValue("middle", sizeNameList.get(i), "0");
            } else {
                setSizeValue("middle", sizeNameList.get(i), skcGoodsSkcVo.getSizeList().get(i).getVirtualStore()
                        .toPlainString());
            }
        }
        mMiddleTotalSale.setText(mMiddleTotal.toPlainString());
    }

    /**
     * Same steps as initLeftViews, targeting the right column's widgets and total.
     */
    private void initRightViews(SkcGoodsSkcVo skcGoodsSkcVo, List<String> sizeNameList) {
        if (skcGoodsSkcVo.getColorVal() != null) {
            mRightColorText.setText(skcGoodsSkcVo.getColorVal());
        }
        if (skcGoodsSkcVo.getHangTagPrice() != null) {
            mRightRetailText.setText(skcGoodsSkcVo.getHangTagPrice().toPlainString());
        }
        if (skcGoodsSkcVo.getSupplyPrice() != null) {
            mRightSupplyEdit.setText(skcGoodsSkcVo.getSupplyPrice().toPlainString());
        }
        if (skcGoodsSkcVo.getShopWeeksales() != null) {
            mRightShopSale.setText(skcGoodsSkcVo.getShopWeeksales().toPlainString());
        }
        if (skcGoodsSkcVo.getMicroShopWeekSales() != null) {
            mRightMicroSale.setText(skcGoodsSkcVo.getMicroShopWeekSales().toEngineeringString());
        }
        for (int i = 0; i < skcGoodsSkcVo.getSizeList().size(); i++) {
            if (skcGoodsSkcVo.getSizeList().get(i).getVirtualStore() == null) {
                setSizeValue("right", sizeNameList.get(i), "0");
            } else {
                setSizeValue("right", sizeNameList.get(i), skcGoodsSkcVo.getSizeList().get(i).getVirtualStore()
                        .toPlainString());
            }
        }
        mRightTotalSale.setText(mRightTotal.toPlainString());

    }

    /**
     * Routes a value to the edit field for the given column and size name, and adds it to that
     * column's total. The value is always a plain decimal string or "0" when called from the init
     * methods, so the BigDecimal parse succeeds.
     */
    private void setSizeValue(String pos, String name, String value) {

        if (pos.equals("left")) {
            if ("S".equals(name)) {
                mLeftSText.setText(value);
            } else if ("M".equals(name)) {
                mLeftMText.setText(value);
            } else if ("L".equals(name)) {
                mLeftLText.setText(value);
            } else if ("XL".equals(name)) {
                mLeftXLText.setText(value);
            } else if ("XXL".equals(name)) {
                mLeftXXLText.setText(value);
            } else if ("XXXL".equals(name)) {
                mLeftXXXLText.setText(value);
            }
            // The value is added even when the name matches none of the six sizes, so such a size
            // counts toward the total without being shown.
            mLeftTotal = mLeftTotal.add(new BigDecimal(value));
        } else if (pos.equals("middle")) {
            if ("S".equals(name)) {
                mMiddleSText.setText(value);
            } else if ("M".equals(name)) {
                mMiddleMText.setText(value);
            } else if ("L".equals(name)) {
                mMiddleLText.setText(value);
            } else if ("XL".equals(name)) {
                mMiddleXLText.setText(value);
            } else if ("XXL".equals(name)) {
                mMiddleXXLText.setText(value);
            } else if ("XXXL".equals(name)) {
                mMiddleXXXLText.setText(value);
            }
            mMiddleTotal = mMiddleTotal.add(new BigDecimal(value));
        } else if (pos.equals("right")) {
            if ("S".equals(name)) {
                mRightSText.setText(value);
            } else if ("M".equals(name)) {
                mRightMText.setText(value);
            } else if ("L".equals(name)) {
                mRightLText.setText(value);
            } else if ("XL".equals(name)) {
                mRightXLText.setText(value);
            } else if ("XXL".equals(name)) {
                mRightXXLText.setText(value);
            } else if ("XXXL".equals(name)) {
                mRightXXXLText.setText(value);
            }
            mRightTotal = mRightTotal.add(new BigDecimal(value));
        }
    }

    /**
     * Returns the wrapper built in the constructor; the caller adds it to its own layout.
     */
    public View getView() {
        if (mRootView != null) {
            return mRootView;
        }
        return null;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only focus loss triggers the callback, so the activity is told after an edit finishes
        // rather than when a field is entered.
        if (!hasFocus) {
            mContext.onItemChanged();
        }
    }

    /**
     * Copies the edited supply prices and per-size values back into the object given to initViews,
     * and returns that same object. initViews must have run first. An empty supply field is stored
     * as null. Every other field read must hold text that BigDecimal accepts: an empty field or
     * other non-numeric text throws a NumberFormatException, and a partial write may remain.
     */
    public SkcGoodsStyleVo getAllData() {
        // Uses the same index-to-column mapping as initViews: 0 left, 1 middle, 2 right; entries
        // after the third are left unchanged.
        for (int i = 0; i < mSkcGoodsStyleVo.getSkcList().size(); i++) {
            if (i == 0) {
                // Overwrites the supply price; an empty field, for example because the source price
                // was null, is written back as null.
                mSkcGoodsStyleVo.getSkcList().get(i).setSupplyPrice(mLeftSupplyEdit.getText().length() == 0 ? null : new BigDecimal(mLeftSupplyEdit.getText().toString()));
                // Pairs size entry j with size name j, as initLeftViews does, so each value goes
                // back to the entry it was read from.
                for (int j = 0; j < mSkcGoodsStyleVo.getSkcList().get(i).getSizeList().size(); j++) {
                    setVirtualStore("left", mSkcGoodsStyleVo.getSizeNameList().get(j), mSkcGoodsStyleVo.getSkcList().get(i).getSizeList().get(j));
                }

            } else if (1 == i) {
                mSkcGoodsStyleVo.getSkcList().get(i).setSupplyPrice(mMiddleSupplyEdit.getText().length() == 0 ? null : new BigDecimal(mMiddleSupplyEdit.getText().toString()));
                for (int j = 0; j < mSkcGoodsStyleVo.getSkcList().get(i).getSizeList().size(); j++) {
                    setVirtualStore("middle", mSkcGoodsStyleVo.getSizeNameList().get(j),  mSkcGoodsStyleVo.getSkcList().get(i).getSizeList().get(j));
                }
            } else if (2 == i) {
                mSkcGoodsStyleVo.getSkcList().get(i).setSupplyPrice(mRightSupplyEdit.getText().length() == 0 ? null : new BigDecimal(mRightSupplyEdit.getText().toString()));
                for (int j = 0; j < mSkcGoodsStyleVo.getSkcList().get(i).getSizeList().size(); j++) {
                    setVirtualStore("right", mSkcGoodsStyleVo.getSizeNameList().get(j), mSkcGoodsStyleVo.getSkcList().get(i).getSizeList().get(j));
                }
            }
        }
        return mSkcGoodsStyleVo;

    }

    /**
     * Parses the edit field matching the column and size name into the size entry's stock value.
     * An unknown name leaves the entry unchanged; an empty or non-numeric field throws
     * NumberFormatException.
     */
    private void setVirtualStore(String pos, String name, SkcGoodsSizeVo skcGoodsSizeVo) {
        if ("left".equals(pos)) {
            if ("S".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mLeftSText.getText().toString()));
            } else if ("M".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mLeftMText.getText().toString()));
            } else if ("L".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mLeftLText.getText().toString()));
            } else if ("XL".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mLeftXLText.getText().toString()));
            } else if ("XXL".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mLeftXXLText.getText().toString()));
            } else if ("XXXL".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mLeftXXXLText.getText().toString()));
            }
        } else if ("middle".equals(pos)) {
            if ("S".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mMiddleSText.getText().toString()));
            } else if ("M".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mMiddleMText.getText().toString()));
            } else if ("L".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mMiddleLText.getText().toString()));
            } else if ("XL".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mMiddleXLText.getText().toString()));
            } else if ("XXL".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mMiddleXXLText.getText().toString()));
            } else if ("XXXL".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mMiddleXXXLText.getText().toString()));
            }
        } else if ("right".equals(pos)) {
            if ("S".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mRightSText.getText().toString()));
            } else if ("M".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mRightMText.getText().toString()));
            } else if ("L".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mRightLText.getText().toString()));
            } else if ("XL".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mRightXLText.getText().toString()));
            } else if ("XXL".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mRightXXLText.getText().toString()));
            } else if ("XXXL".equals(name)) {
                skcGoodsSizeVo.setVirtualStore(new BigDecimal(mRightXXXLText.getText().toString()));
            }
        }

    }

}
