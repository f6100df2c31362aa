/*
 * Holds one record: wareHouseId, name and code; orgId and orgName; an address with provinceId,
 * cityId and countryId; linkMan, mobile and phone contacts; a supply type name and value; an
 * asSupplyCode; three Byte flags; and an Integer lastVer. The 19-argument constructor sets every
 * field, in an order that differs from declaration order. The no-argument constructor leaves all
 * fields null for filling through setters.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class WareHouseVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String wareHouseId;
    private String wareHouseName;
    private String orgName;
    private String wareHouseCode;
    private String orgId;
    private String address;
    private String linkMan;
    /**
     * mobile and phone are separate contact strings; either may be set without the other.
     */
    private String mobile;
    private String phone;
    /**
     * supplyTypeName and supplyTypeVal are independent strings, and nothing here keeps the name
     * consistent with the value.
     */
    private String supplyTypeName;
    private String asSupplyCode;
    private String provinceId;
    private String cityId;
    private String countryId;
    /**
     * supplyFlg, rent and shopFlg are Byte wrappers: null is allowed, and any value from -128 to
     * 127 is stored unchecked.
     */
    private Byte supplyFlg;
    /**
     * An Integer that stays null until set by the setter or the full constructor.
     */
    private Integer lastVer;
    private String supplyTypeVal;
    private Byte rent;
    private Byte shopFlg;

    public WareHouseVo() {
    }

    /**
     * Parameters come in this order: ids, names and org first, then region ids, address and
     * contacts, then lastVer, supply type name and value, the three flags, and asSupplyCode last.
     * Most neighbouring parameters are Strings and the three Byte flags sit together, so a swapped
     * argument compiles silently. For example, passing flags in field order (supplyFlg, rent,
     * shopFlg) into these slots (rent, shopFlg, supplyFlg) stores the supplyFlg value in rent.
     */
    public WareHouseVo(String wareHouseId, String wareHouseName, String wareHouseCode, String orgId, String orgName, String provinceId, String cityId, String countryId, String address, String linkMan, String mobile, String phone, Integer lastVer, String supplyTypeName, String supplyTypeVal, Byte rent, Byte shopFlg, Byte supplyFlg, String asSupplyCode) {
        this.wareHouseId = wareHouseId;
        this.wareHouseName = wareHouseName;
        this.wareHouseCode = wareHouseCode;
        this.orgId = orgId;
        this.orgName = orgName;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.countryId = countryId;
        this.address = address;
        this.linkMan = linkMan;
        this.mobile = mobile;
        this.phone = phone;
        this.lastVer = lastVer;
        this.supplyTypeName = supplyTypeName;
        this.supplyTypeVal = supplyTypeVal;
        this.rent = rent;
        this.shopFlg = shopFlg;
        this.supplyFlg = supplyFlg;
        this.asSupplyCode = asSupplyCode;
    }

    public String getWareHouseId() {
        return wareHouseId;
    }

    public void setWareHouseId(String wareHouseId) {
        this.wareHouseId = wareHouseId;
    }

    public String getWareHouseName() {
        return wareHouseName;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getWareHouseCode() {
        return wareHouseCode;
    }

    public void setWareHouseCode(String wareHouseCode) {
        this.wareHouseCode = wareHouseCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSupplyTypeName() {
        return supplyTypeName;
    }

    public void setSupplyTypeName(String supplyTypeName) {
        this.supplyTypeName = supplyTypeName;
    }

    public String getAsSupplyCode() {
        return asSupplyCode;
    }

    public void setAsSupplyCode(String asSupplyCode) {
        this.asSupplyCode = asSupplyCode;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public Byte getSupplyFlg() {
        return supplyFlg;
    }

    public void setSupplyFlg(Byte supplyFlg) {
        this.supplyFlg = supplyFlg;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }

    public String getSupplyTypeVal() {
        return supplyTypeVal;
    }

    public void setSupplyTypeVal(String supplyTypeVal) {
        this.supplyTypeVal = supplyTypeVal;
    }

    public Byte getRent() {
        return rent;
    }

    public void setRent(Byte rent) {
        this.rent = rent;
    }

    public Byte getShopFlg() {
        return shopFlg;
    }

    public void setShopFlg(Byte shopFlg) {
        this.shopFlg = shopFlg;
    }
}
