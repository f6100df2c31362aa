package elnolin.share.service.constant;

public class NetWorkConstants {

    /**
     * Shown when the server cannot be connected to.
     */
    public static final String NETWORKERR_SERVCIE = "服务器连接失败，请稍后重试";
}
