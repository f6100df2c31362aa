/*
 * Holds the data returned by a login as one mutable bean. It carries nested shop, organization and
 * user objects, session and token strings, a map of String keys to Object values, and several
 * numeric and flag fields. Every field is a nullable reference and every accessor only stores or
 * returns it, so whatever fills the object decides which values are present.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.app.manage.data.OrganizationVo;
import com.ralsalor.retail.app.manage.global.UserInfo;
import com.ralsalor.retail.member.data.ShopVo;
import java.util.Map;

public class LoginResult extends BaseResult {
    /**
     * industryKind and entityModel are Integers whose values this class does not restrict;
     * unboxing either when unset throws NullPointerException.
     */
    private Integer industryKind;
    private Integer entityModel;
    /**
     * The nested ShopVo, OrganizationVo and UserInfo objects are held by reference, so changes
     * made through getShop() and the other getters alter the same instances.
     */
    private ShopVo shop;
    private OrganizationVo organization;
    private UserInfo user;
    /**
     * jsessionId and token are separate Strings, and setting one does not set the other.
     */
    private String jsessionId;
    /**
     * Values come back as Object, so readers must cast. A cast to the wrong type throws
     * ClassCastException, and a missing key gives null from Map.get.
     */
    private Map<String, Object> userActionMap;
    private String fatherOrgId;
    private String entityId;
    /**
     * Boolean with a get-prefixed accessor; null means never set and is distinct from false.
     */
    private Boolean shopBindFlg;
    /**
     * isBigCompanion, hasDistributionShop and weChatStatus are Shorts. Comparing two of them with
     * == compares references, which matches equal values only inside the boxing cache range
     * -128..127, so equals or unboxing is needed.
     */
    private Short isBigCompanion;
    /**
     * companionId is an Integer, while the other identifiers in this class are Strings.
     */
    private Integer companionId;
    private Short hasDistributionShop;
    private Integer isNeedAddInfo;
    private String token;
    private Short weChatStatus;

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

    public ShopVo getShop() {
        return shop;
    }

    public void setShop(ShopVo shop) {
        this.shop = shop;
    }

    public OrganizationVo getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationVo organization) {
        this.organization = organization;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public String getJsessionId() {
        return jsessionId;
    }

    public void setJsessionId(String jsessionId) {
        this.jsessionId = jsessionId;
    }

    public Map<String, Object> getUserActionMap() {
        return userActionMap;
    }

    public void setUserActionMap(Map<String, Object> userActionMap) {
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

    public Boolean getShopBindFlg() {
        return shopBindFlg;
    }

    public void setShopBindFlg(Boolean shopBindFlg) {
        this.shopBindFlg = shopBindFlg;
    }

    public Short getIsBigCompanion() {
        return isBigCompanion;
    }

    public void setIsBigCompanion(Short isBigCompanion) {
        this.isBigCompanion = isBigCompanion;
    }

    public Integer getCompanionId() {
        return companionId;
    }

    public void setCompanionId(Integer companionId) {
        this.companionId = companionId;
    }

    public Short getHasDistributionShop() {
        return hasDistributionShop;
    }

    public void setHasDistributionShop(Short hasDistributionShop) {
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

    public Short getWeChatStatus() {
        return weChatStatus;
    }

    public void setWeChatStatus(Short weChatStatus) {
        this.weChatStatus = weChatStatus;
    }
}
