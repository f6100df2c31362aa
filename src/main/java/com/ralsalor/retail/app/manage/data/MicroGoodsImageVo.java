/*
 * Holds an image's file name and file path as separate strings; nothing here joins them or checks
 * that either is set.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class MicroGoodsImageVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileName;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
