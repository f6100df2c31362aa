/*
 * Builds the server settings for the current build. getConfig picks the upload URL, gateway root,
 * boss root and env from AppConstant by BuildConfig.BUILD_TYPE, then lets a system property
 * replace all three URLs. Each call returns a new instance. Only bossRoot has a setter, so the
 * other fields stay as getConfig set them.
 */
package com.ralsalor.retail.member.http.base;

import com.ralsalor.retail.member.BuildConfig;
import com.ralsalor.retail.member.quicklogin.vo.ServerUrlBase;

public class AppConfig {

    private String uploadUrl;
    private String env;
    private String serverRoot;
    private String bossRoot;

    public String getBossRoot() {
        return bossRoot;
    }

    public void setBossRoot(String bossRoot) {
        this.bossRoot = bossRoot;
    }


    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getEnv() {
        return env;
    }

    public String getServerRoot() {
        return serverRoot;
    }

    /**
     * 获取当前工程的所有配置信息
     *
     * @return
     */
    public static AppConfig getConfig() {
        AppConfig appConfig = new AppConfig();
        // Any build type other than debug, pre or release gets the release values, because the
        // default branch repeats the release branch.
        switch (BuildConfig.BUILD_TYPE) {
            case "debug":
                appConfig.uploadUrl = AppConstant.DAILY_UPLOAD_URL;
                appConfig.serverRoot = AppConstant.DAILY_SERVER_ROOT;
                appConfig.bossRoot = AppConstant.DAILY_BOSS_API_ROOT;
                // Unlike the other branches, the debug env is a literal here rather than a value
                // read from AppConstant.
                appConfig.env = "10b6f981164c490c8fd5f4538ea531c7";
                break;
            case "pre":
                appConfig.uploadUrl = AppConstant.PRE_UPLOAD_URL;
                appConfig.serverRoot = AppConstant.PRE_SERVER_ROOT;
                appConfig.bossRoot = AppConstant.PRE_BOSS_API_ROOT;
                appConfig.env = AppConstant.PRE_ENV;
                break;
            case "release":
                appConfig.uploadUrl = AppConstant.RELEASE_UPLOAD_URL;
                appConfig.serverRoot = AppConstant.RELEASE_SERVER_ROOT;
                appConfig.bossRoot = AppConstant.RELEASE_BOSS_API_ROOT;
                appConfig.env = AppConstant.RELEASE_ENV;
                break;
            default:
                appConfig.uploadUrl = AppConstant.RELEASE_UPLOAD_URL;
                appConfig.serverRoot = AppConstant.RELEASE_SERVER_ROOT;
                appConfig.bossRoot = AppConstant.RELEASE_BOSS_API_ROOT;
                appConfig.env = AppConstant.RELEASE_ENV;
        }
        // retail.server.host (host[:port]) points every root at that one server, as ServerUrlBase does.
        String host = System.getProperty(ServerUrlBase.SERVER_HOST_PROPERTY);
        if (host != null) {
            appConfig.uploadUrl = "http://" + host;
            appConfig.serverRoot = "http://" + host + "/";
            appConfig.bossRoot = "http://" + host + "/";
        }
        return appConfig;
    }
}
