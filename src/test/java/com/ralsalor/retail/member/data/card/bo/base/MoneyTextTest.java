/*
 * Checks the text written and read through the string accessors of the money rule and card kind
 * base classes. Each class is created as an anonymous subclass that supplies cloneBind.
 */
package com.ralsalor.retail.member.data.card.bo.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyTextTest {

    @Test
    public void moneyRuleAmountsShowWithTwoDecimals() {
        BaseMoneyRule rule = new BaseMoneyRule() {
            @Override
            public Object cloneBind() {
                return null;
            }
        };
        // condition and rule read back with two decimals, so 12.345 becomes 12.35, while
        // giftDegree stays a whole number; a null condition reads as an empty string.
        rule.setString("condition", "100");
        rule.setString("rule", "12.345");
        rule.setString("giftDegree", "30");
        assertEquals("100.00", rule.getString("condition"));
        assertEquals("12.35", rule.getString("rule"));
        assertEquals("30", rule.getString("giftDegree"));
        rule.setCondition(null);
        assertEquals("", rule.getString("condition"));
    }

    @Test
    public void kindCardExchangeDegreeAndUpgradeThreshold() {
        BaseKindCard card = new BaseKindCard() {
            @Override
            public Object cloneBind() {
                return null;
            }
        };
        // exchangeDegree 1.0E7 must be written out in full with two decimals rather than in
        // exponent form. upDegree is shown without padding, so 500.5 reads "500.5", and zero reads
        // as an empty string.
        card.setExchangeDegree(1.0E7);
        assertEquals("10000000.00", card.getString("exchangeDegree"));
        card.setUpDegree(500.5);
        assertEquals("500.5", card.getString("upDegree"));
        card.setUpDegree(0d);
        assertEquals("", card.getString("upDegree"));
    }
}
