/*
 * Carries one goods comment for display: id, text, level, customer name and phone, sku info and
 * time. All of these are strings except the Integer id. No constructor is declared, so the default
 * one leaves every field null until setters fill it.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class GoodsCommentVo implements Serializable {
    Integer goodsCommentid;
    String comment;
    /**
     * commentLevel is a String, so ordering comments by level must parse it first; compared as
     * text, "10" sorts before "9".
     */
    String commentLevel;
    String customerName;
    String skuInfo;
    String commentTime;
    String customerTel;

    public Integer getGoodsCommentid() {
        return goodsCommentid;
    }

    public void setGoodsCommentid(Integer goodsCommentid) {
        this.goodsCommentid = goodsCommentid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(String commentLevel) {
        this.commentLevel = commentLevel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }
}
