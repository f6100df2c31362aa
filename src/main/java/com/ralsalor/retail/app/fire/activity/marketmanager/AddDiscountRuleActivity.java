/*
 * Collects one discount rule, a purchase count and a discount percentage, and hands it back to the
 * calling screen with result code 2012. getIntentData reads the isN mode flag, the number of rules
 * already present and the existing rules as JSON. findview must run before initData, because
 * initData uses the labels it sets; in isN mode initData fills in the count and locks it. The save
 * button runs checkData, which checks the count and its uniqueness only outside isN mode and
 * checks the discount in both modes, then returns the extras and finishes.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.SalesBindDiscountVo;
import com.ralsalor.retail.member.common.ErrDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class AddDiscountRuleActivity extends BaseTitleActivity{

    private ItemEditText numberLabel;

    private ItemEditText discountLabel;

    private List<SalesBindDiscountVo.DiscountGoodsVo> discountGoodsVoList;

    /**
     * Selects the mode: when true, the count is derived from listSize rather than typed, and
     * checkData skips the count checks.
     */
    private boolean isN;

    /**
     * Holds the result of the last checkBingRuleNumber run; as a field, its value carries over
     * between save attempts.
     */
    private boolean hasSame;
    /**
     * Number of rules the caller already holds; used only in isN mode to number the new rule.
     */
    private int listSize;
    @Override
    public void getIntentData() {
        isN = getIntent().getBooleanExtra("isN", false);
        listSize = getIntent().getIntExtra("listSize", 0);
        String discountGoodsVoStr = getIntent().getStringExtra("discountGoodsVoList");
        if (!isEmptyString(discountGoodsVoStr)) {
            // Stays null when the extra is absent or empty; checkBingRuleNumber iterates this
            // list, so the non-isN path expects the caller to supply it.
            discountGoodsVoList = new Gson().fromJson(discountGoodsVoStr, new TypeToken<List<SalesBindDiscountVo.DiscountGoodsVo>>() {
            }.getType());
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_add_discount_rule;
    }

    @Override
    public void findview() {
        numberLabel = (ItemEditText) findViewById(R.id.number_lable);
        discountLabel = (ItemEditText) findViewById(R.id.discount_lable);
        // The count accepts only digits, up to 8 characters. The discount also allows a decimal
        // point and is limited to 6 characters, e.g. 99.99.
        numberLabel.initLabel("购买数量", "", true, InputType.TYPE_CLASS_NUMBER);
        numberLabel.setMaxLength(8);
        discountLabel.initLabel("折扣率(%)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        discountLabel.setMaxLength(6);
    }

    @Override
    public void initData() {
        setTitleText("添加");
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("保存", R.drawable.comfrom_gougou);
        if (isN){
            // The new rule takes the next position: with listSize 2 the label reads 第3件 and the
            // returned number is 3.
            int number= listSize + 1;
            numberLabel.initData("第"+ number +"件");
                numberLabel.setTextColor(Color.parseColor("#666666"));
                // Cursor and focus are turned off so the derived count cannot be edited.
                numberLabel.getLblVal().setCursorVisible(false);
                numberLabel.getLblVal().setFocusable(false);
                numberLabel.getLblVal().setFocusableInTouchMode(false);

        }
    }

    /**
     * Returns false at the first failing check, after showing an error dialog and focusing the
     * offending field; true means both values may be returned.
     */
    private boolean checkData() {
        if (!isN){
            if (isEmptyString(numberLabel.getCurrVal())) {
                new ErrDialog(AddDiscountRuleActivity.this, "购买数量不能为空,请输入！").show();
                numberLabel.getEditText().requestFocus();
                return false;
            } else {
                // Parsed as a float only to detect zero, so inputs such as 0 or 000 are rejected
                // while 5 passes.
                float saleNumber = Float.parseFloat(numberLabel.getCurrVal());
                if (saleNumber == 0) {
                    new ErrDialog(AddDiscountRuleActivity.this, "购买数量不能为零，请重新输入！").show();
                    numberLabel.getEditText().requestFocus();
                    return false;
                }
            }
            // Runs after the empty and zero checks, so the integer parse inside only sees a
            // non-empty count.
            checkBingRuleNumber();
            if (hasSame) {
                new ErrDialog(AddDiscountRuleActivity.this, "已存在相同的购买数量折扣率，请重新输入！").show();
                numberLabel.getEditText().requestFocus();
                return false;
            }
        }
        if (isEmptyString(discountLabel.getCurrVal())) {
            new ErrDialog(AddDiscountRuleActivity.this, "折扣率不能为空，请输入！").show();
            discountLabel.getEditText().requestFocus();
            return false;
        }
        // A value without any digit (a lone decimal point) would make parseFloat throw below.
        if (!discountLabel.getCurrVal().matches(".*\\d.*")) {
            new ErrDialog(AddDiscountRuleActivity.this, "折扣率格式不正确，请重新输入!").show();
            discountLabel.getEditText().requestFocus();
            return false;
        }
        // A true result from isTwoSmall rejects the value with a message saying the decimal part
        // may have at most two digits.
        if (isTwoSmall(discountLabel.getCurrVal())) {
            new ErrDialog(AddDiscountRuleActivity.this, "折扣率小数部分不能超过两位，请重新输入!").show();
            discountLabel.getEditText().requestFocus();
            return false;
        }
        float discount = Float.parseFloat(discountLabel.getLblVal().getText().toString().trim());
        // Exactly 100 passes and 100.5 is rejected; there is no lower bound beyond the earlier
        // format checks.
        if (discount > 100) {
            new ErrDialog(AddDiscountRuleActivity.this, "折扣率不能超过100，请重新输入!").show();
            discountLabel.getEditText().requestFocus();
            return false;
        }
        return true;
    }

    // Sets hasSame when an existing rule already uses the entered purchase count
    private void checkBingRuleNumber() {
        // Stops at the first rule whose count equals the entered one, and each non-matching rule
        // resets the flag to false. With existing counts 1 and 3 and input 3, the first pass sets
        // false, and the second sets true and returns.
        for (int i = 0; i < discountGoodsVoList.size(); i++) {
            if (!isEmptyString(numberLabel.getCurrVal())) {
                if (discountGoodsVoList.get(i).getCount() == Integer.parseInt(numberLabel.getCurrVal())) {
                    hasSame = true;
                    return;
                } else {
                    hasSame = false;
                }
            }
        }
    }

    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        getTitleRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                boolean check = checkData();
                if (check){
                    if (isN){
                        // The component on this Intent starts nothing; setResult only delivers the
                        // extras to the activity that started this one. In isN mode, number is an
                        // int equal to listSize + 1.
                        Intent intent=new Intent(AddDiscountRuleActivity.this,TheNDiscountActivity.class);
                        intent.putExtra("number",listSize+1);
                        intent.putExtra("discount",discountLabel.getCurrVal());
                        setResult(2012,intent);
                        finish();
                    }else {
                        Intent intent = new Intent(AddDiscountRuleActivity.this, BindDiscountActivity.class);
                        // Here number is the typed string, not an int, so the receiver must read
                        // it with the matching getter.
                        intent.putExtra("number", numberLabel.getCurrVal());
                        intent.putExtra("discount", discountLabel.getCurrVal());
                        // Both branches use result code 2012, which lets the caller tell a saved
                        // rule from cancel; cancel finishes without setting a result.
                        setResult(2012, intent);
                        finish();
                    }
                }

            }
        });
    }
}
