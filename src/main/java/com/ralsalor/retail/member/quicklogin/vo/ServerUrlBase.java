/*
 * Builds every service address for one environment from a tag or from an override host.
 * ServerUrlPre and ServerUrlRelease call initUrls in their constructors, while ServerUrlDebug
 * fills its fields only when init is called, so they stay null until then. The setters let a
 * caller replace a single address afterwards without touching the others.
 */
package com.ralsalor.retail.member.quicklogin.vo;

import com.ralsalor.retail.member.global.Constants;

/**
 * Server addresses of one environment. The system property retail.server.host (host[:port], e.g.
 * 127.0.0.1:8080) points every environment at that one server over plain http.
 */
public class ServerUrlBase {
    /**
     * The property is read only while initUrls runs. Setting it later does not change objects that
     * are already built.
     */
    public static final String SERVER_HOST_PROPERTY = "retail.server.host";

    private String baseUrl;
    private String retailApiServer;
    private String memberBaseUrl;
    private String apiUrl;
    private String zmFilePath;
    private String retailApiKey;
    private String weixinEncoding;
    private String queryAppUpgradeVersionValue;
    private String imageServerUrl;

    /**
     * Fills the addresses of the environment whose host names carry the given tag.
     */
    protected void initUrls(String tag) {
        // The property is read once into host, so every address below uses the same value even if
        // the property changes during the call.
        String host = System.getProperty(SERVER_HOST_PROPERTY);
        String server = host != null ? "http://" + host : "https://retail." + tag + ".example";
        String api = host != null ? "http://" + host : "https://retail-api." + tag + ".example";
        baseUrl = server + "/retail-server/serviceCenter/api/";
        retailApiServer = host != null ? host.split(":")[0] : "retail-api." + tag + ".example";
        // memberBaseUrl and apiUrl receive identical strings here. They can differ only after a
        // setter changes one of them.
        memberBaseUrl = api + "/retail-api/";
        apiUrl = api + "/retail-api/";
        zmFilePath = (host != null ? "http://" + host : "https://zmfile." + tag + ".example") + "/";
        retailApiKey = Constants.APP_API_KEY;
        weixinEncoding = "YOUR_WEIXIN_ENCODING";
        queryAppUpgradeVersionValue = (host != null ? "http://" + host : "https://boss-api." + tag + ".example")
                + "/boss-api/app/v1/query_app_upgrade_version";
        imageServerUrl = (host != null ? "http://" + host : "https://upload." + tag + ".example") + "/upload";
    }

    /**
     * Address that hands out the customer service page, on the api host of the current environment.
     */
    public static String getCustomerServiceUrl() {
        // This method is static and built from Constants.API_URL, so it reads no field set by
        // initUrls.
        return Constants.API_URL + "customerService/getUrl";
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getRetailApiServer() {
        return retailApiServer;
    }

    public void setRetailApiServer(String retailApiServer) {
        this.retailApiServer = retailApiServer;
    }

    public String getMemberBaseUrl() {
        return memberBaseUrl;
    }

    public void setMemberBaseUrl(String memberBaseUrl) {
        this.memberBaseUrl = memberBaseUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getZmFilePath() {
        return zmFilePath;
    }

    public void setZmFilePath(String zmFilePath) {
        this.zmFilePath = zmFilePath;
    }

    public String getRetailApiKey() {
        return retailApiKey;
    }

    public void setRetailApiKey(String retailApiKey) {
        this.retailApiKey = retailApiKey;
    }

    public String getWeixinEncoding() {
        return weixinEncoding;
    }

    public void setWeixinEncoding(String weixinEncoding) {
        this.weixinEncoding = weixinEncoding;
    }

    public String getQueryAppUpgradeVersionValue() {
        return queryAppUpgradeVersionValue;
    }

    public void setQueryAppUpgradeVersionValue(String queryAppUpgradeVersionValue) {
        this.queryAppUpgradeVersionValue = queryAppUpgradeVersionValue;
    }

    public String getImageServerUrl() {
        return imageServerUrl;
    }

    public void setImageServerUrl(String imageServerUrl) {
        this.imageServerUrl = imageServerUrl;
    }
}
