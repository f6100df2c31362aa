/*
 * Holds thirty-seven fields, each with a plain getter and setter and no checks. Many values come
 * as a name and a code kept in separate fields, such as bankName and bankCode, or city and cityId.
 * Each setter writes only its own field, so callers must set both halves of a pair to keep them
 * matching. accountType and shopKind are Integer, auditImgVos is a List, and every other field is
 * a String.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class PaymentAccAuditAttrVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shopName;
    private String shopKindName;
    /**
     * merchantType and merchantTypeName are kept apart, like shopKind and shopKindName, and no
     * method here maps one to the other.
     */
    private String merchantType;
    private String merchantTypeName;
    /**
     * shopPhone, linkTel, corporationLinkTel and accountMobile are separate Strings. None is
     * checked for format or copied from another.
     */
    private String shopPhone;
    private String linkName;
    private String linkTel;
    private String abbreviation;
    /**
     * province, city and district each have a matching id field further down. Those ids are
     * Strings here, unlike the Integer ids in OrganizationVo and ProvinceVo.
     */
    private String province;
    private String city;
    private String address;
    private String corporationName;
    private String corporationLinkTel;
    /**
     * certificateType and certificateNum are independent of idType and idNumber, and this class
     * neither copies nor checks one pair against the other.
     */
    private String certificateType;
    private String certificateNum;
    /**
     * Boxed, so it reads null until it is set, and unboxing it at that point throws
     * NullPointerException.
     */
    private Integer accountType;
    private String accountName;
    private String bankName;
    private String bankProvince;
    private String bankCity;
    private String bankSubName;
    /**
     * Held as a String, so the value is kept exactly as set, leading zeros included, and its
     * format is never checked here.
     */
    private String accountNumber;
    private String accountMobile;
    private String creditCode;
    /**
     * licenseName and creditCode are plain Strings with no link to corporationName or shopName in
     * this class.
     */
    private String licenseName;
    private String idType;
    private String idNumber;
    /**
     * The List is stored and returned by reference, so adding to the List a caller got from the
     * getter changes this object's List.
     */
    private List<AuditImgVo> auditImgVos;
    /**
     * Pairs with shopKindName above, and setting the number leaves the name as it was.
     */
    private Integer shopKind;
    /**
     * The four bank code fields match bankName, bankSubName, bankProvince and bankCity by name
     * only; no code here ties them together.
     */
    private String bankCode;
    private String bankSubCode;
    private String bankProvinceCode;
    private String bankCityCode;
    /**
     * String ids, so moving them to or from the Integer ids in OrganizationVo needs parsing or
     * toString. Integer.parseInt throws NumberFormatException on non-numeric text or null.
     */
    private String provinceId;
    private String cityId;
    /**
     * district and districtId close the province, city and district chain, and like the other
     * pairs neither is derived from the other.
     */
    private String district;
    private String districtId;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopKindName() {
        return shopKindName;
    }

    public void setShopKindName(String shopKindName) {
        this.shopKindName = shopKindName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getMerchantTypeName() {
        return merchantTypeName;
    }

    public void setMerchantTypeName(String merchantTypeName) {
        this.merchantTypeName = merchantTypeName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getCorporationLinkTel() {
        return corporationLinkTel;
    }

    public void setCorporationLinkTel(String corporationLinkTel) {
        this.corporationLinkTel = corporationLinkTel;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public void setCertificateNum(String certificateNum) {
        this.certificateNum = certificateNum;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankSubName() {
        return bankSubName;
    }

    public void setBankSubName(String bankSubName) {
        this.bankSubName = bankSubName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountMobile() {
        return accountMobile;
    }

    public void setAccountMobile(String accountMobile) {
        this.accountMobile = accountMobile;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public List<AuditImgVo> getAuditImgVos() {
        return auditImgVos;
    }

    public void setAuditImgVos(List<AuditImgVo> auditImgVos) {
        this.auditImgVos = auditImgVos;
    }

    public Integer getShopKind() {
        return shopKind;
    }

    public void setShopKind(Integer shopKind) {
        this.shopKind = shopKind;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankSubCode() {
        return bankSubCode;
    }

    public void setBankSubCode(String bankSubCode) {
        this.bankSubCode = bankSubCode;
    }

    public String getBankProvinceCode() {
        return bankProvinceCode;
    }

    public void setBankProvinceCode(String bankProvinceCode) {
        this.bankProvinceCode = bankProvinceCode;
    }

    public String getBankCityCode() {
        return bankCityCode;
    }

    public void setBankCityCode(String bankCityCode) {
        this.bankCityCode = bankCityCode;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
