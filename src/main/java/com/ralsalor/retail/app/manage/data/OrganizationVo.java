package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class OrganizationVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer cityId;
    private Integer countyId;
    private Integer provinceId;
    private String name;
    private String linkman;
    private String mobile;
    private Integer code;
    private String id;
    private String parentId;
    private List<PurchaseSupplyVo> purchaseSupplyVoList;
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
    private Integer sonCount;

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

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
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
}
