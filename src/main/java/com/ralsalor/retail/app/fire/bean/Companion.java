/*
 * Holds the display fields of a companion plus a hasChosen flag for selection state. The four
 * constructors share id, companionType, activeStatus, name, mobile and hasChosen. Beyond those
 * they add, in turn, nothing, distributionShopId, distributionShopId with microShopId, or
 * maxMoney, and any field a constructor skips stays null. registerDate is set by no constructor
 * and is filled only through setRegisterDate.
 */
package com.ralsalor.retail.app.fire.bean;

/**
 *
 *	千城同行实体，字段不全，只作页面展示用
 */
public class Companion {
	int id;
	Short companionType;
	Short activeStatus;
	String name;
	String mobile;
	/**
	 * Set by every constructor and changed afterwards only through setHasChosen.
	 */
	boolean hasChosen;
	String registerDate;// 注册日期
    String distributionShopId;// 所属分销商id
	String microShopId; // 所属微店铺id
	/**
	 * An amount held as a String, so callers must parse it before comparing or adding; nothing
	 * here checks its format.
	 */
	String maxMoney;    //可开通的最大现金额
	public Companion(int id, Short companionType, Short activeStatus, String name, String mobile, boolean hasChosen) {
		this.id = id;
		this.companionType = companionType;
		this.activeStatus = activeStatus;
		this.name = name;
		this.mobile = mobile;
		this.hasChosen = hasChosen;
	}

    /**
     * The leading String distinguishes this overload from the first; microShopId and maxMoney stay
     * null.
     */
    public Companion(String distributionShopId, int id, Short companionType, Short activeStatus, String name, String mobile, boolean hasChosen) {
        this.distributionShopId = distributionShopId;
        this.id = id;
        this.companionType = companionType;
        this.activeStatus = activeStatus;
        this.name = name;
        this.mobile = mobile;
        this.hasChosen = hasChosen;
    }

	/**
	 * The two String ids come first, distributionShopId and then microShopId; swapping them
	 * compiles and is not detected.
	 */
	public Companion(String distributionShopId, String microShopId, int id, Short companionType, Short activeStatus, String name, String mobile, boolean hasChosen) {
        this.distributionShopId = distributionShopId;
        this.id = id;
        this.companionType = companionType;
        this.activeStatus = activeStatus;
        this.name = name;
        this.mobile = mobile;
        this.hasChosen = hasChosen;
		this.microShopId = microShopId;
    }

	/**
	 * Adds maxMoney at the end; both shop ids stay null.
	 */
	public Companion(int id, Short companionType, Short activeStatus, String name, String mobile, boolean hasChosen, String maxMoney) {
		this.id = id;
		this.companionType = companionType;
		this.activeStatus = activeStatus;
		this.name = name;
		this.mobile = mobile;
		this.hasChosen = hasChosen;
		this.maxMoney = maxMoney;
	}

    public String getDistributionShopId() {
        return distributionShopId;
    }

    public void setDistributionShopId(String distributionShopId) {
        this.distributionShopId = distributionShopId;
    }

	public String getMicroShopId() {
		return microShopId;
	}

	public void setMicroShopId(String microShopId) {
		this.microShopId = microShopId;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public String getMaxMoney() {
		return maxMoney;
	}

	public void setMaxMoney(String maxMoney) {
		this.maxMoney = maxMoney;
	}

	/**
	 * Named isHasChosen, so bean tools see the property as hasChosen.
	 */
	public boolean isHasChosen() {
		return hasChosen;
	}
	public void setHasChosen(boolean hasChosen) {
		this.hasChosen = hasChosen;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public Short getCompanionType() {
		return companionType;
	}
	public void setCompanionType(Short companionType) {
		this.companionType = companionType;
	}
	public Short getActiveStatus() {
		return activeStatus;
	}
	public void setActiveStatus(Short activeStatus) {
		this.activeStatus = activeStatus;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
