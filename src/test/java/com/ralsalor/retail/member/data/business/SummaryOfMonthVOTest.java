/*
 * Checks a month summary's per-person average: 17.0 for the figures set here with five people, and
 * 0.0 rather than an error when the people count text is "0" or null.
 */
package com.ralsalor.retail.member.data.business;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SummaryOfMonthVOTest {

    @Test
    public void averageConsumptionPerPerson() {
        SummaryOfMonthVO vo = new SummaryOfMonthVO();
        vo.setFee(80d);
        vo.setSourceFee(100d);
        vo.setDiscountFee(20d);
        vo.setProfit(5d);
        vo.setPeopleCount("5");
        assertEquals(17.0, vo.getAveConsume(), 1e-9);
        vo.setPeopleCount("0");
        assertEquals(0.0, vo.getAveConsume(), 1e-9);
        vo.setPeopleCount(null);
        assertEquals(0.0, vo.getAveConsume(), 1e-9);
    }
}
