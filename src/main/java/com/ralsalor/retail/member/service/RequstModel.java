package com.ralsalor.retail.member.service;

import java.util.Map;

/**
 * One request for AccessorService: the address and the business parameters sent with it.
 */
public class RequstModel<T> {
    private String url;
    private Map<String, ?> businessMap;
    /**
     * A value of -1 means no timeout has been set, and the service default applies.
     */
    private int timeout = -1;

    public RequstModel() {
    }

    public RequstModel(Map<String, ?> businessMap) {
        this.businessMap = businessMap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, ?> getBusinessMap() {
        return businessMap;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
