/*
 * Bundles a file path, file name and raw file bytes with a color text, a colorId and an Integer
 * opType, all exposed through plain accessors with no validation.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class MicroStyleImageVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String filePath;
    private String color;
    private String colorId;
    private String fileName;
    private Integer opType;
    /**
     * The getter and setter hand over the same array reference, so writes made through the
     * returned array change this object's content too.
     */
    private byte[] file;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getOpType() {
        return opType;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public byte[] getFile() {
        return file;
    }

    public void setFile(byte[] file) {
        this.file = file;
    }
}
