/*
 * Carries a list of WeiXinBillBo receipts plus a last date-time value, each behind a plain
 * getter/setter pair.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.io.Serializable;
import java.util.List;

public class WeiXinBillListBo extends BaseRemoteBo implements Serializable {

    private static final long serialVersionUID = 367087962558505889L;

    private List<WeiXinBillBo> receiptList;

    private Long lastDateTime;

    /**
     * Exposes receiptList under the property name weixinOrderInfoVoList, so callers and bean-based
     * mapping use that name instead of the field's.
     */
    public List<WeiXinBillBo> getWeixinOrderInfoVoList() {
        return receiptList;
    }

    public void setWeixinOrderInfoVoList(List<WeiXinBillBo> receiptList) {
        this.receiptList = receiptList;
    }

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

}
