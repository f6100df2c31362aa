// Stand-in for jllog's com.jianglei.jllog.aidl.NetInfoVo: one logged network request.
package com.jianglei.jllog.aidl;

import java.util.Map;

public class NetInfoVo {
    private boolean isSuccess;
    private String url;
    private Map<String, String> requsetUrlParams;
    private Map<String, String> requestHeader;
    private Map<String, String> requestForm;
    private String responseJson;
    private String errorMsg;

    public NetInfoVo(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getRequsetUrlParams() {
        return requsetUrlParams;
    }

    public void setRequsetUrlParams(Map<String, String> requsetUrlParams) {
        this.requsetUrlParams = requsetUrlParams;
    }

    public Map<String, String> getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(Map<String, String> requestHeader) {
        this.requestHeader = requestHeader;
    }

    public Map<String, String> getRequestForm() {
        return requestForm;
    }

    public void setRequestForm(Map<String, String> requestForm) {
        this.requestForm = requestForm;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
