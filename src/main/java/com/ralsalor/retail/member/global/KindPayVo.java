/*
 * Plain value object for a payment kind, holding an id, a name, a memo and a version number that
 * are read and written only through its accessors.
 */
package com.ralsalor.retail.member.global;

public class KindPayVo {
    private String kindPayId;
    private String kindPayName;
    private String memo;
    private Long lastVer;

    public KindPayVo() {
    }

    /**
     * These two accessor pairs keep a lowercase k after get and set, so callers must use that
     * exact spelling.
     */
    public String getkindPayId() {
        return kindPayId;
    }

    public void setkindPayId(String kindPayId) {
        this.kindPayId = kindPayId;
    }
    public String getkindPayName() {
        return kindPayName;
    }

    public void setkindPayName(String kindPayName) {
        this.kindPayName = kindPayName;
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
}
