/*
 * Carries one partner's account, identity, rebate settings, bound shop and balance fields between
 * layers, extending BaseRemoteBo. Two constructors fill overlapping subsets: the long one also
 * takes smallCompanionId and password, and the shorter one leaves both null. Fields outside either
 * constructor, such as status, roleName, the balances, joinDate, password2 and distributionShopId,
 * start null and are set only through setters. lastVer has both Integer and int setters but an int
 * getter, so it must be non-null before it is read.
 */
package com.ralsalor.retail.app.fire.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;

/*
个人合伙人实体类
 */
public class BigCompanionVo extends BaseRemoteBo {
    /**
     * companionId and smallCompanionId are boxed Integers and can be null; the second constructor
     * never assigns smallCompanionId.
     */
    private Integer companionId;
    private Integer smallCompanionId;
    private String userId;
    private String mobile;
    private String username;
    /**
     * userLastVer is a Long while lastVer is an Integer; the two version values are kept
     * separately and neither constructor derives one from the other.
     */
    private Long userLastVer;

    private String name;
    private Short sex;
    /**
     * password is assigned only by the first constructor or setPassword, and password2 by no
     * constructor, so password2 is null until setPassword2 runs.
     */
    private String password;
    private String password2;
    private Short identityType;
    private String identityNO;
    private String email;
    private Short rebatePattern;
    private Short rebateType;
    /**
     * rebateRate is a BigDecimal and keeps its scale, so new BigDecimal("0.05") and new
     * BigDecimal("0.050") are equal under compareTo but not under equals.
     */
    private BigDecimal rebateRate;
    private Short hasBidingShop;
    private String bindingShopId;

    private String roleId;
    private Short hasDistributionShop;
    private String distributionShopName;
    private Integer lastVer;
    private Short companionType;
    private String joinDate;
    private String bindingShopName;
    private String roleName;
    /**
     * tempBalance and formalBalance stay null until their setters are called, since neither
     * constructor takes them; check for null before arithmetic.
     */
    private BigDecimal tempBalance;
    private BigDecimal formalBalance;
    private Short roleType;
    private Short status;

    private String distributionShopId;

    /**
     * Argument order must match exactly: many neighbouring parameters share a type (Short,
     * String), so a swapped pair such as rebatePattern and rebateType compiles without error.
     */
    public BigCompanionVo(Integer companionId, Integer smallCompanionId, String userId,
                          String mobile, String username, Long userLastVer, String name, Short sex,
                          String password, Short identityType, String identityNO, String email, Short rebatePattern,
                          Short rebateType, BigDecimal rebateRate, Short hasBidingShop, String bindingShopId, String roleId,
                          Short hasDistributionShop, String distributionShopName, Integer lastVer) {
        this.companionId = companionId;
        this.smallCompanionId = smallCompanionId;
        this.userId = userId;
        this.mobile = mobile;
        this.username = username;
        this.userLastVer = userLastVer;
        this.name = name;
        this.sex = sex;
        this.password = password;
        this.identityType = identityType;
        this.identityNO = identityNO;
        this.email = email;
        this.rebatePattern = rebatePattern;
        this.rebateType = rebateType;
        this.rebateRate = rebateRate;
        this.hasBidingShop = hasBidingShop;
        this.bindingShopId = bindingShopId;
        this.roleId = roleId;
        this.hasDistributionShop = hasDistributionShop;
        this.distributionShopName = distributionShopName;
        this.lastVer = lastVer;
    }

    /**
     * Same as the full constructor without smallCompanionId and password, which therefore remain
     * null.
     */
    public BigCompanionVo(Integer companionId,String userId,
                          String mobile, String username, Long userLastVer, String name, Short sex,
                           Short identityType, String identityNO, String email, Short rebatePattern,
                          Short rebateType, BigDecimal rebateRate, Short hasBidingShop, String bindingShopId, String roleId,
                          Short hasDistributionShop, String distributionShopName, Integer lastVer) {
        this.companionId = companionId;
        this.userId = userId;
        this.mobile = mobile;
        this.username = username;
        this.userLastVer = userLastVer;
        this.name = name;
        this.sex = sex;
        this.identityType = identityType;
        this.identityNO = identityNO;
        this.email = email;
        this.rebatePattern = rebatePattern;
        this.rebateType = rebateType;
        this.rebateRate = rebateRate;
        this.hasBidingShop = hasBidingShop;
        this.bindingShopId = bindingShopId;
        this.roleId = roleId;
        this.hasDistributionShop = hasDistributionShop;
        this.distributionShopName = distributionShopName;
        this.lastVer = lastVer;
    }

