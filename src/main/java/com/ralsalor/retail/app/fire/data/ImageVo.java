package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class ImageVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String filePath;
    private Integer frontBack;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Integer getFrontBack() {
        return frontBack;
    }

    public void setFrontBack(Integer frontBack) {
        this.frontBack = frontBack;
    }
}
