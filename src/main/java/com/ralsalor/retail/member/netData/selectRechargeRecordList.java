/*
 * Holds recharge record results: a list of SelectRechargeRecordListVo plus a count, two money
 * totals, a start position, a flag and a last query time. Every field is a plain stored value. The
 * count and the totals are kept as set and are never computed from the list here, so callers must
 * fill them alongside it.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SelectRechargeRecordListVo;

import java.math.BigDecimal;
import java.util.List;

public class selectRechargeRecordList extends BaseResult{
	private List<SelectRechargeRecordListVo> selectRechargeRecordVoList;
    /**
     * As a primitive int, the count reads 0 when unset, while the boxed numeric fields below read
     * null.
     */
    private int selectRechargeRecordCount; // 列表条数
    private BigDecimal rechargeRecordMoneyTotal; // 充值总金额
    private BigDecimal rechargeGiftMoneyTotal; // 赠送总金额
    private Integer startNum;  //列表切割起点
    /**
     * Because the field is named isFromSolr, its accessors are getFromSolr and setFromSolr. The
     * Boolean wrapper also allows null besides true and false.
     */
    private Boolean isFromSolr; //是否只是solr查询显示数据
    private Long lastDateTime; // 上一次查询的时间

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public List<SelectRechargeRecordListVo> getSelectRechargeRecordVoList() {
        return selectRechargeRecordVoList;
    }

    public void setSelectRechargeRecordVoList(List<SelectRechargeRecordListVo> selectRechargeRecordVoList) {
        this.selectRechargeRecordVoList = selectRechargeRecordVoList;
    }

    public int getSelectRechargeRecordCount() {
        return selectRechargeRecordCount;
    }

    public void setSelectRechargeRecordCount(int selectRechargeRecordCount) {
        this.selectRechargeRecordCount = selectRechargeRecordCount;
    }

    public BigDecimal getRechargeRecordMoneyTotal() {
        return rechargeRecordMoneyTotal;
    }

    public void setRechargeRecordMoneyTotal(BigDecimal rechargeRecordMoneyTotal) {
        this.rechargeRecordMoneyTotal = rechargeRecordMoneyTotal;
    }

    public BigDecimal getRechargeGiftMoneyTotal() {
        return rechargeGiftMoneyTotal;
    }

    public void setRechargeGiftMoneyTotal(BigDecimal rechargeGiftMoneyTotal) {
        this.rechargeGiftMoneyTotal = rechargeGiftMoneyTotal;
    }

    public Integer getStartNum() {
        return startNum;
    }

    public void setStartNum(Integer startNum) {
        this.startNum = startNum;
    }

    public Boolean getFromSolr() {
        return isFromSolr;
    }

    /**
     * The parameter is named fromSolr, so the unqualified assignment targets the field isFromSolr
     * without any shadowing.
     */
    public void setFromSolr(Boolean fromSolr) {
        isFromSolr = fromSolr;
    }
}
