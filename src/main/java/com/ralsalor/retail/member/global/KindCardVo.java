/*
 * Describes one kind of member card: id, code and name, an upgrade switch with a target kind id
 * and point threshold, two BigDecimal ratios, a memo, a version number and a mode. upKindCardId is
 * a string id of the same form as kindCardId, and nothing here checks or follows it.
 */
package com.ralsalor.retail.member.global;

import java.io.Serializable;
import java.math.BigDecimal;

public class KindCardVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String kindCardId;
    private String code;
    private String kindCardName;
    /**
     * A boxed Boolean has three states. Boolean.TRUE.equals(getCanUpgrade()) treats null as false,
     * while unboxing it in an if throws on null.
     */
    private Boolean canUpgrade;
    private String upKindCardId;
    private Integer upPoint;
    /**
     * Compare ratios with compareTo, since BigDecimal.equals also checks scale, so 1.0 and 1.00
     * are not equal.
     */
    private BigDecimal ratio;
    private BigDecimal ratioExchangeDegree;
    private String memo;
    /**
     * A Long that this class neither increments nor compares.
     */
    private Long lastVer;
    private Integer mode;

    public String getKindCardId() {
        return kindCardId;
    }

    public void setKindCardId(String kindCardId) {
        this.kindCardId = kindCardId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }

    public Boolean getCanUpgrade() {
        return canUpgrade;
    }

    public void setCanUpgrade(Boolean canUpgrade) {
        this.canUpgrade = canUpgrade;
    }

    public String getUpKindCardId() {
        return upKindCardId;
    }

    public void setUpKindCardId(String upKindCardId) {
        this.upKindCardId = upKindCardId;
    }

    public Integer getUpPoint() {
        return upPoint;
    }

    public void setUpPoint(Integer upPoint) {
        this.upPoint = upPoint;
    }

    public BigDecimal getRatio() {
        return ratio;
    }

    public void setRatio(BigDecimal ratio) {
        this.ratio = ratio;
    }

    public BigDecimal getRatioExchangeDegree() {
        return ratioExchangeDegree;
    }

    public void setRatioExchangeDegree(BigDecimal ratioExchangeDegree) {
        this.ratioExchangeDegree = ratioExchangeDegree;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }
}
