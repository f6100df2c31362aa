/*
 * Describes one homepage entry as a mutable bean: an uploaded file's bytes, name and path, type
 * and relevance settings, linked goods details, ordering and timing values, and a list of detail
 * entries. Every method is a plain getter or setter, so nothing is validated or derived here. It
 * does not implement Serializable, so Java serialization of it, or of any object holding it, fails
 * with NotSerializableException.
 */
package com.ralsalor.retail.app.manage.data;

import java.math.BigDecimal;
import java.util.List;

public class MicroShopHomepageVo {
    private String homePageId;
    /**
     * The array is stored and returned by reference, so a caller that changes its contents after
     * setFile or getFile changes what this object holds.
     */
    private byte[] file;
    private String fileName;
    private String filePath;
    private Integer setType;
    private Integer hasRelevance;
    private String relevanceId;
    private Integer relevanceType;
    /**
     * Integer here while MicroGoodsVo keeps its version as Long, so moving a value between the two
     * needs an explicit conversion.
     */
    private Integer lastVer;
    private String styleName;
    private String goodsName;
    private String styleCode;
    private String goodsBarCode;
    private Integer relevanceCount;
    /**
     * Unlike MicroGoodsVo, whose weixinPrice is a String, this price is a BigDecimal, so copying
     * between them needs a parse or toString.
     */
    private BigDecimal relevanceWeixinPrice;
    /**
     * Boxed and unchecked; nothing here keeps sortCode values unique or ordered.
     */
    private Integer sortCode;
    /**
     * Boxed Long, so it may be null; unboxing it for comparison or arithmetic then throws
     * NullPointerException.
     */
    private Long opTime;
    private String cateGoryName;
    /**
     * The list is stored and returned as the same reference, so additions or removals by any
     * holder affect this object.
     */
    private List<MicroShopHomepageDetailVo> microShopHomepageDetail;

    public String getHomePageId() {
        return homePageId;
    }

    public void setHomePageId(String homePageId) {
        this.homePageId = homePageId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getFile() {
        return file;
    }

    public void setFile(byte[] file) {
        this.file = file;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Integer getSetType() {
        return setType;
    }

    public void setSetType(Integer setType) {
        this.setType = setType;
    }

    public Integer getHasRelevance() {
        return hasRelevance;
    }

    public void setHasRelevance(Integer hasRelevance) {
        this.hasRelevance = hasRelevance;
    }

    public String getRelevanceId() {
        return relevanceId;
    }

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
    }

    public Integer getRelevanceType() {
        return relevanceType;
    }

    public void setRelevanceType(Integer relevanceType) {
        this.relevanceType = relevanceType;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }

    public List<MicroShopHomepageDetailVo> getMicroShopHomepageDetail() {
        return microShopHomepageDetail;
    }

    public void setMicroShopHomepageDetail(List<MicroShopHomepageDetailVo> microShopHomepageDetail) {
        this.microShopHomepageDetail = microShopHomepageDetail;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getGoodsBarCode() {
        return goodsBarCode;
    }

    public void setGoodsBarCode(String goodsBarCode) {
        this.goodsBarCode = goodsBarCode;
    }

    public Integer getRelevanceCount() {
        return relevanceCount;
    }

    public void setRelevanceCount(Integer relevanceCount) {
        this.relevanceCount = relevanceCount;
    }

    public BigDecimal getRelevanceWeixinPrice() {
        return relevanceWeixinPrice;
    }

    public void setRelevanceWeixinPrice(BigDecimal relevanceWeixinPrice) {
        this.relevanceWeixinPrice = relevanceWeixinPrice;
    }

    public Integer getSortCode() {
        return sortCode;
    }

    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }

    public Long getOpTime() {
        return opTime;
    }

    public void setOpTime(Long opTime) {
        this.opTime = opTime;
    }

    public String getCateGoryName() {
        return cateGoryName;
    }

    public void setCateGoryName(String cateGoryName) {
        this.cateGoryName = cateGoryName;
    }
}
