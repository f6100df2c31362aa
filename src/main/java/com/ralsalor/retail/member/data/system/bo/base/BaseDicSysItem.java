/*
 * Holds the fields of one row of the DICSYSITEM table, with a string constant naming the table and
 * one per column, plus plain getters and setters. It is abstract, so rows are built through a
 * subclass, and it extends Base.
 */
package com.ralsalor.retail.member.data.system.bo.base;

import com.ralsalor.retail.member.data.base.Base;

public abstract class BaseDicSysItem extends Base {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "DICSYSITEM";

    /**
     * Each column constant is the upper-cased name of one of the seven private fields below, with
     * one constant per field.
     */
    public static final String ATTACHMENTID = "ATTACHMENTID";

    public static final String ATTACHMENTVER = "ATTACHMENTVER";

    public static final String DICID = "DICID";

    public static final String SORTCODE = "SORTCODE";

    public static final String NAME = "NAME";

    public static final String VAL = "VAL";

    public static final String SYSTEMTYPEID = "SYSTEMTYPEID";

    private String systemTypeId;

    private String attachmentId;

    /**
     * Integer rather than int, so this and sortCode can be null when unset, and unboxing them
     * without a check throws NullPointerException.
     */
    private Integer attachmentVer;

    private String dicId;

    private Integer sortCode;

    private String name;

    private String val;

    public String getSystemTypeId() {
        return systemTypeId;
    }

    public void setSystemTypeId(String systemTypeId) {
        this.systemTypeId = systemTypeId;
    }

    public Integer getAttachmentVer() {
        return attachmentVer;
    }

    public void setAttachmentVer(Integer attachmentVer) {
        this.attachmentVer = attachmentVer;
    }

    public String getDicId() {
        return dicId;
    }

    public void setDicId(String dicId) {
        this.dicId = dicId;
    }

    public Integer getSortCode() {
        return sortCode;
    }

    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

}
