/*
 * Resolves request URLs by environment and host key, builds mock URLs, and swaps hosts.
 */
package com.ralsalor.http.url;

public interface UrlHandler {

    String getUrl(String env, String key, String url, String version);

    String getMockUrl(String host, String url, String version);

    void setUrl(String env, String hostKey, String host);
}
