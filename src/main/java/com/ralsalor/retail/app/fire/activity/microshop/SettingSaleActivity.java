/*
 * Shows a sales-settings form with an optional commission percentage and two on/off toggles, and
 * returns them to the caller as a result Intent. Each toggle's state lives in its ImageView's
 * selected flag. The toggle listeners flip that flag, and the save handler reads it. Save first
 * checks the percentage and then calls setResult with the three values. Save and cancel both write
 * the boolean "commaonctivityNeedRefersh" into the private "settings" preferences (true on save,
 * false on cancel) before finishing. An input filter that limits the digits after a decimal point
 * is also defined.
 */
package com.ralsalor.retail.app.fire.activity.microshop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.elnolin.retail.app.manage.R;

public class SettingSaleActivity extends BaseTitleActivity {

    /** 小数位数 **/
    private static final int DECIMAL_DIGITS = 2;
    /**
     * Its selected flag is the value sent as "hasDegree" (1 when selected, 0 otherwise); the image
     * only mirrors it.
     */
    private ImageView mIntegralButton;
    /**
     * Its selected flag is the value sent as "isSales".
     */
    private ImageView mDiscountButton;
    private ItemEditText mSaleItemEdit;

    // 数量限制过滤器<小数位数限制>
    private InputFilter lengthfilter = new InputFilter() {
        // Returning null keeps the typed input as it is. Returning a subsequence replaces the
        // input with that shorter text.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source means a deletion, which is always let through.
            if ("".equals(source.toString())) {
                return null;
            }

            String dValue = dest.toString();
            // Text with no dot splits into a single element, so whole numbers are never limited.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // Example: dest "1.23" gives dotValue "23" and diff 1, so one character of the new
                // input is dropped. Pasted text counts every inserted character.
                int diff = dotValue.length() + (end - start) - DECIMAL_DIGITS;
                if (diff > 0) {
                    // Input is cut only when it goes within two characters of the end of the text,
                    // which is where the decimals are. With "1.23", inserting at index 2 (after
                    // the dot) gives 4 - 2 = 2 and the input is cut. Inserting at index 1 (before
                    // the dot) gives 3 and the input is kept.
                    if (Integer.valueOf(dValue.length()) - dstart < 3) {
                        // Math.max keeps the end index no lower than start, so a diff larger than
                        // the input yields an empty string rather than a negative range.
                        return source.subSequence(start, Math.max(start, end - diff));
                    }
                }
            }
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    /**
     * 初始化topBar
     *
     */
    private void initTitleBar() {
        this.setTitleText("销售设置");
        this.setTitleLeft("取消", R.drawable.cancle_xx);
        this.getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Cancel clears the refresh flag; commit writes it synchronously before finish.
                SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("commaonctivityNeedRefersh", false);
                editor.commit();
                finish();
            }
        });
        this.setTitleRight("保存 ", R.drawable.comfrom_gougou);
        this.getTitleRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // A null value is treated as blank. A blank percentage skips every check and is
                // saved as "".
                String result = mSaleItemEdit.getCurrVal() == null ? "" : mSaleItemEdit.getCurrVal().trim();
                if (!"".equals(result)) {
                    double final_value;
                    try {
                        // Bad text shows an error dialog and returns before setResult, so the
                        // screen stays open and nothing is sent back.
                        final_value = Double.parseDouble(result);
                    } catch (NumberFormatException e) {
                        ErrDialog dialog = new ErrDialog(SettingSaleActivity.this, "销售提成比例格式不正确，请重新输入!");
                        dialog.show();
                        return;
                    }
                    System.out.println("result: " + final_value);
                    // Exactly 100 is accepted; 100.5 is rejected.
                    if (final_value > 100) {
                        ErrDialog dialog = new ErrDialog(SettingSaleActivity.this, "销售提成比例不能超过100，请重新输入!");
                        dialog.show();
                        return;
                    }
                }
                int hasDegree = mIntegralButton.isSelected() ? 1 : 0;
                int isSales = mDiscountButton.isSelected() ? 1 : 0;
                // The trimmed text is sent, not the parsed double, so "50.0" is passed as "50.0".
                intent.putExtra("percentage", result);
                intent.putExtra("hasDegree", hasDegree);
                intent.putExtra("isSales", isSales);
                setResult(RESULT_OK, intent);
                // The flag is written only after validation has passed and the result is set.
                SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("commaonctivityNeedRefersh", true);
                editor.commit();
                finish();
            }
        });
    }

    @Override
    public void findview() {
        mIntegralButton = (ImageView) findViewById(R.id.integral_button);
        mDiscountButton = (ImageView) findViewById(R.id.discount_button);
        mSaleItemEdit = (ItemEditText) findViewById(R.id.sale_settings_edit);
        // Both toggles always start selected, so the branches below pick the "on" image.
        mIntegralButton.setSelected(true);
        mDiscountButton.setSelected(true);
        if (mIntegralButton.isSelected()) {
            mIntegralButton.setImageResource(com.cyterel.lib.R.drawable.on);
        } else {
            mIntegralButton.setImageResource(com.cyterel.lib.R.drawable.off);
        }
        if (mDiscountButton.isSelected()) {
            mDiscountButton.setImageResource(com.cyterel.lib.R.drawable.on);
        } else {
            mDiscountButton.setImageResource(com.cyterel.lib.R.drawable.off);
        }
        mSaleItemEdit.initLabel("销售提成比例(%)", "可不填", false, 2);
        // Caps the field at three characters, enough for "100".
        mSaleItemEdit.setMaxLength(3);
    }

    @Override
    public void addListener() {
        // 积分按钮
        mIntegralButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selected flag and the image are changed together so the icon matches the
                // value read on save.
                if (mIntegralButton.isSelected()) {
                    mIntegralButton.setSelected(false);
                    mIntegralButton.setImageResource(com.cyterel.lib.R.drawable.off);
                } else {
                    mIntegralButton.setSelected(true);
                    mIntegralButton.setImageResource(com.cyterel.lib.R.drawable.on);
                }
            }
        });
        // 优惠按钮
        mDiscountButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same flip as the points toggle, but for the value sent as "isSales".
                if (mDiscountButton.isSelected()) {
                    mDiscountButton.setSelected(false);
                    mDiscountButton.setImageResource(com.cyterel.lib.R.drawable.off);
                } else {
                    mDiscountButton.setSelected(true);
                    mDiscountButton.setImageResource(com.cyterel.lib.R.drawable.on);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void getIntentData() {
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_common_setting_sale_layout;
    }

}
