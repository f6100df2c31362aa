package com.ralsalor.retail.app.manage.data.bo;

import java.io.Serializable;

/**
 * A single cost-price adjustment record in a list. It implements Serializable, so keep the
 * serialVersionUID if fields change.
 */
public class CostPriceAdjustVo implements  Serializable {

    private static final long serialVersionUID = 1L;

    /** 实体类ID */
    private String            costPriceOpNo;

    /** 变更状态 */
    private Short             billsStatus;

    /** 变更时间 */
    private Long              createTime;

    /** 员工名称 */
    private String            opName;

    /** 员工ID */
    private String            opStaffId;

    /** 变更说明 */
    private String            memo;

    /** 变更门店ID */
    private String            shopId;

    /** 商户类型 */
    private Short             shopType;

    /** 乐观锁版本号 */
    private Long              lastVer;

    /** 门店名称 */
    private String            shopName;

    /** 组织机构ID */
    private String            shopOrOrgId;

    /** 是否被选中 */
    private boolean           isSelected;

    /**
     * 获取实体类ID
     * 
     * @return costPriceOpNo 实体类ID
     */
    public String getCostPriceOpNo() {
        return costPriceOpNo;
    }

    /**
     * 设置实体类ID
     * 
     * @param costPriceOpNo
     *            实体类ID
     */
    public void setCostPriceOpNo(String costPriceOpNo) {
        this.costPriceOpNo = costPriceOpNo;
    }

    /**
     * 获取变更状态
     * 
     * @return billsStatus 变更状态
     */
    public Short getBillsStatus() {
        return billsStatus;
    }

    /**
     * 设置变更状态
     * 
     * @param billsStatus
     *            变更状态
     */
    public void setBillsStatus(Short billsStatus) {
        this.billsStatus = billsStatus;
    }

    /**
     * 获取变更时间
     * 
     * @return createTime 变更时间
     */
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * 设置变更时间
     * 
     * @param createTime
     *            变更时间
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * 获取员工名称
     * 
     * @return opName 员工名称
     */
    public String getOpName() {
        return opName;
    }

    /**
     * 设置员工名称
     * 
     * @param opName
     *            员工名称
     */
    public void setOpName(String opName) {
        this.opName = opName;
    }

    /**
     * 获取员工ID
     * 
     * @return opStaffId 员工ID
     */
    public String getOpStaffId() {
        return opStaffId;
    }

    /**
     * 设置员工ID
     * 
     * @param opStaffId
     *            员工ID
     */
    public void setOpStaffId(String opStaffId) {
        this.opStaffId = opStaffId;
    }

    /**
     * 获取变更说明
     * 
     * @return memo 变更说明
     */
    public String getMemo() {
        return memo;
    }

    /**
     * 设置变更说明
     * 
     * @param memo
     *            变更说明
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * 获取变更门店ID
     * 
     * @return shopId 变更门店ID
     */
    public String getShopId() {
        return shopId;
    }

    /**
     * 设置变更门店ID
     * 
     * @param shopId
     *            变更门店ID
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * 获取商户类型
     * 
     * @return shopType 商户类型
     */
    public Short getShopType() {
        return shopType;
    }

    /**
     * 设置商户类型
     * 
     * @param shopType
     *            商户类型
     */
    public void setShopType(Short shopType) {
        this.shopType = shopType;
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
     * 获取门店名称
     * 
     * @return shopName 门店名称
     */
    public String getShopName() {
        return shopName;
    }

    /**
     * 设置门店名称
     * 
     * @param shopName
     *            门店名称
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * 获取组织机构ID
     * 
     * @return shopOrOrgId 组织机构ID
     */
    public String getShopOrOrgId() {
        return shopOrOrgId;
    }

    /**
     * 设置组织机构ID
     * 
     * @param shopOrOrgId
     *            组织机构ID
     */
    public void setShopOrOrgId(String shopOrOrgId) {
        this.shopOrOrgId = shopOrOrgId;
    }

    /**
     * 获取是否被选中
     * 
     * @return isSelected 是否被选中
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 设置是否被选中
     * 
     * @param isSelected
     *            是否被选中
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Returns a literal that must match the serialVersionUID constant.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }

}
