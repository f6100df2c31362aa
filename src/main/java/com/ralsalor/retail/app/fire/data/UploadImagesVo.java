/*
 * Describes one file by fileName, a type string and an Integer opType. Unlike MicroStyleImageVo,
 * which holds file bytes beside the same opType field, it carries no file content.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class UploadImagesVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileName;
    private String type;
    private Integer opType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getOpType() {
        return opType;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }
}
