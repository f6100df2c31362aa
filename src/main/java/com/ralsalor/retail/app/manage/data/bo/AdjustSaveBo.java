package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * Request body for saving an adjustment together with its cost-change details.
 */
public class AdjustSaveBo extends BaseRemoteBo {

    private static final long serialVersionUID = 2793508567445149291L;

    /** 商品调整帐号 */
    private String            adjustCode;

    /** 乐观锁版本号 */
    private Long              lastver;

    /** 调整门店ID */
    private String            adjustShopId;

    /** 变更单号 */
    private String            costPriceOpNo;

    /** 成本变化门店ID */
    private String            costShopId;

    /** 变更ID */
    private String            costId;

    /** 乐观锁版本号 */
    private Long              lastVer;

    /** 商品实体List */
    private List<BillsOpLogVo> billsOpLogVoList;

    /**
     * 获取商品调整帐号
     * 
     * @return adjustCode 商品调整帐号
     */
    public String getAdjustCode() {
        return adjustCode;
    }

    /**
     * 设置商品调整帐号
     * 
     * @param adjustCode
     *            商品调整帐号
     */
    public void setAdjustCode(String adjustCode) {
        this.adjustCode = adjustCode;
    }

    /**
     * 获取乐观锁版本号
     * 
     * @return lastver 乐观锁版本号
     */
    public Long getLastver() {
        return lastver;
    }

    /**
     * 设置乐观锁版本号
     * 
     * @param lastver
     *            乐观锁版本号
     */
    public void setLastver(Long lastver) {
        this.lastver = lastver;
    }

    /**
     * 获取调整门店ID
     * 
     * @return adjustShopId 调整门店ID
     */
    public String getAdjustShopId() {
        return adjustShopId;
    }

    /**
     * 设置调整门店ID
     * 
     * @param adjustShopId
     *            调整门店ID
     */
    public void setAdjustShopId(String adjustShopId) {
        this.adjustShopId = adjustShopId;
    }

    /**
     * 获取变更单号
     * 
     * @return costPriceOpNo 变更单号
     */
    public String getCostPriceOpNo() {
        return costPriceOpNo;
    }

    /**
     * 设置变更单号
     * 
     * @param costPriceOpNo
     *            变更单号
     */
    public void setCostPriceOpNo(String costPriceOpNo) {
        this.costPriceOpNo = costPriceOpNo;
    }

    /**
     * 获取成本变化门店ID
     * 
     * @return costShopId 成本变化门店ID
     */
    public String getCostShopId() {
        return costShopId;
    }

    /**
     * 设置成本变化门店ID
     * 
     * @param costShopId
     *            成本变化门店ID
     */
    public void setCostShopId(String costShopId) {
        this.costShopId = costShopId;
    }

    /**
     * 获取变更ID
     * 
     * @return costId 变更ID
     */
    public String getCostId() {
        return costId;
    }

    /**
     * 设置变更ID
     * 
     * @param costId
     *            变更ID
     */
    public void setCostId(String costId) {
        this.costId = costId;
    }

    /**
     * 获取乐观锁版本号
     * 
     * @return lastVer 乐观锁版本号
     */
    public Long getLastVer() {
        return lastVer;
    }

    /**
     * 设置乐观锁版本号
     * 
     * @param lastVer
     *            乐观锁版本号
     */
    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    /**
     * 获取商品实体List
     * 
     * @return billsOpLogVoList 商品实体List
     */
    public List<BillsOpLogVo> getBillsOpLogVoList() {
        return billsOpLogVoList;
    }

    /**
     * 设置商品实体List
     * 
     * @param billsOpLogVoList
     *            商品实体List
     */
    public void setBillsOpLogVoList(List<BillsOpLogVo> billsOpLogVoList) {
        this.billsOpLogVoList = billsOpLogVoList;
    }
}
