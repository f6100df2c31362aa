/*
 * Immutable event bus message pairing a key, usually one of the constants below, with a message
 * text; the response handlers post it so subscribers can show a dialog, handle a session timeout
 * or restart the app.
 */
package elnolin.share.service.event;

/**
 * 此类是通用的提升到用户层面的错误信息提示，所以大都是可以直接接触到用户的信息 <br />
 * 首先 {@link elnolin.share.service.configuration.INetWork#getEventBus()}
 * 注册自己的到相应的Activity或Fragment <br />
 * 然后 {@link android.os.Handler} 中根据自己需求处理相应的逻辑
 */
public class NetBizExceptionEvent {

    /**
     * sessionTimeout
     */
    public static final String SESSION_TIME_OUT = "session_time_out";

    /**
     * 需要手动关闭
     */
    public static final String SHOW_DIALOG_EXCEPTION = "show_dialog_exception";

    /**
     * 默认关闭的Dialog
     */
    public static final String SHOW_DEFAULT_DIALOG_EXCEPTION = "show_default_dialog_exception";
    /**
     * 平台登出
     */
    public static final String QUIT_EVENT = "quit_event";

    /**
     * 长时间没有touch屏幕
     */
    public static final String NO_TOUCH_TIME_OUT = "no_touch_time_out";

    /**
     * 需要重新启动App的Flag
     */
    public static final String RESTART_APP = "RESTART_APP";

    /**
     * 异常里面的关键字
     */
    private final String key;

    /**
     * 异常的信息
     */
    private final String errMessage;


    /**
     * With only a key, the message equals the key, so for new
     * NetBizExceptionEvent(SHOW_DEFAULT_DIALOG_EXCEPTION) getErrMessage returns
     * "show_default_dialog_exception".
     */
    public NetBizExceptionEvent(final String key) {
        this.key = key;
        this.errMessage = key;
    }

    public NetBizExceptionEvent(final String key, final String errMessage) {
        this.key = key;
        this.errMessage = errMessage;
    }

    public String getKey() {
        return key;
    }

    public String getErrMessage() {
        return errMessage;
    }
}
