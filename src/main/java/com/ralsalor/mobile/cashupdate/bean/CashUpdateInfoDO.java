package com.ralsalor.mobile.cashupdate.bean;

import java.io.Serializable;

/**
 * An update offer: property 1 forced, 2 advised, 3 not advised, 4 no update; the download url,
 * the message shown and the new version.
 */
public class CashUpdateInfoDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private int property;
    private String url;
    private String content;
    private String version;

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
