/*
 * Serializable value describing a single style by id, code, name, creation time, file path and
 * file name. It is built either empty or all at once with the six-argument constructor.
 */
package com.ralsalor.retail.app.fire.result;

import java.io.Serializable;

public class StyleVoList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String styleId;
    private String styleName;
    private String styleCode;
    /**
     * createTime is a Long wrapper, so an unset time reads back as null.
     */
    private Long createTime;
    private String filePath;
    private String fileName;

    public StyleVoList() {
    }

    /**
     * Parameters come in the order styleId, styleCode, styleName, which differs from the field
     * order (id, name, code). Because both are Strings, passing name and code in field order
     * compiles and silently swaps them.
     */
    public StyleVoList(String styleId, String styleCode, String styleName, Long createTime, String filePath, String fileName) {
        this.styleId = styleId;
        this.styleCode = styleCode;
        this.styleName = styleName;
        this.createTime = createTime;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
