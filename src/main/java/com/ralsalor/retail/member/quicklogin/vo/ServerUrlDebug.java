package com.ralsalor.retail.member.quicklogin.vo;

/**
 * Servers of the development environment; filled by init, and replaceable through
 * ServerInfoPool.updateDebugServerInfo.
 */
public class ServerUrlDebug extends ServerUrlBase {

    public void init() {
        initUrls("dev");
    }
}
