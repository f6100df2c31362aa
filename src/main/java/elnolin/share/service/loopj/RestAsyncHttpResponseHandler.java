/*
 * Parses a JSON reply, calls the subclass's success or failure, and posts UI events on the
 * INetWork event bus: dialogs, progress dismissal, session timeout, unbind and app restart.
 * setNetWorkErr must be called first, then setCurrentUrl or setCurrentView to record the screen
 * ID, which isCurrentView later compares so results for a screen the user has left are dropped.
 * onSuccess converts every non-success reply into an exception and hands it to onFailure, where
 * each exception type gets its own mix of events and callbacks. Session errors, the restart code
 * and StopException never reach failure.
 */
package elnolin.share.service.loopj;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Date;

import elnolin.share.service.R;
import elnolin.share.service.configuration.INetWork;
import elnolin.share.service.constant.NetWorkConstants;
import elnolin.share.service.event.ErrNetWorkServiceEvent;
import elnolin.share.service.event.NetBizExceptionEvent;
import elnolin.share.service.event.ProcessDialogEvent;
import elnolin.share.service.event.UnBindNotificationEvent;
import elnolin.share.service.exception.NetBizException;
import elnolin.share.service.exception.SessionChangeException;
import elnolin.share.service.exception.SessionTimeoutException;
import elnolin.share.service.exception.StopException;
import elnolin.share.service.utils.NetAppContextWrapper;
import elnolin.share.service.utils.NetDateUtils;

public abstract class RestAsyncHttpResponseHandler {
    /**
     * Error code set on the NetBizException when the reply's code is neither 0 nor 1.
     */
    public static final String SERVER_ERROR = "CODE IS NOT 0 OR 1";
    /**
     * onSuccess maps the 1030 and IGI118 codes to SessionChangeException and the 1018 code to
     * SessionTimeoutException.
     */
    public static final String ERROR_CODE_1030 = "BOSS_API_1030";
    public static final String ERROR_CODE_IGI118 = "IGI118";
    public static final String ERROR_CODE_1018 = "BOSS_API_1018";
    private static final String TAG = "RestAsyncHttpResponseHandler WebMode-New";
    private final String CODE = "code";
    private final String MESSAGE = "message";
    private final String isOk = "isOk";
    private final String ERRORCODE = "errorCode";
    private Integer apiType;
    private INetWork iNetWrok;
    private String url;
    private String oldViewId;
    private boolean dialogShow = true;
    /**
     * Format for the SessionChangeException message; %s receives the current time, and the result
     * reaches subscribers as the message of the UnBindNotificationEvent.
     */
    private String jpushForat = "{\"time\":\"%s\",\"MsgType\":\"11\"}";

    public abstract void failure(String msg);

    /**
     * 带错误码的失败回调
     *
     * @param msg
     * @param errorCode
     */
    public void failure(String msg, String errorCode) {
    }

    public abstract void success(String response);

    public RestAsyncHttpResponseHandler() {

    }

    public RestAsyncHttpResponseHandler(boolean dialogShow) {
        this.dialogShow = dialogShow;
    }

    /**
     * The stack trace is printed before the view check, so even errors that are dropped get
     * printed; the branches then test the exception type, with ConnectException before its
     * superclass SocketException.
     */
    public void onFailure(Throwable e, boolean currentCheck) {
        if (e != null) {
            e.printStackTrace();
        }

        if (currentCheck && !isCurrentView()) {
            return;
        }
        // A null error gets the generic network failure text, plus the default dialog when
        // dialogShow is true.
        if (e == null) {
            if (dialogShow) {
                iNetWrok.getEventBus().post(new NetBizExceptionEvent("show_default_dialog_exception"));
            }
            failure(NetAppContextWrapper.getString(R.string.tn_wangluobugeili));
        } else if (e instanceof NetBizException) {
            NetBizException netBizException = (NetBizException) e;
            /**
             * 20013 对应的是告诉前台立即重启APP的错误码
             */
            if ("20013".equals(netBizException.getErrorCode())) {
                // On the restart code, progress is dismissed and RESTART_APP is posted, then the
                // method returns, so neither the message dialog nor failure runs.
                iNetWrok.getEventBus().post(new ProcessDialogEvent(ProcessDialogEvent.PROCESS_DISMESS));
                iNetWrok.getEventBus().post(new NetBizExceptionEvent(NetBizExceptionEvent.RESTART_APP));
                return;
            }
            // When dialogShow is true the coded overload is skipped and the message dialog is
            // posted instead; failure(msg) below runs in either case.
            if (dialogShow) {
                iNetWrok.getEventBus().post(new NetBizExceptionEvent("show_dialog_exception", e.getMessage()));
            } else if (netBizException.getErrorCode() != null) {
                failure(e.getMessage(), netBizException.getErrorCode());
            }
            this.failure(e.getMessage());
        } else if (e instanceof SessionTimeoutException) {
            // Session timeout dismisses progress and posts session_time_out with e.toString(),
            // which includes the class name; no failure callback follows.
            iNetWrok.getEventBus().post(new ProcessDialogEvent(ProcessDialogEvent.PROCESS_DISMESS));
            iNetWrok.getEventBus().post(new NetBizExceptionEvent("session_time_out", e.toString()));
        } else if (e instanceof SessionChangeException) {
            // The unbind event carries the time-stamped message built in onSuccess; a
            // SessionChangeException made with the no-argument constructor gives a null message.
            iNetWrok.getEventBus().post(new ProcessDialogEvent(ProcessDialogEvent.PROCESS_DISMESS));
            iNetWrok.getEventBus().post(new UnBindNotificationEvent("", e.getMessage()));
        } else if (e instanceof EOFException) {
            e.printStackTrace();

            if (dialogShow) {
                iNetWrok.getEventBus().post(new NetBizExceptionEvent("show_default_dialog_exception"));
            }
            this.failure(NetAppContextWrapper.getString(R.string.tn_wangluobugeili));
        } else if (e instanceof StopException) {
            /**
             * 此时必须什么都不做
             */
        } else if (e instanceof ConnectException) {
            // A refused connection uses NETWORKERR_SERVCIE both as the dialog text and as the
            // failure message, instead of the generic string.
            if (dialogShow) {
                iNetWrok.getEventBus().post(new NetBizExceptionEvent("show_dialog_exception", NetWorkConstants.NETWORKERR_SERVCIE));
            }
            this.failure(NetWorkConstants.NETWORKERR_SERVCIE);
        } else if (e instanceof SocketException) {
            if (dialogShow) {
                iNetWrok.getEventBus().post(new NetBizExceptionEvent("show_default_dialog_exception"));
            }
            this.failure(NetAppContextWrapper.getString(R.string.tn_wangluobugeili));
        } else if (e instanceof SocketTimeoutException) {
            if (dialogShow) {
                iNetWrok.getEventBus().post(new NetBizExceptionEvent("show_default_dialog_exception"));
            }
            this.failure(NetAppContextWrapper.getString(R.string.tn_wangluobugeili));
        } else {
            if (dialogShow) {
                iNetWrok.getEventBus().post(new NetBizExceptionEvent("show_default_dialog_exception"));
            }
            this.failure(NetAppContextWrapper.getString(R.string.tn_wangluobugeili));
        }
    }

