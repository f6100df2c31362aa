/*
 * Holds the profile of a shop's microsite: logo, short link, contact channels, memo and
 * introduction, address, map coordinates and several ids that link it to shop and entity records.
 * Every field is a string that starts null, and the setters store values unchecked.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class MicroShopVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * logo and shortUrl are stored as given; nothing checks that they form valid links or paths.
     */
    private String logo;
    private String shortUrl;
    /**
     * The contact fields are free text; none of them gets a format check here.
     */
    private String contact;
    private String mobile;
    private String tel;
    private String weixin;
    private String qq;
    private String email;
    /**
     * memo and introduce are unbounded strings; any length limit must be enforced where they are
     * shown or saved.
     */
    private String memo;
    private String introduce;
    private String address;
    private String shopName;
    /**
     * Coordinates are strings; Double.parseDouble throws NumberFormatException on empty or
     * non-numeric text and NullPointerException on null, so check before converting.
     */
    private String lat;
    private String lng;
    /**
     * Five separate identifiers follow; nothing here ensures that id, entityId, shopId,
     * relevanceEntityId and shopCode refer to the same shop.
     */
    private String id;
    private String entityId;
    private String shopId;
    private String relevanceEntityId;
    private String shopCode;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getRelevanceEntityId() {
        return relevanceEntityId;
    }

    public void setRelevanceEntityId(String relevanceEntityId) {
        this.relevanceEntityId = relevanceEntityId;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
