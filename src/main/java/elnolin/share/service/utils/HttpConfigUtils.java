/*
 * Keeps network settings in static fields and pushes each change into the NetworkImpl instance
 * and, for the token, IP, app key, language and member token, into the RalsalorNet client's
 * default and per-host common headers or query params. initNetWork has to run before the rest: it
 * fills in the default app key and secret, creates the API services, starts NetAppContextWrapper
 * and registers one connectivity receiver. The error listeners, recovery URLs and mock URLs are
 * shared collections that other code reads through the getters. The build environment code picks
 * the web URLs here and is also passed on to the client.
 */
package elnolin.share.service.utils;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import elnolin.share.service.business.AbstractApiService;
import elnolin.share.service.business.ApiServiceImpl;
import elnolin.share.service.configuration.NetworkImpl;
import elnolin.share.service.constant.ApiConstants;
import elnolin.share.service.dfirenet.RalsalorNetConfigUtils;
import elnolin.share.service.dfirenet.RalsalorNetConstants;
import elnolin.share.service.network.NetworkReceiver;
import elnolin.share.service.retrofit.ErrorListener;
import elnolin.share.service.utils.sign.NetStringUtil;

/**
 * Static holder for network settings shared by the whole process; every setter writes both the
 * NetworkImpl instance and, where shown, the RalsalorNet client's common params, so the two stay in
 * step only if callers go through these methods.
 */
public class HttpConfigUtils {
    /**
     * Null until initNetWork runs, and each call to initNetWork replaces it with a fresh
     * ApiServiceImpl, as it does apiServiceImpl.
     */
    private static AbstractApiService abstractApiService;
    /**
     * Created lazily by addListener; while it is still null, notifyError and removeListener do
     * nothing.
     */
    private static List<ErrorListener> errorListeners;
    private static String rerpFileUrl;
    private static ApiServiceImpl apiServiceImpl;
    private static NetworkReceiver netWorkStateReceiver;
    private static NetworkImpl network = new NetworkImpl();
    /**
     * Makes sure the connectivity receiver is registered at most once, even when initNetWork is
     * called more than once.
     */
    private static boolean isReceiverRegister = false;
    private static String versionName;
    /**
     * Used until setBuild_environment is called; with 4 the switches below take their case 4
     * branch.
     */
    private static int build_environment = 4;
    /**
     * Filled by addRecoveryUrl and addMockUrl across calls; nothing here ever clears them.
     */
    private static Map<String, String> recoveryUrls = new HashMap<>();
    private static Set<String> mockUrls = new HashSet<>();

    public static String getRerpFileUrl() {
        return rerpFileUrl;
    }

    public static void setRerpFileUrl(String rerpFileUrl) {
        HttpConfigUtils.rerpFileUrl = rerpFileUrl;
    }

    public static void addListener(ErrorListener errorListener) {

        if (errorListeners == null) {
            errorListeners = new ArrayList<ErrorListener>();
        }
        errorListeners.add(errorListener);
    }

    public static void removeListener(ErrorListener errorListener) {
        if (errorListeners == null) {
            return;
        }
        // List.remove drops only the first equal entry, so a listener added twice needs two
        // removals and until then is notified twice.
        errorListeners.remove(errorListener);

    }

    /**
     * Each listener is called synchronously on the caller's thread, in the order it was added.
     */
    public static void notifyError(String requestAdress, String message, boolean isShowToast) {
        List<ErrorListener> errorlistener = getErrorListeners();
        if (errorlistener == null) {
            return;
        }
        for (ErrorListener listener : errorlistener) {
            listener.error(requestAdress, message, isShowToast);
        }

    }

    public static List<ErrorListener> getErrorListeners() {
        return errorListeners;
    }

    public static NetworkImpl getNetwork() {
        return network;
    }

    public static void initNetWork(Application application) {
        initNetWork(application, false);
    }