    public boolean isDialogShow() {
        return dialogShow;
    }

    /**
     * Does nothing when the screen changed or content is null. Example: {"code":1} passes the
     * whole string to success; {"code":0,"errorCode":"IGI118"} posts the error event, then raises
     * a SessionChangeException with a timestamp message; {"code":5} becomes a NetBizException
     * tagged SERVER_ERROR.
     */
    public void onSuccess(int statusCode, final String content) {
        if (isCurrentView() && content != null) {
            String is_Ok = iNetWrok.getJsonUtils().fromJSON(isOk, content, String.class);
            Integer code = iNetWrok.getJsonUtils().fromJSON(CODE, content, Integer.class);
            // 存在isok的字段时，认为数据没找到。
            if (is_Ok == null && code != null) {
                String message = iNetWrok.getJsonUtils().fromJSON(MESSAGE, content, String.class);
                if (code == 1) {
                    this.success(content);
                } else {
                    // The literal text "null" counts as a missing message and is replaced with the
                    // localized failure string.
                    if (message == null || "null".equals(message)) {
                        message = NetAppContextWrapper.getString(R.string.tn_wangluocaozuoshibai);
                    }
                    // Posted for every code other than 1, before the exception type is chosen,
                    // with the raw reply wrapped as the cause plus the status code and URL.
                    iNetWrok.getEventBus().post(new ErrNetWorkServiceEvent(new NetBizException(content), statusCode, url));
                    if (code == 0) {
                        // 换绑
                        String stringErrorCode = iNetWrok.getJsonUtils().fromJSON(ERRORCODE, content, String.class);
                        if (ERROR_CODE_1030.equals(stringErrorCode)
                                || (ERROR_CODE_IGI118.equals(stringErrorCode))) {
                            String logString = String.format(jpushForat, NetDateUtils.date2StringTime(new Date()));
                            this.onFailure(new SessionChangeException(logString), false);
                        } else if (ERROR_CODE_1018.equals(stringErrorCode)) {
                            this.onFailure(new SessionTimeoutException(), false);
                        } else {
                            NetBizException netBizException = new NetBizException(message);
                            netBizException.setErrorCode(stringErrorCode);
                            // Business errors keep the view check, so a changed screen drops them,
                            // while the session errors above pass false and are always handled.
                            this.onFailure(netBizException, true);
                        }
                    } else {
                        NetBizException netBizException = new NetBizException(message);
                        netBizException.setErrorCode(SERVER_ERROR);
                        this.onFailure(netBizException, true);
                    }
                }
            } else {
                // A reply that has an isOk field or lacks a code becomes a NetBizException whose
                // message is the raw content, shown as is in the dialog.
                this.onFailure(new NetBizException(content), true);
            }
        }
    }

    /**
     * 判断监听事件时是否还停留在当前界面
     *
     * @return
     */
    public boolean isCurrentView() {
        // True only when both IDs are non-null and equal, so if no screen ID was ever recorded,
        // every result is dropped; unlike the other handlers, nothing is logged.
        String newViewId = iNetWrok.getCurrentViewID();
        if (newViewId != null && oldViewId != null) {
            if (!newViewId.equals(oldViewId)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Records the URL, API type and current screen ID; it reads iNetWrok, so setNetWorkErr must be
     * called first.
     */
    public void setCurrentUrl(final String url, final Integer apiType) {
        this.url = url;
        this.apiType = apiType;
        this.oldViewId = iNetWrok.getCurrentViewID();
    }

    public void setCurrentView() {
        // Re-records the current screen ID without changing the URL, so later results are compared
        // against the screen shown now.
        this.oldViewId = iNetWrok.getCurrentViewID();
    }

    public void setNetWorkErr(final INetWork iNetWrok) {
        this.iNetWrok = iNetWrok;
    }

    /**
     * onFailure reads dialogShow when it runs, so a change made before the reply arrives affects
     * which events are posted.
     */
    public void setDialogShow(boolean dialogShow) {
        this.dialogShow = dialogShow;
    }
}
