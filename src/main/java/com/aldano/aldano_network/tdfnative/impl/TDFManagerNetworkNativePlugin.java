/*
 * Answers network-channel requests by reading host URLs, secrets, and common query, body and
 * header parameters from RalsalorNetConfigUtils and HttpConfigUtils. Most handlers read a domain
 * code from event.arguments, where 1 selects the boss API host and 3 the gateway host, and reply
 * through event.callback. Handlers wrapped in try reply with an empty-string error when the
 * argument cannot be read. getHeaders instead swallows that failure and still sends the default
 * headers.
 */
package com.aldano.aldano_network.tdfnative.impl;

import android.app.Application;
import android.net.Proxy;
import android.os.Build;

import com.aldano.aldano_network.tdfnative.constants.ITDFManagerNetData;
import com.melbera.tdf_channel.event.TDFEvent;

import java.util.HashMap;
import java.util.Map;

import elnolin.share.service.dfirenet.RalsalorNetConfigUtils;
import elnolin.share.service.dfirenet.RalsalorNetConstants;
import elnolin.share.service.utils.HttpConfigUtils;

public class TDFManagerNetworkNativePlugin extends ITDFManagerNetData {
    /**
     * Read only by getProxyIP's pre-Ice Cream Sandwich branch.
     */
    private Application mApp;
    /**
     * Domain codes compared against the stringified event argument in getApiSecret and
     * getQueryParameters; getBaseUrl and getHeaders use the same values as int cases.
     */
    private static final String BOSS_API = "1";
    private static final String GATE_WAY = "3";

    public TDFManagerNetworkNativePlugin(Application app) {
        mApp = app;
    }

    @Override
    public void getBaseUrl(TDFEvent event) {
        try {
            // A null argument fails unboxing and a non-Integer fails the cast; both land in the
            // catch and reply with an empty-string error.
            int domain = ((Integer) event.arguments);
            String environment;
            // maps the build environment to the url manager's environment key
            switch (HttpConfigUtils.getBuild_environment()) {
                // For example, build environment 4 selects release, 2 selects daily, and any value
                // outside -1..4 falls to debug.
                case 0:
                case 4:
                    environment = RalsalorNetConstants.ENV_RELEASE;
                    break;
                case -1:
                case 3:
                    environment = RalsalorNetConstants.ENV_RELEASEPRE;
                    break;
                case 1:
                case 2:
                    environment = RalsalorNetConstants.ENV_DAILY;
                    break;
                default:
                    environment = RalsalorNetConstants.ENV_DEBUG;
            }

            // Any code other than 1 or 3 asks the URL manager for an empty host key in the chosen
            // environment.
            switch (domain) {
                case 1:
                    event.callback.success(RalsalorNetConfigUtils.getUrlManager().getHost(environment, RalsalorNetConstants.HOST_BOSS_API));
                    break;
                case 3:
                    event.callback.success(RalsalorNetConfigUtils.getUrlManager().getHost(environment, RalsalorNetConstants.HOST_GATEWAY));
                    break;
                default:
                    event.callback.success(RalsalorNetConfigUtils.getUrlManager().getHost(environment, ""));
                    break;
            }
        } catch (Exception e) {
            event.callback.error("");
        }
    }

    @Override
    public void getLogEnable(TDFEvent event) {
        // Replies false whatever the argument.
        event.callback.success(false);
    }

    @Override
    public void getApiSecret(TDFEvent event) {
        try {
            // String.valueOf lets an Integer 1 match "1"; a null argument becomes "null", matches
            // no case, and gets an empty-string success rather than an error.
            String domain = String.valueOf(event.arguments);
            String path = "";
            switch (domain) {
                case BOSS_API:
                    path = HttpConfigUtils.getBossApiSecret();
                    break;
                case GATE_WAY:
                    path = HttpConfigUtils.getGateWaySecret();
                    break;
            }
            event.callback.success(path);
        } catch (Exception e) {
            event.callback.error("");
        }
    }

    @Override
    public void getQueryParameters(TDFEvent event) {
        String domain = String.valueOf(event.arguments);
        // A fresh map gives an empty reply for domains other than 1 and 3; with no try block, a
        // failing client call propagates to the caller.
        Map<String, String> cookie = new HashMap<>();
        switch (domain) {
            case GATE_WAY:
                cookie.putAll(RalsalorNetConfigUtils.getRalsalorClient().getHostCommonQueryParams(RalsalorNetConstants.HOST_GATEWAY));
                break;
            case BOSS_API:
                cookie.putAll(RalsalorNetConfigUtils.getRalsalorClient().getDefaultCommonQueryParams());
                break;
        }
        event.callback.success(cookie);
    }

    @Override
    public void getBodyParameters(TDFEvent event) {
        // Sends the client's default post params without reading any domain.
        Map<String, String> result = RalsalorNetConfigUtils.getRalsalorClient().getDefaultCommonPostParams();
        event.callback.success(result);
    }

    @Override
    public void getHeaders(TDFEvent event) {
        // Host-specific headers are put over the defaults, so on a shared key the host value wins;
        // a bad argument is swallowed and the defaults alone are sent.
        Map<String, String> headers = RalsalorNetConfigUtils.getRalsalorClient().getDefaultCommonHeaderParams();
        try {
            int domain = ((Integer) event.arguments);
            switch (domain) {
                case 1:
                    headers.putAll(RalsalorNetConfigUtils.getRalsalorClient().getHostCommonHeaderParams(RalsalorNetConstants.HOST_BOSS_API));
                    break;
                case 3:
                    headers.putAll(RalsalorNetConfigUtils.getRalsalorClient().getHostCommonHeaderParams(RalsalorNetConstants.HOST_GATEWAY));
                    break;
            }
        } catch (Exception e) {
        }
        event.callback.success(headers);
    }

    @Override
    public void getFindProxy(TDFEvent event) {
        // Replies with an empty string for every request.
        event.callback.success("");
    }

    /**
     * Builds "host:port" from JVM proxy properties on Ice Cream Sandwich and later, else from
     * android.net.Proxy; a missing port property becomes -1, a non-numeric one throws
     * NumberFormatException, and a null host or port 0 yields an empty string.
     */
    private String getProxyIP() {
        String ip;
        int port;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ip = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            ip = Proxy.getHost(mApp);
            port = Proxy.getPort(mApp);
        }
        return (ip == null || port == 0) ? "" : ip + ":" + port;
    }
}
