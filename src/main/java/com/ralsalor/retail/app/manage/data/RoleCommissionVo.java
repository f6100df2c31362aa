/*
 * Holds the commission setting for one role in a shop: whether it earns commission, how it is
 * computed, and the ratio or fixed amount used. The flags isCommission, commissionType and
 * roleType are Short and start null, as do both amounts, so readers must check for null before
 * unboxing. clone gives a separate copy that callers can edit freely.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class RoleCommissionVo implements Serializable {
    private static final long serialVersionUID = 2754890663989631079L;
    private String            id;                                     // 主键
    private String            entityId;
    private String            shopId;                                 // 所属门店
    private String            roleId;                                 // 角色主键
    private String            roleName;                               // 角色名称
    private Short             isCommission;                           // 是否有提成
    private Short             commissionType;                         // 提成类型 按提成类型提成
    private BigDecimal        commissionRatio;                        // 提成比例 - 按比例提成
    private BigDecimal        commissionPrice;                        // 提成金额 -
                                                                       // 按固定金额提成
    private String            operateType;                            // 操作类型 -
                                                                       // 设置-Set
    private Short roleType;

    public String getId() {
	return id;
    }

    public void setId(String id) {
	this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getShopId() {
	return shopId;
    }

    public void setShopId(String shopId) {
	this.shopId = shopId;
    }

    public String getRoleId() {
	return roleId;
    }

    public void setRoleId(String roleId) {
	this.roleId = roleId;
    }

    public String getRoleName() {
	return roleName;
    }

    public void setRoleName(String roleName) {
	this.roleName = roleName;
    }

    /**
     * Returns the Short as stored; comparing it with == against another Short compares references,
     * so use equals or shortValue when checking the flag.
     */
    public Short getIsCommission() {
	return isCommission;
    }

    public void setIsCommission(Short isCommission) {
	this.isCommission = isCommission;
    }

    public Short getCommissionType() {
	return commissionType;
    }

    public void setCommissionType(Short commissionType) {
	this.commissionType = commissionType;
    }

    /**
     * Ratio and price are both kept whatever commissionType holds; nothing here clears the one the
     * type does not use.
     */
    public BigDecimal getCommissionRatio() {
	return commissionRatio;
    }

    public void setCommissionRatio(BigDecimal commissionRatio) {
	this.commissionRatio = commissionRatio;
    }

    public BigDecimal getCommissionPrice() {
	return commissionPrice;
    }

    public void setCommissionPrice(BigDecimal commissionPrice) {
	this.commissionPrice = commissionPrice;
    }

    public String getOperateType() {
	return operateType;
    }

    /**
     * operateType has no default here, unlike RoleCommissionDetailVo where it starts empty, so it
     * is null until set.
     */
    public void setOperateType(String operateType) {
	this.operateType = operateType;
    }

    public Short getRoleType() {
        return roleType;
    }

    public void setRoleType(Short roleType) {
        this.roleType = roleType;
    }

    /**
     * Copies all eleven instance fields one by one through the constructor, so a field added to
     * the class stays at its default in copies unless a line is added here; the body throws
     * nothing despite the declared exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
	RoleCommissionVo vo = new RoleCommissionVo();
	vo.id = this.id;
	vo.entityId = this.entityId;
	vo.shopId = this.shopId;
	vo.roleId = this.roleId;
	vo.roleName = this.roleName;
	vo.isCommission = this.isCommission;
	vo.commissionType = this.commissionType;
	vo.commissionRatio = this.commissionRatio;
	vo.commissionPrice = this.commissionPrice;
	vo.operateType = this.operateType;
	vo.roleType = this.roleType;
	return vo;
    }

}
