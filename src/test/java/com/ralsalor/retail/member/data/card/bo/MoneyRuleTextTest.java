/*
 * Checks the text a recharge rule builds from its stored amounts and gift points, and that a rule
 * turned into bytes and restored by SerializeToFlatByte keeps its card kind name and that text.
 */
package com.ralsalor.retail.member.data.card.bo;

import static org.junit.Assert.assertEquals;

import com.ralsalor.retail.member.util.SerializeToFlatByte;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyRuleTextTest {

    /**
     * Builds a rule from a condition, a gift amount (setRule) and gift points (setGiftDegree);
     * points may be null.
     */
    private static MoneyRule rule(double condition, double gift, Integer points) {
        MoneyRule rule = new MoneyRule();
        rule.setCondition(condition);
        rule.setRule(gift);
        rule.setGiftDegree(points);
        return rule;
    }

    @Test
    public void rechargeRuleTextShowsYuanWithoutTrailingZeros() {
        // getItemDetail and getItemDetaiDivide100 divide the stored amounts by 100 and drop
        // trailing zeros, so 10000 and 1050 read 100元 and 10.5元. With null points the points part
        // is left out. getItemPointName does not divide and shows null points as 0积分.
        assertEquals("每充值100元送10.5元、20积分", rule(10000d, 1050d, 20).getItemDetail());
        assertEquals("每充值50元送5元", rule(5000d, 500d, null).getItemDetaiDivide100());
        assertEquals("每充值300元送0积分", rule(300d, 0d, null).getItemPointName());
    }

    @Test
    public void ruleHandedToTheEditScreenAsBytesComesBackWhole() {
        MoneyRule sent = rule(20000d, 2500d, 8);
        sent.setKindCardName("金卡");

        MoneyRule received = (MoneyRule) SerializeToFlatByte.restoreObject(SerializeToFlatByte.serializeToByte(sent));

        assertEquals("金卡", received.getKindCardName());
        assertEquals("每充值200元送25元、8积分", received.getItemDetail());
    }
}
