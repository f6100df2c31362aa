/*
 * Serializable bean describing one audit image by its kind, a url, a path and a memo. All are
 * strings with plain accessors.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class AuditImgVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String kind;
    /**
     * url and path are separate fields, and nothing in this class ties one to the other.
     */
    private String url;
    private String path;
    private String memo;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