    public String getDistributionShopId() {
        return distributionShopId;
    }

    public void setDistributionShopId(String distributionShopId) {
        this.distributionShopId = distributionShopId;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    /**
     * With both setLastVer(Integer) and setLastVer(int), a call such as setLastVer(3) binds to the
     * int overload, while setLastVer(null) or an Integer variable binds to this one.
     */
    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }

    public Integer getCompanionId() {
        return companionId;
    }

    public void setCompanionId(Integer companionId) {
        this.companionId = companionId;
    }

    public Integer getSmallCompanionId() {
        return smallCompanionId;
    }

    public void setSmallCompanionId(Integer smallCompanionId) {
        this.smallCompanionId = smallCompanionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getUserLastVer() {
        return userLastVer;
    }

    public void setUserLastVer(Long userLastVer) {
        this.userLastVer = userLastVer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Short getSex() {
        return sex;
    }

    public void setSex(Short sex) {
        this.sex = sex;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

    public Short getIdentityType() {
        return identityType;
    }

    public void setIdentityType(Short identityType) {
        this.identityType = identityType;
    }

    public String getIdentityNO() {
        return identityNO;
    }

    public void setIdentityNO(String identityNO) {
        this.identityNO = identityNO;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Short getRebatePattern() {
        return rebatePattern;
    }

    public void setRebatePattern(Short rebatePattern) {
        this.rebatePattern = rebatePattern;
    }

    public Short getRebateType() {
        return rebateType;
    }

    public void setRebateType(Short rebateType) {
        this.rebateType = rebateType;
    }

    public BigDecimal getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(BigDecimal rebateRate) {
        this.rebateRate = rebateRate;
    }

    public Short getHasBidingShop() {
        return hasBidingShop;
    }

    public void setHasBidingShop(Short hasBidingShop) {
        this.hasBidingShop = hasBidingShop;
    }

    public String getBindingShopId() {
        return bindingShopId;
    }

    public void setBindingShopId(String bindingShopId) {
        this.bindingShopId = bindingShopId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public Short getHasDistributionShop() {
        return hasDistributionShop;
    }

    public void setHasDistributionShop(Short hasDistributionShop) {
        this.hasDistributionShop = hasDistributionShop;
    }

    public String getDistributionShopName() {
        return distributionShopName;
    }

    public void setDistributionShopName(String distributionShopName) {
        this.distributionShopName = distributionShopName;
    }

    /**
     * Auto-unboxes the Integer field, so if lastVer is null (a constructor received null and no
     * setter ran since) this throws NullPointerException.
     */
    public int getLastVer() {
        return lastVer;
    }

    /**
     * Autoboxes the int into the Integer field; every int value is accepted and no range check is
     * made.
     */
    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    public Short getCompanionType() {
        return companionType;
    }

    public void setCompanionType(Short companionType) {
        this.companionType = companionType;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public String getBindingShopName() {
        return bindingShopName;
    }

    public void setBindingShopName(String bindingShopName) {
        this.bindingShopName = bindingShopName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public BigDecimal getTempBalance() {
        return tempBalance;
    }

    public void setTempBalance(BigDecimal tempBalance) {
        this.tempBalance = tempBalance;
    }

    public BigDecimal getFormalBalance() {
        return formalBalance;
    }

    public void setFormalBalance(BigDecimal formalBalance) {
        this.formalBalance = formalBalance;
    }

    public Short getRoleType() {
        return roleType;
    }

    public void setRoleType(Short roleType) {
        this.roleType = roleType;
    }
}
