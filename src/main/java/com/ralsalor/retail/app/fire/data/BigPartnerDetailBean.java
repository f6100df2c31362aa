/*
 * Holds a partner's detail view as flat values: contact and identity fields, return settings, two
 * balances and shop flags. All of them are filled by the single constructor and afterwards read or
 * replaced through setters. Numeric fields are primitives, so they default to 0 and can never be
 * null, unlike the boxed fields in the neighbouring classes.
 */
package com.ralsalor.retail.app.fire.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class BigPartnerDetailBean extends BaseRemoteBo {
    private String phone;
    private String username;
    private String name;
    /**
     * gender, paperType, returnMode, returnType, shopCharacter and the shop flags are plain ints
     * whose meaning comes from the caller; nothing here checks their range.
     */
    private int gender;
    private int paperType;
    private String paperNumber;
    private String mail;
    //又名，好友类型
    private String friendType;
    private int returnMode;
    private int returnType;
    /**
     * maxCommision is an int, so a fractional limit such as 12.5 cannot be held and must be
     * truncated or rounded by the caller before construction.
     */
    private  int maxCommision;
    /**
     * time is kept as a String, so its format is whatever the caller supplies and no parsing
     * happens here.
     */
    private String time;
    /**
     * regularBalance and tempBalance are floats holding binary approximations; 0.1f widened to
     * double reads 0.10000000149011612, which matters when these are summed or compared for
     * equality.
     */
    private float regularBalance;
    private float tempBalance;
    /**
     * hasShop and microShop sit beside shopName and microShopName, but nothing here links them, so
     * a name is stored even when its flag is 0.
     */
    private int hasShop;
    private String shopName;
    private int shopCharacter;
    private int microShop;
    private String microShopName;

    /**
     * Requires all nineteen values in order; with many adjacent int and String parameters a
     * swapped pair still compiles, so check argument order at each call site.
     */
    public BigPartnerDetailBean(String phone, String username, String name, int gender, int paperType, String paperNumber,
                                String mail, String friendType, int returnMode, int returnType, int maxCommision, String time,
                                float regularBalance, float tempBalance, int hasShop, String shopName, int shopCharacter,
                                int microShop, String microShopName) {
        this.phone = phone;
        this.username = username;
        this.name = name;
        this.gender = gender;
        this.paperType = paperType;
        this.paperNumber = paperNumber;
        this.mail = mail;
        this.friendType = friendType;
        this.returnMode = returnMode;
        this.returnType = returnType;
        this.maxCommision = maxCommision;
        this.time = time;
        this.regularBalance = regularBalance;
        this.tempBalance = tempBalance;
        this.hasShop = hasShop;
        this.shopName = shopName;
        this.shopCharacter = shopCharacter;
        this.microShop = microShop;
        this.microShopName = microShopName;
    }

    public String getFriendType() {
        return friendType;
    }

    public void setFriendType(String friendType) {
        this.friendType = friendType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public String getPaperNumber() {
        return paperNumber;
    }

    public void setPaperNumber(String paperNumber) {
        this.paperNumber = paperNumber;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public int getReturnMode() {
        return returnMode;
    }

    public void setReturnMode(int returnMode) {
        this.returnMode = returnMode;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getMaxCommision() {
        return maxCommision;
    }

    public void setMaxCommision(int maxCommision) {
        this.maxCommision = maxCommision;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getRegularBalance() {
        return regularBalance;
    }

    public void setRegularBalance(float regularBalance) {
        this.regularBalance = regularBalance;
    }

    public float getTempBalance() {
        return tempBalance;
    }

    public void setTempBalance(float tempBalance) {
        this.tempBalance = tempBalance;
    }

    public int getHasShop() {
        return hasShop;
    }

    public void setHasShop(int hasShop) {
        this.hasShop = hasShop;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopCharacter() {
        return shopCharacter;
    }

    public void setShopCharacter(int shopCharacter) {
        this.shopCharacter = shopCharacter;
    }

    public int getMicroShop() {
        return microShop;
    }

    public void setMicroShop(int microShop) {
        this.microShop = microShop;
    }

    public String getMicroShopName() {
        return microShopName;
    }

    public void setMicroShopName(String microShopName) {
        this.microShopName = microShopName;
    }
}
