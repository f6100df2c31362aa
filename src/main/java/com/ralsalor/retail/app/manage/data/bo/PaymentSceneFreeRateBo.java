/*
 * Wraps a single list of PaymentSceneFreeRate entries under the field data, with no other state of
 * its own.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.PaymentSceneFreeRate;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class PaymentSceneFreeRateBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * Held by reference; null until setData is called.
     */
    private List<PaymentSceneFreeRate> data;

    public List<PaymentSceneFreeRate> getData() {
        return data;
    }

    public void setData(List<PaymentSceneFreeRate> data) {
        this.data = data;
    }
}
