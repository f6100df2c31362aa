/*
 * Holds twenty-five fields and can also build an AllShopVo and wipe itself. toAllShopVo copies
 * seven of the fields into a new AllShopVo. logOut sets every instance field back to null, so a
 * later toAllShopVo call yields a shop whose copied fields are all null. Nothing stops the setters
 * from filling the object again after logOut.
 */
package com.ralsalor.retail.app.manage.data;

import com.ralsalor.retail.member.data.AllShopVo;
import java.io.Serializable;
import java.util.List;

public class OrganizationVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The three region ids are Integer here, while PaymentAccAuditAttrVo keeps its provinceId and
     * cityId as String.
     */
    private Integer cityId;
    private Integer countyId;
    private Integer provinceId;
    private String name;
    private String linkman;
    private String mobile;
    private String code;
    private String id;
    /**
     * parentId and parentName are independent fields, so setting one does not update the other.
     * toAllShopVo carries over only parentId.
     */
    private String parentId;
    /**
     * The getter and setter pass this List by reference, so changes made through either one show
     * up here as well.
     */
    private List<PurchaseSupplyVo> purchaseSupplyVoList;
    /**
     * Passed unchanged to the shop type in toAllShopVo.
     */
    private Short type;
    private String tel;
    private String parentName;
    private Integer joinMode;
    private String address;
    private String fileName;
    private String allowSupply;
    private String appointCompany;
    private Short fileOperate;
    private String file;
    /**
     * Boxed, so it reads null rather than 0 until it is set, and again after logOut.
     */
    private Integer sonCount;
    private String entityId;
    private String attachmentId;
    /**
     * Copied as is into the shop by toAllShopVo and never built from parentId here.
     */
    private String hierarchyCode;
    private String brandId;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<PurchaseSupplyVo> getPurchaseSupplyVoList() {
        return purchaseSupplyVoList;
    }

    public void setPurchaseSupplyVoList(List<PurchaseSupplyVo> purchaseSupplyVoList) {
        this.purchaseSupplyVoList = purchaseSupplyVoList;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public Integer getJoinMode() {
        return joinMode;
    }

    public void setJoinMode(Integer joinMode) {
        this.joinMode = joinMode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAllowSupply() {
        return allowSupply;
    }

    public void setAllowSupply(String allowSupply) {
        this.allowSupply = allowSupply;
    }

    public String getAppointCompany() {
        return appointCompany;
    }

    public void setAppointCompany(String appointCompany) {
        this.appointCompany = appointCompany;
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

    public Integer getSonCount() {
        return sonCount;
    }

    public void setSonCount(Integer sonCount) {
        this.sonCount = sonCount;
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

    public String getHierarchyCode() {
        return hierarchyCode;
    }

    public void setHierarchyCode(String hierarchyCode) {
        this.hierarchyCode = hierarchyCode;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * 把机构转成门店列表里的一项。
     */
    public AllShopVo toAllShopVo() {
        // Each call builds a new AllShopVo. Only id, name, code, type, parentId, hierarchyCode and
        // entityId are carried over, with id becoming the shop id and name the shop name. Every
        // other field of this object is left out.
        AllShopVo shop = new AllShopVo();
        shop.setShopId(id);
        shop.setShopName(name);
        shop.setCode(code);
        shop.setShopType(type);
        shop.setParentId(parentId);
        shop.setHierarchyCode(hierarchyCode);
        shop.setEntityId(entityId);
        return shop;
    }

    /**
     * 退出登录时清空这份信息。
     */
    public void logOut() {
        // Every instance field is listed here. A field added to the class must be added here too,
        // or its value will survive logout.
        cityId = null;
        countyId = null;
        provinceId = null;
        name = null;
        linkman = null;
        mobile = null;
        code = null;
        id = null;
        parentId = null;
        // Drops only this reference without clearing the List itself, so any other holder of that
        // List still sees its items.
        purchaseSupplyVoList = null;
        type = null;
        tel = null;
        parentName = null;
        joinMode = null;
        address = null;
        fileName = null;
        allowSupply = null;
        appointCompany = null;
        fileOperate = null;
        file = null;
        sonCount = null;
        entityId = null;
        attachmentId = null;
        hierarchyCode = null;
        brandId = null;
    }
}
