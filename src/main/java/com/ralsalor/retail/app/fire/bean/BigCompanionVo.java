/*
 * Carries one companion joined with its user account: login and identity data, rebate settings,
 * bound and distribution shop links, role, audit status and two balances. Both constructors fill
 * the same core fields, and only the first also takes password. Every field outside the
 * constructors starts null and is filled only through its setter: password2, status,
 * distributionShopId, companionType, joinDate, bindingShopName, roleName and both balances.
 * Accessors read and write fields directly with no checks, and lastVer is an Integer with two
 * setter overloads and an int getter.
 */
package com.ralsalor.retail.app.fire.bean;

import java.math.BigDecimal;

/**
 *
 *	千城用户和同行的关联VO
 */
public class BigCompanionVo {
    private Integer companionId;

    /**
     * The companion's own key is the Integer companionId; userId is a separate String key for the
     * linked user.
     */
    private String  userId;

    private String  mobile;

    private String  username;

    /**
     * Held as a Long apart from the record's Integer lastVer; the two are set independently and
     * never compared here.
     */
    private Long    userLastVer;

    private String  name;

    private Short   sex;

    /**
     * Set only by the first constructor; the second leaves it null, so such a record carries no
     * password unless setPassword is called.
     */
    private String  password;

    /**
     * No constructor takes it; it is only read and written through its accessors, and nothing here
     * compares it with password.
     */
    private String  password2;

    private Short   identityType;

    private String  identityNO;

    private String  email;

    private Short   rebatePattern;       // 需要返利的返利模式

    private Short   rebateType;          // 需要返利的返利类型

    /**
     * BigDecimal keeps the rate exact; its scale and range are not checked here.
     */
    private BigDecimal  rebateRate;        // 返利额比例

    private Short   hasBidingShop;       // 是否有绑定店铺  0为无 1为有

    private String  bindingShopId;       // 绑定的店铺的id

    private String  roleId;              // 角色id

    private Short   hasDistributionShop; // 是否有分销商店铺
    
    /**
     * No constructor sets it, so it stays null until setStatus is called.
     */
    private Short   status; // 审核的状态

    /**
     * Unlike its neighbours it has no private modifier, so code in this package can reach it
     * without the accessors; no constructor sets it.
     */
    String  distributionShopId;// 分销商店铺id

    private String  distributionShopName; // 分销商店铺名称

    private Integer lastVer;      // 上次修改版本

    private Short companionType;   // role类型
    
    /**
     * Held as a String, so no date parsing or ordering happens here; no constructor sets it.
     */
    private String joinDate; // 注册时间
    
    private String bindingShopName; // 绑定店铺名字
    
    private String roleName; // 角色名字
    
    /**
     * Neither balance is set by a constructor, so both stay null until their setters run, and
     * callers doing arithmetic must handle null.
     */
    private BigDecimal tempBalance; // 临时余额
    
    
    private BigDecimal formalBalance; // 激活余额

    /**
     * Takes twenty values in fixed order; several neighbours share a type (Short flags, String
     * ids), so swapped arguments compile silently, for example roleId passed where bindingShopId
     * belongs.
     */
    public BigCompanionVo(Integer companionId, String userId, String mobile, String username, Long userLastVer,
                          String name, Short sex, String password, Short identityType, String identityNO, String email, Short rebatePattern,
                          Short rebateType, BigDecimal rebateRate, Short hasBidingShop, String bindingShopId, String roleId, Short hasDistributionShop,
                          String distributionShopName, Integer lastVer){
        this.companionId = companionId;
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
     * Same order as the first constructor minus password, which is left null.
     */
    public BigCompanionVo(Integer companionId, String userId, String mobile, String username, Long userLastVer,
                          String name, Short sex, Short identityType, String identityNO, String email, Short rebatePattern,
                          Short rebateType, BigDecimal rebateRate, Short hasBidingShop, String bindingShopId, String roleId, Short hasDistributionShop,
                          String distributionShopName, Integer lastVer){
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
     * Boxed overload. A literal such as setLastVer(3) picks the int version below, while an
     * Integer variable picks this one; both store into the same Integer field, and passing null
     * here stores null.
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
     * Unboxes the Integer field, so it throws NullPointerException whenever lastVer is null, for
     * example after a constructor received null.
     */
    public int getLastVer() {
        return lastVer;
    }

    /**
     * The int is boxed on assignment, so after this call getLastVer cannot fail.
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
}
