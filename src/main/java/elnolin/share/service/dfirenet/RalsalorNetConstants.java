package elnolin.share.service.dfirenet;

/**
 * Environment names and host keys of the shared Ralsalor client.
 */
public class RalsalorNetConstants {

    public static final String ENV_RELEASE = "release";
    public static final String ENV_RELEASEPRE = "pre";
    public static final String ENV_DAILY = "daily";
    public static final String ENV_DEBUG = "debug";

    public static final String HOST_BOSS_API = "boss_api";
    public static final String HOST_INTEGRAL_API = "integral_api";
    public static final String HOST_GATEWAY = "gateway";
    public static final String HOST_GATEWAY_ENV = "gateway_env";
    public static final String HOST_FILE_UPLOAD = "file_upload";
    public static final String HOST_OPEN_IP = "open_ip";
    public static final String HOST_REACT_NATIVE = "react_native";
    public static final String HOST_REPORT_URL = "report_url";
    public static final String HOST_ZM_FILE_PATH = "zm_file_path";

    /**
     * Placeholder in request paths that is replaced by the request's version, e.g. v1.
     */
    public static final String VERSION_PLACEHOLDER = "{version}";
}
