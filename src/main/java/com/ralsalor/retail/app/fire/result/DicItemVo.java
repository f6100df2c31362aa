package com.ralsalor.retail.app.fire.result;

/**
 * One dictionary entry with its id, display name, sort order, numeric value and version; every
 * field is boxed, so any of them can be null.
 */
public class DicItemVo {
    String dicItemId;

    /**
     * A version number kept as a Long, separate from the entry id.
     */
    Long lastVer;

    String name;

    /**
     * The position of this entry when entries are listed; null when it is not set.
     */
    Integer sortCode;

    Integer val;

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return Returns the dicItemId.
     */
    public String getDicItemId() {
        return dicItemId;
    }

    /**
     * @param dicItemId
     *            The dicItemId to set.
     */
    public void setDicItemId(String dicItemId) {
        this.dicItemId = dicItemId;
    }

    /**
     * @return Returns the val.
     */
    public Integer getVal() {
        return val;
    }

    /**
     * @param val
     *            The val to set.
     */
    public void setVal(Integer val) {
        this.val = val;
    }

    /**
     * @return Returns the sortCode.
     */
    public Integer getSortCode() {
        return sortCode;
    }

    /**
     * @param sortCode
     *            The sortCode to set.
     */
    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }

    /**
     * @return Returns the lastVer.
     */
    public Long getLastVer() {
        return lastVer;
    }

    /**
     * @param lastVer
     *            The lastVer to set.
     */
    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

}
