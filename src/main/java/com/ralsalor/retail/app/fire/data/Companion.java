/*
 * Represents one selectable partner entry with an id, type, status, name, mobile and chosen flag,
 * plus an optional money limit, register date and shop ids. Four constructors share the core six
 * values and differ in which of distributionShopId, microShopId or maxMoney they also set.
 * Whatever a constructor skips stays null until a setter runs.
 */
package com.ralsalor.retail.app.fire.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class Companion extends BaseRemoteBo {
    /**
     * id is a primitive int, so it defaults to 0 and cannot be null, while companionType and
     * activeStatus can.
     */
    int id;
    Short companionType;
    Short activeStatus;
    String name;
    String mobile;
    /**
     * maxMoney is kept as a String rather than a number, so any formatting or parsing is left to
     * callers.
     */
    String maxMoney;
    /**
     * hasChosen is a primitive boolean, read through isHasChosen following the is-prefix
     * convention for boolean getters.
     */
    boolean hasChosen;
    String registerDate;
    String distributionShopId;
    String microShopId;

    public Companion(int id, Short companionType, Short activeStatus, String name, String mobile, boolean hasChosen) {
        this.id = id;
        this.companionType = companionType;
        this.activeStatus = activeStatus;
        this.name = name;
        this.mobile = mobile;
        this.hasChosen = hasChosen;
    }

    /**
     * This form sets distributionShopId only; the next one adds microShopId as its second
     * argument. Both are Strings, so swapping them at a call site compiles silently.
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


    public Companion(String distributionShopId,String microShopId, int id, Short companionType, Short activeStatus, String name, String mobile, boolean hasChosen) {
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
     * Sets maxMoney as the last argument but leaves both shop ids null; registerDate is set by no
     * constructor, only by setRegisterDate.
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
