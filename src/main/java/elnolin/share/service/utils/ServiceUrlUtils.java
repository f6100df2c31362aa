package elnolin.share.service.utils;

import elnolin.share.service.dfirenet.RalsalorNetConfigUtils;
import elnolin.share.service.dfirenet.RalsalorNetConstants;

public class ServiceUrlUtils {

    public static final Integer TYPE_DEBUG = new Integer(1);

    /**
     * These constants are copied from RalsalorNetConstants when the class initializes, and they hold
     * host keys rather than resolved URLs.
     */
    public static final String REPORT_URL = RalsalorNetConstants.HOST_REPORT_URL;

    public static final String ZM_FILE_PATH = RalsalorNetConstants.HOST_ZM_FILE_PATH;

    public static final String BOSS_API_ROOT = RalsalorNetConstants.HOST_BOSS_API;

    public static final String REACT_NATIVE_CODE_PUSH_KEY = RalsalorNetConstants.HOST_REACT_NATIVE;

    public static final String INTEGRAL_API_ROOT = RalsalorNetConstants.HOST_INTEGRAL_API;

    public static final String DATA_RECORD_ROOT = "DATA_RECORD_ROOT";

    /**
     * This method is empty, and calling it only triggers class initialization of these constants.
     */
    public static void init() {
    }

    /**
     * 获取服务台需要使用的链接
     *
     * @param key Host类型
     */
    public static String getCurrentUrl(String key) {
        // The host is resolved on every call rather than cached, so changes made through
        // RalsalorNetConfigUtils are seen at once.
        return RalsalorNetConfigUtils.getHost(key);
    }

    public static String getGatewayURL() {
        return RalsalorNetConfigUtils.getHost(RalsalorNetConstants.HOST_GATEWAY);
    }

    public static String getGatewayEvn() {
        return RalsalorNetConfigUtils.getHost(RalsalorNetConstants.HOST_GATEWAY_ENV);
    }

}