    /**
     * Sets the key and secret on network before the services are built; NetAppContextWrapper.init
     * must also run here so that later getContext calls do not throw.
     */
    public static void initNetWork(Application application, boolean isTest) {
        network.setApplication(application);
        network.setAppKey(ApiConstants.BOSS_API_APPKEY_VALUE);
        network.setGatewaySecret(ApiConstants.SIGNATURE_GATEWAY_SECRET_VALUE);
        apiServiceImpl = new ApiServiceImpl();
        abstractApiService = new ApiServiceImpl();
        NetAppContextWrapper.init(application);
        if (!isReceiverRegister) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netWorkStateReceiver = new NetworkReceiver();
            // Hands CONNECTIVITY_ACTION broadcasts for the whole application to the
            // NetworkReceiver.
            application.registerReceiver(netWorkStateReceiver, filter);
            isReceiverRegister = true;
        }
    }

    public static void setCurrentViewId(String currentViewId) {
        network.setCurrentViewId(currentViewId);
    }

    public static String getCurrentViewId() {
        return network.getCurrentViewID();
    }

    public static void setPublicIp(String ipAdress) {
        network.setIp(ipAdress);
        // The IP becomes a query param on requests to every host, not only the gateway.
        RalsalorNetConfigUtils.getRalsalorClient()
                .addDefaultCommonQueryParams("ip", ipAdress);
    }

    public static void setGateWay(boolean isGateway) {
        network.setGateway(isGateway);
    }

    /**
     * One token goes out under three header names: sessionId for every host, token for the gateway
     * and session-id for file upload; the entity id goes out as the s_eid query param.
     */
    public static void setToken(String token, String entityId, String userId) {
        network.setToken(token);
        network.setEntityId(entityId);
        network.setUserId(userId);
        //设置每个域名都需要的参数，以及网关和上传域名的参数
        RalsalorNetConfigUtils.getRalsalorClient()
                .addDefaultCommonHeaderParams("sessionId", token)
                .addDefaultCommonQueryParams("s_eid", entityId)
                .addHostCommonHeaderParams(RalsalorNetConstants.HOST_GATEWAY, "token", token)
                .addHostCommonQueryParams(RalsalorNetConstants.HOST_GATEWAY, "s_eid", entityId)
                .addHostCommonHeaderParams(RalsalorNetConstants.HOST_FILE_UPLOAD, "session-id", token);
    }

    public static void setAppKey(String appKey, String gatewaySecret) {
        // A null or empty key is ignored entirely, so the gateway secret is not changed either.
        if (appKey == null || appKey.length() == 0) {
            return;
        }
        network.setGatewaySecret(gatewaySecret);
        network.setAppKey(appKey);
        RalsalorNetConfigUtils.getRalsalorClient()
                .addDefaultCommonQueryParams("app_key", appKey)
                .addHostCommonQueryParams(RalsalorNetConstants.HOST_GATEWAY, "app_key", appKey);
    }

    public static void setAppKey(String appKey) {
        // Falls back to the built-in gateway secret constant.
        setAppKey(appKey, ApiConstants.SIGNATURE_GATEWAY_SECRET_VALUE);
    }

    public static String getGateWaySecret() {
        return network.getGatewaySecret();
    }

    public static void setBossApiSecret(String bossApiSecret) {
        // Null is stored as an empty string, so getBossApiSecret never returns null after this
        // call.
        bossApiSecret = bossApiSecret == null ? "" : bossApiSecret;
        network.setBossApiSecret(bossApiSecret);
    }

    public static String getBossApiSecret() {
        return network.getBossApiSecret();
    }

    public static void setLaunguage(String massage) {
        network.setMobileLanguage(massage);
        // The value is stored on network even when empty, but the client headers are only set when
        // it is non-empty, so any earlier lang header stays in place.
        if (NetStringUtil.isEmpty(massage)) {
            return;
        }
        RalsalorNetConfigUtils.getRalsalorClient()
                .addDefaultCommonHeaderParams("lang", massage)
                .addHostCommonHeaderParams(RalsalorNetConstants.HOST_GATEWAY, "lang", massage);
    }

    public static void setMemberToken(String memberToken) {
        network.setMemberToken(memberToken);
        RalsalorNetConfigUtils.getRalsalorClient()
                .addDefaultCommonHeaderParams("memberSessionId", memberToken)
                .addHostCommonHeaderParams(RalsalorNetConstants.HOST_GATEWAY, "memberSessionId", memberToken);
    }

    public static void destory(Application application) {
        try {
            // Android throws IllegalArgumentException for a receiver that was never registered;
            // here it is printed and swallowed.
            application.unregisterReceiver(netWorkStateReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static ApiServiceImpl getApiServiceImpl() {
        return apiServiceImpl;
    }

    public static int getBuild_environment() {
        return build_environment;
    }

    /**
     * 这里的产品化的平台级别的接口请求地址
     */
    public static String getMemberSystemDataUrl() {
        // For example, environment 3 returns the pre URL; any code other than 2, 3 or 4 falls
        // through to the dev URL.
        switch (build_environment) {
            case 2:
                return "http://web.daily.example/marketing/page/member.html";
            case 3:
                return "https://web.pre.example/marketing/page/member.html";
            case 4:
                return "https://web.prod.example/marketing/page/member.html";
            default:
                return "https://api.dev.example/daily/marketing/page/member.html";
        }
    }


    public static String getWebpageHost() {
        // Code 2 and the default branch give the same host.
        switch (build_environment) {
            case 2:
                return "api.dev.example";
            case 3:
                return "web.pre.example";
            case 4:
                return "web.prod.example";
            default:
                return "api.dev.example";
        }
    }

    /**
     * Swaps every occurrence of the parsed host in the string for getWebpageHost(); when the URL
     * has no host, replace is called with null, throws, and the original url comes back unchanged.
     */
    public static String convertWebpageUrlBasedOnEnvironment(String url) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            return url.replace(host, getWebpageHost());
        } catch (Exception e) {
            //ignore
        }
        return url;
    }

    /**
     * Keeps the RalsalorNet client on the same environment as the URL selection above.
     */
    public static void setBuild_environment(int build_environment) {
        // The field is set before the client is told, so the URL getters and the client use the
        // same environment code.
        HttpConfigUtils.build_environment = build_environment;
        RalsalorNetConfigUtils.setEnv(build_environment);
    }

    public static AbstractApiService getAbstractApiService() {
        return abstractApiService;
    }

    public static String getEntityId() {
        return network.getEntityId();
    }

    public static String getUserId() {
        return network.getUserId();
    }

    public static void addRecoveryUrl(Map<String, String> urls) {
        if (null != urls) {
            // putAll overwrites the value for a key that is already present, and a null map is
            // ignored.
            recoveryUrls.putAll(urls);
        }
    }

    public static void addMockUrl(Set<String> urls) {
        if (null != urls) {
            mockUrls.addAll(urls);
        }
    }

    public static Map<String, String> getRecoveryUrls() {
        // The live shared map is returned, so a change made by a caller affects every later
        // reader; the same holds for getMockUrls.
        return recoveryUrls;
    }

    public static Set<String> getMockUrls() {
        return mockUrls;
    }
}
