/*
 * Event bus message telling subscribers to show or hide the progress dialog; the handlers post
 * PROCESS_DISMESS before their session or restart events.
 */
package elnolin.share.service.event;

/**
 * 控制Progress Dialog的显示与取消
 */
public class ProcessDialogEvent {

    /**
     * 取消
     */
    public static final String PROCESS_DISMESS = "PROCESS_DISMESS";

    /**
     * 显示
     */
    public static final String PROCESS_SHOW = "PROCESS_SHOW";

    /**
     * 是show或dismiss
     */
    private final String key;


    public ProcessDialogEvent(final String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
