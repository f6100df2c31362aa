/*
 * Serializable bean for one shop's comment report. It pairs five BigDecimal scores, each with an
 * int compare value, and good, medium and bad counts, each with an int compare value, and adds a
 * report id, a shop id, a report time and a feedback rate. It holds no logic: fields are
 * package-private with plain accessors, and nothing checks related values against each other.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 智能推荐 商店评论报告vo
 *
 */
public class ShopCommentReportVo implements Serializable{
	
	/**
	 * The accessors are spelled getCommentReportid and setCommentReportid with a lowercase id, so
	 * bean introspection sees the property as commentReportid, matching the field.
	 */
	Integer commentReportid;
	String shopId;
	/**
	 * reportTime and feedbackRate are Strings, so no date or number parsing or range check happens
	 * here.
	 */
	String reportTime;
	BigDecimal attitudeScore;
	/**
	 * Compare fields are primitive int, so an unset one reads 0 and can never be null, whereas the
	 * BigDecimal scores and Integer counts read null when unset. A 0 therefore cannot tell a
	 * never-set compare value from one set to 0.
	 */
	int attitudeCompare;
	BigDecimal shoppingScore;
	int shoppingCompare;
	BigDecimal serviceScore;
	int serviceCompare;
	BigDecimal descriptionScore;
	int descriptionCompare;
	BigDecimal shippingScore;
	int shippingCompare;
	/**
	 * Counts are boxed Integer, and unboxing a null count in arithmetic throws
	 * NullPointerException.
	 */
	Integer goodCount;
	Integer mediumCount;
	Integer badCount;
	String feedbackRate;
	
	/**
	 * Each of these mirrors one of goodCount, mediumCount and badCount, but nothing here computes
	 * them from those counts; they are set separately.
	 */
	int goodCountCompare;
	int mediumCountCompare;
	int badCountCompare;
	
	public Integer getCommentReportid() {
		return commentReportid;
	}
	public void setCommentReportid(Integer commentReportid) {
		this.commentReportid = commentReportid;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getReportTime() {
		return reportTime;
	}
	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
	public BigDecimal getAttitudeScore() {
		return attitudeScore;
	}
	public void setAttitudeScore(BigDecimal attitudeScore) {
		this.attitudeScore = attitudeScore;
	}
	public int getAttitudeCompare() {
		return attitudeCompare;
	}
	public void setAttitudeCompare(int attitudeCompare) {
		this.attitudeCompare = attitudeCompare;
	}
	public BigDecimal getShoppingScore() {
		return shoppingScore;
	}
	public void setShoppingScore(BigDecimal shoppingScore) {
		this.shoppingScore = shoppingScore;
	}
	public int getShoppingCompare() {
		return shoppingCompare;
	}
	public void setShoppingCompare(int shoppingCompare) {
		this.shoppingCompare = shoppingCompare;
	}
	public BigDecimal getServiceScore() {
		return serviceScore;
	}
	public void setServiceScore(BigDecimal serviceScore) {
		this.serviceScore = serviceScore;
	}
	public int getServiceCompare() {
		return serviceCompare;
	}
	public void setServiceCompare(int serviceCompare) {
		this.serviceCompare = serviceCompare;
	}
	public BigDecimal getDescriptionScore() {
		return descriptionScore;
	}
	public void setDescriptionScore(BigDecimal descriptionScore) {
		this.descriptionScore = descriptionScore;
	}
	public int getDescriptionCompare() {
		return descriptionCompare;
	}
	public void setDescriptionCompare(int descriptionCompare) {
		this.descriptionCompare = descriptionCompare;
	}
	public BigDecimal getShippingScore() {
		return shippingScore;
	}
	public void setShippingScore(BigDecimal shippingScore) {
		this.shippingScore = shippingScore;
	}
	public int getShippingCompare() {
		return shippingCompare;
	}
	public void setShippingCompare(int shippingCompare) {
		this.shippingCompare = shippingCompare;
	}
	public Integer getGoodCount() {
		return goodCount;
	}
	public void setGoodCount(Integer goodCount) {
		this.goodCount = goodCount;
	}
	public Integer getMediumCount() {
		return mediumCount;
	}
	public void setMediumCount(Integer mediumCount) {
		this.mediumCount = mediumCount;
	}
	public Integer getBadCount() {
		return badCount;
	}
	public void setBadCount(Integer badCount) {
		this.badCount = badCount;
	}
	public String getFeedbackRate() {
		return feedbackRate;
	}
	public void setFeedbackRate(String feedbackRate) {
		this.feedbackRate = feedbackRate;
	}
	public int getGoodCountCompare() {
		return goodCountCompare;
	}
	public void setGoodCountCompare(int goodCountCompare) {
		this.goodCountCompare = goodCountCompare;
	}
	public int getMediumCountCompare() {
		return mediumCountCompare;
	}
	public void setMediumCountCompare(int mediumCountCompare) {
		this.mediumCountCompare = mediumCountCompare;
	}
	public int getBadCountCompare() {
		return badCountCompare;
	}
	public void setBadCountCompare(int badCountCompare) {
		this.badCountCompare = badCountCompare;
	}
	

}
