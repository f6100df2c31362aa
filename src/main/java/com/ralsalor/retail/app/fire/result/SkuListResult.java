/*
 * Result object carrying only a list of SkuListBean entries, stored and returned as the same
 * reference, on top of the inherited BaseRemoteBo fields.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class SkuListResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private List<SkuListBean> skuList;

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }
}
