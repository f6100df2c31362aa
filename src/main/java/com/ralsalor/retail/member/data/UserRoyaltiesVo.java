/*
 * Carries one staff member's royalty figures for reporting: identity and role, shop name, sale and
 * return amounts and counts, net sales, commission, royalties and result amount. It is a
 * serializable bean with plain accessors and no logic, so no net or royalty figure is derived here
 * and every field is null until set. Several fields cover similar ground under different names and
 * are stored apart, so a caller must fill the field its reader actually uses.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserRoyaltiesVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * staffName, staffId and staffRole are separate from name, userId and roleName further down;
     * setting one group leaves the other null.
     */
    private String staffName;
    private String staffId;
    private String staffRole;
    /**
     * commissionAmount and royalties are independent BigDecimal fields; neither is copied into the
     * other.
     */
    private BigDecimal commissionAmount;
    private String shopName;
    /**
     * netSalesAmount is stored as given rather than computed as saleAmount minus returnAmount, so
     * the three can disagree if filled from different sources.
     */
    private BigDecimal netSalesAmount;
    private BigDecimal saleAmount;
    /**
     * Order counts appear twice, as saleOrderCount and returnOrderCount here and as orderNumber
     * and returnOrderNumber at the end; each is its own boxed Integer.
     */
    private Integer saleOrderCount;
    private BigDecimal returnAmount;
    private Integer returnOrderCount;
    private String name;
    private String roleName;
    /**
     * netSalesNumber is a boxed Integer while netSalesAmount is a BigDecimal; nothing ties the
     * count to saleGoodsNumber or returnGoodsNumber.
     */
    private Integer netSalesNumber;
    private BigDecimal royalties;
    private String userId;
    /**
     * roleId has no link to staffRole or roleName in this class; all three are plain Strings.
     */
    private String roleId;
    /**
     * resultAmount is stored as given and not derived from the amounts above.
     */
    private BigDecimal resultAmount;
    private Integer orderNumber;
    private Integer saleGoodsNumber;
    private Integer returnOrderNumber;
    private Integer returnGoodsNumber;

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffRole() {
        return staffRole;
    }

    public void setStaffRole(String staffRole) {
        this.staffRole = staffRole;
    }

    public BigDecimal getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(BigDecimal commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public BigDecimal getNetSalesAmount() {
        return netSalesAmount;
    }

    public void setNetSalesAmount(BigDecimal netSalesAmount) {
        this.netSalesAmount = netSalesAmount;
    }

    public BigDecimal getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(BigDecimal saleAmount) {
        this.saleAmount = saleAmount;
    }

    public Integer getSaleOrderCount() {
        return saleOrderCount;
    }

    public void setSaleOrderCount(Integer saleOrderCount) {
        this.saleOrderCount = saleOrderCount;
    }

    public BigDecimal getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(BigDecimal returnAmount) {
        this.returnAmount = returnAmount;
    }

    public Integer getReturnOrderCount() {
        return returnOrderCount;
    }

    public void setReturnOrderCount(Integer returnOrderCount) {
        this.returnOrderCount = returnOrderCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Integer getNetSalesNumber() {
        return netSalesNumber;
    }

    public void setNetSalesNumber(Integer netSalesNumber) {
        this.netSalesNumber = netSalesNumber;
    }

    public BigDecimal getRoyalties() {
        return royalties;
    }

    public void setRoyalties(BigDecimal royalties) {
        this.royalties = royalties;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public BigDecimal getResultAmount() {
        return resultAmount;
    }

    public void setResultAmount(BigDecimal resultAmount) {
        this.resultAmount = resultAmount;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Integer getSaleGoodsNumber() {
        return saleGoodsNumber;
    }

    public void setSaleGoodsNumber(Integer saleGoodsNumber) {
        this.saleGoodsNumber = saleGoodsNumber;
    }

    public Integer getReturnOrderNumber() {
        return returnOrderNumber;
    }

    public void setReturnOrderNumber(Integer returnOrderNumber) {
        this.returnOrderNumber = returnOrderNumber;
    }

    public Integer getReturnGoodsNumber() {
        return returnGoodsNumber;
    }

    public void setReturnGoodsNumber(Integer returnGoodsNumber) {
        this.returnGoodsNumber = returnGoodsNumber;
    }
}
