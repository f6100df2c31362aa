package com.ralsalor.retail.member.quicklogin.vo;

/**
 * Servers of the pre-release environment.
 */
public class ServerUrlPre extends ServerUrlBase {

    public ServerUrlPre() {
        initUrls("pre");
    }
}
