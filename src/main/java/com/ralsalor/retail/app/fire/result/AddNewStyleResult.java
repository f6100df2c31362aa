/*
 * Result object that returns three values on top of BaseRemoteBo: a style id, a file path and a
 * Long lastVer. Each is a separate package-private field, null until its own setter runs, and
 * nothing here ties the three together.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 保存款号返回参数
 */
public class AddNewStyleResult extends BaseRemoteBo {
    String styleId;
    String filePath;
    Long lastVer;

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

}
