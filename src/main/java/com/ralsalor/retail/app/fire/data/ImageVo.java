/*
 * Holds an image's file path, a frontBack value and the image's raw bytes.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class ImageVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String filePath;
    private Short frontBack;
    private byte[] fileData;

    public ImageVo() {
    }

    /**
     * The arguments run path, bytes, frontBack, unlike the field order.
     */
    public ImageVo(String filePath, byte[] fileData, Short frontBack) {
        this.filePath = filePath;
        this.fileData = fileData;
        this.frontBack = frontBack;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Short getFrontBack() {
        return frontBack;
    }

    public void setFrontBack(Short frontBack) {
        this.frontBack = frontBack;
    }

    public byte[] getFileData() {
        return fileData;
    }

    /**
     * The array is kept, not copied, and the getter returns that same array.
     */
    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }
}
