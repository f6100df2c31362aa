/*
 * Carries a key, such as one of the constants declared here, and a message; both fields are set
 * once by a constructor and only read afterwards.
 */
package com.ralsalor.lib.event;

public class BizExceptionEvent {
    public static final String SHOW_DEFAULT_DIALOG_EXCEPTION = "show_default_dialog_exception";
    public static final String SHOW_DIALOG_EXCEPTION = "show_dialog_exception";
    public static final String RESTART_APP = "RESTART_APP";
    public static final String QUIT_EVENT = "quit_event";
    public static final String SESSION_TIME_OUT = "session_time_out";
    public static final String NO_TOUCH_TIME_OUT = "no_touch_time_out";
    private final String key;
    private final String errMessage;

    /**
     * With only a key, the message defaults to the key itself, so new
     * BizExceptionEvent(QUIT_EVENT).getErrMessage() returns quit_event.
     */
    public BizExceptionEvent(String key) {
        this.key = key;
        this.errMessage = key;
    }

    public BizExceptionEvent(String key, String errMessage) {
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
