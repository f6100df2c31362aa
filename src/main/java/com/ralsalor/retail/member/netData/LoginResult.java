package com.ralsalor.retail.member.netData;

public class LoginResult extends BaseResult {
    private Integer industryKind;
    private Integer entityModel;
    private String shop;
    private String organization;
    private String user;
    private String jsessionId;
    private String userActionMap;
    private String fatherOrgId;
    private String entityId;
    private String shopBindFlg;
    private String isBigCompanion;
    private String companionId;
    private String hasDistributionShop;
    private Integer isNeedAddInfo;
    private String token;

    public Integer getIndustryKind() {
        return industryKind;
    }

    public void setIndustryKind(Integer industryKind) {
        this.industryKind = industryKind;
    }

    public Integer getEntityModel() {
        return entityModel;
    }

    public void setEntityModel(Integer entityModel) {
        this.entityModel = entityModel;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getJsessionId() {
        return jsessionId;
    }

    public void setJsessionId(String jsessionId) {
        this.jsessionId = jsessionId;
    }

    public String getUserActionMap() {
        return userActionMap;
    }

    public void setUserActionMap(String userActionMap) {
        this.userActionMap = userActionMap;
    }

    public String getFatherOrgId() {
        return fatherOrgId;
    }

    public void setFatherOrgId(String fatherOrgId) {
        this.fatherOrgId = fatherOrgId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getShopBindFlg() {
        return shopBindFlg;
    }

    public void setShopBindFlg(String shopBindFlg) {
        this.shopBindFlg = shopBindFlg;
    }

    public String getIsBigCompanion() {
        return isBigCompanion;
    }

    public void setIsBigCompanion(String isBigCompanion) {
        this.isBigCompanion = isBigCompanion;
    }

    public String getCompanionId() {
        return companionId;
    }

    public void setCompanionId(String companionId) {
        this.companionId = companionId;
    }

    public String getHasDistributionShop() {
        return hasDistributionShop;
    }

    public void setHasDistributionShop(String hasDistributionShop) {
        this.hasDistributionShop = hasDistributionShop;
    }

    public Integer getIsNeedAddInfo() {
        return isNeedAddInfo;
    }

    public void setIsNeedAddInfo(Integer isNeedAddInfo) {
        this.isNeedAddInfo = isNeedAddInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
