/*
 * Gathers the figures for one staff member's handover. These are identity and role, work start and
 * end times, and order, return and goods counts. They also include received, result, discount,
 * present and charge amounts with their counts, royalties, and a list of per-payment-type entries.
 * It is a serializable bean with no logic, so no total is derived from the detail fields and every
 * field, including the list, is null until a caller sets it. Several fields look alike but are
 * stored separately, so a maintainer must set whichever one the reader of the object uses.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class UserHandoverVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * name and userName are two separate fields; filling one does not fill the other.
     */
    private String name;
    /**
     * staffid (lower-case i) and staffId further down are distinct fields with distinct accessors,
     * getStaffid and getStaffId, and this class never copies one into the other.
     */
    private String staffid;
    private BigDecimal payamount;
    /**
     * createTime is a String, while startWorkTime and endWorkTime are Long values; the class does
     * not check that the end follows the start.
     */
    private String createTime;
    private String userName;
    private String staffId;
    /**
     * The total received and total result amounts are kept apart from recieveAmount and
     * resultAmount further down; none of them is summed or checked against another here.
     */
    private BigDecimal totalRecieveAmount;
    private Long startWorkTime;
    private Long endWorkTime;
    /**
     * id and userHandoverId at the end are separate String fields with no link between them in
     * this class.
     */
    private String id;
    private String roleName;
    /**
     * sex is a boxed Short and handoverSrc further down is a boxed Byte; both stay null until set,
     * and the class assigns no meaning or range to their values.
     */
    private Short sex;
    private String filePath;
    private BigDecimal totalResultAmount;
    private BigDecimal chargeAmount;
    /**
     * Counts in this class are boxed Integer values and money values are BigDecimal. Unboxing an
     * unset count throws NullPointerException, so readers that expect zero must supply it
     * themselves.
     */
    private Integer orderNumber;
    private BigDecimal discountAmount;
    private Integer returnOrderNumber;
    private BigDecimal returnAmount;
    private BigDecimal presentAmount;
    private BigDecimal recieveAmount;
    private BigDecimal resultAmount;
    /**
     * Each charge figure comes as a BigDecimal amount plus an Integer count (store, return,
     * account, account return). The pairs are set independently, so an amount can be present with
     * a null count or the reverse.
     */
    private BigDecimal chargeStoreAmount;
    private Integer chargeStoreNumber;
    private BigDecimal chargeReturnAmount;
    private Integer chargeReturnNumber;
    private BigDecimal chargeAccAmount;
    private Integer chargeAccNumber;
    private BigDecimal chargeAccReturnAmount;
    private Integer chargeAccReturnNumber;
    /**
     * salesNotInclude and profitLoss are stored as given; neither is computed from the sales or
     * return fields.
     */
    private BigDecimal salesNotInclude;
    private BigDecimal profitLoss;
    private Byte handoverSrc;
    /**
     * The getter returns the list reference it holds and the setter stores the caller's list, so a
     * caller adding or removing entries on that list changes what this object reports.
     */
    private List<PayTypeExpansionVo> payTypeExpansionVos;
    /**
     * cashierAmount and royalties are independent of the received and result amounts above.
     */
    private BigDecimal cashierAmount;
    private BigDecimal royalties;
    /**
     * Goods counts for sales and returns sit beside the order counts orderNumber and
     * returnOrderNumber; the class does not relate units to orders.
     */
    private Integer saleGoodsNumber;
    private Integer returnGoodsNumber;
    private String userHandoverId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public BigDecimal getPayamount() {
        return payamount;
    }

    public void setPayamount(BigDecimal payamount) {
        this.payamount = payamount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public BigDecimal getTotalRecieveAmount() {
        return totalRecieveAmount;
    }

    public void setTotalRecieveAmount(BigDecimal totalRecieveAmount) {
        this.totalRecieveAmount = totalRecieveAmount;
    }

    public Long getStartWorkTime() {
        return startWorkTime;
    }

    public void setStartWorkTime(Long startWorkTime) {
        this.startWorkTime = startWorkTime;
    }

    public Long getEndWorkTime() {
        return endWorkTime;
    }

    public void setEndWorkTime(Long endWorkTime) {
        this.endWorkTime = endWorkTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Short getSex() {
        return sex;
    }

    public void setSex(Short sex) {
        this.sex = sex;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public BigDecimal getTotalResultAmount() {
        return totalResultAmount;
    }

    public void setTotalResultAmount(BigDecimal totalResultAmount) {
        this.totalResultAmount = totalResultAmount;
    }

    public BigDecimal getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(BigDecimal chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Integer getReturnOrderNumber() {
        return returnOrderNumber;
    }

    public void setReturnOrderNumber(Integer returnOrderNumber) {
        this.returnOrderNumber = returnOrderNumber;
    }

    public BigDecimal getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(BigDecimal returnAmount) {
        this.returnAmount = returnAmount;
    }

    public BigDecimal getPresentAmount() {
        return presentAmount;
    }

    public void setPresentAmount(BigDecimal presentAmount) {
        this.presentAmount = presentAmount;
    }

    public BigDecimal getRecieveAmount() {
        return recieveAmount;
    }

    public void setRecieveAmount(BigDecimal recieveAmount) {
        this.recieveAmount = recieveAmount;
    }

    public BigDecimal getResultAmount() {
        return resultAmount;
    }

    public void setResultAmount(BigDecimal resultAmount) {
        this.resultAmount = resultAmount;
    }

    public BigDecimal getChargeStoreAmount() {
        return chargeStoreAmount;
    }

    public void setChargeStoreAmount(BigDecimal chargeStoreAmount) {
        this.chargeStoreAmount = chargeStoreAmount;
    }

    public Integer getChargeStoreNumber() {
        return chargeStoreNumber;
    }

    public void setChargeStoreNumber(Integer chargeStoreNumber) {
        this.chargeStoreNumber = chargeStoreNumber;
    }

    public BigDecimal getChargeReturnAmount() {
        return chargeReturnAmount;
    }

    public void setChargeReturnAmount(BigDecimal chargeReturnAmount) {
        this.chargeReturnAmount = chargeReturnAmount;
    }

    public Integer getChargeReturnNumber() {
        return chargeReturnNumber;
    }

    public void setChargeReturnNumber(Integer chargeReturnNumber) {
        this.chargeReturnNumber = chargeReturnNumber;
    }

    public BigDecimal getChargeAccAmount() {
        return chargeAccAmount;
    }

    public void setChargeAccAmount(BigDecimal chargeAccAmount) {
        this.chargeAccAmount = chargeAccAmount;
    }

    public Integer getChargeAccNumber() {
        return chargeAccNumber;
    }

    public void setChargeAccNumber(Integer chargeAccNumber) {
        this.chargeAccNumber = chargeAccNumber;
    }

    public BigDecimal getChargeAccReturnAmount() {
        return chargeAccReturnAmount;
    }

    public void setChargeAccReturnAmount(BigDecimal chargeAccReturnAmount) {
        this.chargeAccReturnAmount = chargeAccReturnAmount;
    }

    public Integer getChargeAccReturnNumber() {
        return chargeAccReturnNumber;
    }

    public void setChargeAccReturnNumber(Integer chargeAccReturnNumber) {
        this.chargeAccReturnNumber = chargeAccReturnNumber;
    }

    public BigDecimal getSalesNotInclude() {
        return salesNotInclude;
    }

    public void setSalesNotInclude(BigDecimal salesNotInclude) {
        this.salesNotInclude = salesNotInclude;
    }

    public BigDecimal getProfitLoss() {
        return profitLoss;
    }

    public void setProfitLoss(BigDecimal profitLoss) {
        this.profitLoss = profitLoss;
    }

    public Byte getHandoverSrc() {
        return handoverSrc;
    }

    public void setHandoverSrc(Byte handoverSrc) {
        this.handoverSrc = handoverSrc;
    }

    public List<PayTypeExpansionVo> getPayTypeExpansionVos() {
        return payTypeExpansionVos;
    }

    public void setPayTypeExpansionVos(List<PayTypeExpansionVo> payTypeExpansionVos) {
        this.payTypeExpansionVos = payTypeExpansionVos;
    }

    public BigDecimal getCashierAmount() {
        return cashierAmount;
    }

    public void setCashierAmount(BigDecimal cashierAmount) {
        this.cashierAmount = cashierAmount;
    }

    public BigDecimal getRoyalties() {
        return royalties;
    }

    public void setRoyalties(BigDecimal royalties) {
        this.royalties = royalties;
    }

    public Integer getSaleGoodsNumber() {
        return saleGoodsNumber;
    }

    public void setSaleGoodsNumber(Integer saleGoodsNumber) {
        this.saleGoodsNumber = saleGoodsNumber;
    }

    public Integer getReturnGoodsNumber() {
        return returnGoodsNumber;
    }

    public void setReturnGoodsNumber(Integer returnGoodsNumber) {
        this.returnGoodsNumber = returnGoodsNumber;
    }

    public String getUserHandoverId() {
        return userHandoverId;
    }

    public void setUserHandoverId(String userHandoverId) {
        this.userHandoverId = userHandoverId;
    }
}
