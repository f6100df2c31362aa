/*
 * Gathers a shop's identity, location ids, contact, organisation, business hours and image upload
 * fields into one serializable object, alongside a list of AllShopVo shops and lists of supply and
 * image entries. Beyond the accessors, toAllShopVo copies seven identity fields into a new
 * AllShopVo, and logOut nulls six fields. The two methods cover different fields, so a copy made
 * after logOut still has shopType and parentId, while shopId, shopName, code, entityId and
 * shopEntityId come out null. Every list is held as the reference passed to its setter.
 */
package com.ralsalor.retail.member.data;

import com.ralsalor.retail.app.manage.data.MicroGoodsImageVo;
import com.ralsalor.retail.app.manage.data.PurchaseSupplyVo;
import java.io.Serializable;
import java.util.List;

public class ShopVo implements Serializable {
    /**
     * Fixed at 1, so serialized instances still read back after fields are added or removed; every
     * list element must itself be serializable, or writing the object fails.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show through this object.
     */
    private List<AllShopVo> shopList;
    private String shopName;
    private Integer cityId;
    private Integer countyId;
    private Integer provinceId;
    /**
     * One of the fields copied by toAllShopVo and cleared by logOut.
     */
    private String code;
    private String linkman;
    private String phone1;
    /**
     * An Integer code, stored as given; nothing here looks it up or checks it.
     */
    private Integer profession;
    private String address;
    /**
     * A String flag with no parsing or allowed values enforced here.
     */
    private String copyFlag;
    private String shopEntityId;
    private String orgId;
    /**
     * Held by reference, like the other list fields.
     */
    private List<PurchaseSupplyVo> purchaseSupplyVoList;
    private String appointCompany;
    private String orgName;
    private String introduce;
    /**
     * A Double, so decimal inputs such as 0.1 are kept only approximately.
     */
    private Double area;
    private String phone2;
    /**
     * startTime, endTime and businessTime are all plain text, with no check of format or order
     * between them.
     */
    private String startTime;
    private String endTime;
    private String fileName;
    private List<MicroGoodsImageVo> mainImageVoList;
    private String businessTime;
    /**
     * A Short code beside the file and fileName text fields; nothing here acts on it.
     */
    private Short fileOperate;
    private String file;
    /**
     * A primitive boolean, so it reads false until it is set, unlike the boxed fields, which read
     * null.
     */
    private boolean changePics;
    private String shopId;
    private Short shopType;
    private String entityId;
    private String attachmentId;
    /**
     * Copied into the AllShopVo by toAllShopVo but not cleared by logOut.
     */
    private String parentId;
    /**
     * Cleared by logOut but not copied by toAllShopVo, so an AllShopVo never carries it.
     */
    private String entityCode;

    public List<AllShopVo> getShopList() {
        return shopList;
    }

    public void setShopList(List<AllShopVo> shopList) {
        this.shopList = shopList;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCountyId() {
        return countyId;
    }

    public void setCountyId(Integer countyId) {
        this.countyId = countyId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public Integer getProfession() {
        return profession;
    }

    public void setProfession(Integer profession) {
        this.profession = profession;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCopyFlag() {
        return copyFlag;
    }

    public void setCopyFlag(String copyFlag) {
        this.copyFlag = copyFlag;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public List<PurchaseSupplyVo> getPurchaseSupplyVoList() {
        return purchaseSupplyVoList;
    }

    public void setPurchaseSupplyVoList(List<PurchaseSupplyVo> purchaseSupplyVoList) {
        this.purchaseSupplyVoList = purchaseSupplyVoList;
    }

    public String getAppointCompany() {
        return appointCompany;
    }

    public void setAppointCompany(String appointCompany) {
        this.appointCompany = appointCompany;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public List<MicroGoodsImageVo> getMainImageVoList() {
        return mainImageVoList;
    }

    public void setMainImageVoList(List<MicroGoodsImageVo> mainImageVoList) {
        this.mainImageVoList = mainImageVoList;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public Short getFileOperate() {
        return fileOperate;
    }

    public void setFileOperate(Short fileOperate) {
        this.fileOperate = fileOperate;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public boolean isChangePics() {
        return changePics;
    }

    public void setChangePics(boolean changePics) {
        this.changePics = changePics;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Short getShopType() {
        return shopType;
    }

    public void setShopType(Short shopType) {
        this.shopType = shopType;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public AllShopVo toAllShopVo() {
        // A fresh AllShopVo is built each call, so later setter calls on this ShopVo do not change
        // a copy already returned; the String and Short values are shared, but both types are
        // immutable.
        AllShopVo shop = new AllShopVo();
        shop.setShopId(shopId);
        shop.setShopName(shopName);
        shop.setCode(code);
        shop.setShopType(shopType);
        shop.setParentId(parentId);
        shop.setEntityId(entityId);
        shop.setShopEntityId(shopEntityId);
        return shop;
    }

    /**
     * Forgets the shop of the session that ends.
     */
    public void logOut() {
        // Only these six identity fields are cleared; shopType, parentId, orgId, the lists and all
        // other fields keep their values, and calling this twice has the same effect as once.
        shopId = null;
        shopName = null;
        code = null;
        entityId = null;
        entityCode = null;
        shopEntityId = null;
    }
}
