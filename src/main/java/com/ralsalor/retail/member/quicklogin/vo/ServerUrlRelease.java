package com.ralsalor.retail.member.quicklogin.vo;

/**
 * Servers of the release environment.
 */
public class ServerUrlRelease extends ServerUrlBase {

    public ServerUrlRelease() {
        initUrls("prod");
    }
}
