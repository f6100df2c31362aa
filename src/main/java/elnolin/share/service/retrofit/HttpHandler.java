/*
 * Base callback for typed requests. handleSuccessInfo sorts a parsed HttpResult by its code: 1
 * goes to success, 0 is a business error keyed by errorCode, and any other code is a server error.
 * handleFailInfo covers transport failures. isShowErrorDialog decides whether dialog events are
 * posted. Subclasses implement success and the one-argument fail.
 */
package elnolin.share.service.retrofit;

import java.lang.reflect.Type;
import java.util.Date;

import elnolin.share.service.R;
import elnolin.share.service.event.NetBizExceptionEvent;
import elnolin.share.service.event.ProcessDialogEvent;
import elnolin.share.service.event.UnBindNotificationEvent;
import elnolin.share.service.exception.NetBizException;
import elnolin.share.service.utils.HttpConfigUtils;
import elnolin.share.service.utils.NetAppContextWrapper;
import elnolin.share.service.utils.NetDateUtils;

public abstract class HttpHandler<T> {
    public abstract void success(T data);

    /**
     * The default drops the code and forwards to fail(message); override it to react to specific
     * codes.
     */
    public void fail(String errorCode, String message) {
        this.fail(message);
    }

    public abstract void fail(String message);

    public static final String ERROR_CODE_1030 = "BOSS_API_1030";
    public static final String ERROR_CODE_1018 = "BOSS_API_1018";
    public static final String ERROR_CODE_20013 = "20013";
    /**
     * Payload for the unbind event: the current time from NetDateUtils with a fixed MsgType of 11.
     */
    private String jpushForat = "{\"time\":\"%s\",\"MsgType\":\"11\"}";

    private boolean isShowErrorDialog = true;

    public void setShowErrorDialog(boolean showErrorDialog) {
        this.isShowErrorDialog = showErrorDialog;
    }

    public static final String SERVER_ERROR = "CODE IS NOT 0 OR 1";
    public static final String UNKNOWN_ERROR = "UNKNOWN_ERROR";
    public static final String OK_CODE = "OK";


    private T result;

    private Type resultType;


    /**
     * Throws NullPointerException if no result was set, since it calls getClass on the stored
     * value.
     */
    public Class getResultClass() {
        return result.getClass();
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }


    public void handleSuccessInfo(HttpResult<T> result) {
        // A missing body is treated as a failure with a localized message; the dialog event is
        // posted only when isShowErrorDialog is set.
        if (result == null) {
            String message = NetAppContextWrapper.getString(R.string.tn_fuwuqikaixiaochale);
            if (isShowErrorDialog) {
                HttpConfigUtils.getNetwork().getEventBus().post(new NetBizExceptionEvent("show_dialog_exception", message));
            }
            HttpConfigUtils.notifyError(HttpHandler.UNKNOWN_ERROR, message, isShowErrorDialog);
            this.fail(HttpHandler.OK_CODE, message);
            return;
        }
        if (result.getCode() == 1) {
            // A ClassCastException thrown from success, for example when the data does not match
            // T, goes only to fail(message), with no notifyError or dialog event.
            try {
                this.success(result.getData());
            } catch (ClassCastException e) {
                e.printStackTrace();
                this.fail(e.toString());
            }
        } else if (result.getCode() == 0) {
            // Every code-0 result is reported through notifyError first, before the special codes
            // are checked.
            HttpConfigUtils.notifyError(result.getErrorCode(), result.getMessage(), isShowErrorDialog);
            // BOSS_API_1030, BOSS_API_1018 and 20013 dismiss the progress dialog and post their
            // own event instead of calling fail, so subclass fail callbacks do not run for them.
            if (HttpHandler.ERROR_CODE_1030.equals(result.getErrorCode())) {
                String time = String.format(jpushForat, NetDateUtils.date2StringTime(new Date()));
                HttpConfigUtils.getNetwork().getEventBus().post(new ProcessDialogEvent("PROCESS_DISMESS"));
                HttpConfigUtils.getNetwork().getEventBus().post(new UnBindNotificationEvent("", time));
            } else if (HttpHandler.ERROR_CODE_1018.equals(result.getErrorCode())) {
                HttpConfigUtils.getNetwork().getEventBus().post(new ProcessDialogEvent("PROCESS_DISMESS"));
                HttpConfigUtils.getNetwork().getEventBus().post(new NetBizExceptionEvent("session_time_out", ""));
            } else if (HttpHandler.ERROR_CODE_20013.equals(result.getErrorCode())) {
                HttpConfigUtils.getNetwork().getEventBus().post(new ProcessDialogEvent("PROCESS_DISMESS"));
                HttpConfigUtils.getNetwork().getEventBus().post(new NetBizExceptionEvent("RESTART_APP"));
            } else {

                NetBizException exception = new NetBizException(result.getMessage());
                exception.setErrorCode(result.getErrorCode());

                if (isShowErrorDialog) {
                    HttpConfigUtils.getNetwork().getEventBus().post(new NetBizExceptionEvent("show_dialog_exception", result.getMessage()));
                }
                this.fail(result.getErrorCode(), result.getMessage());

            }
        } else {
            String message = result.getMessage();
            // For a code other than 0 or 1, a null or empty message is replaced with a localized
            // fallback, and no notifyError or dialog event is sent.
            String msg = result.getMessage() == null || "".equals(result.getMessage()) ? NetAppContextWrapper.getString(R.string.tn_wangluocaozuoshibai) : message;
            this.fail(HttpHandler.SERVER_ERROR, msg);
        }
    }


    public void handleFailInfo(String message) {
        this.handleFailInfo(HttpHandler.UNKNOWN_ERROR, message);
    }


    /**
     * For transport failures, posts the dialog event when enabled, reports through notifyError,
     * then calls the two-argument fail, which by default reaches fail(message).
     */
    public void handleFailInfo(String errorCode, String message) {

        if (isShowErrorDialog) {
            NetBizException exception = new NetBizException(message);
            exception.setErrorCode("");
            HttpConfigUtils.getNetwork().getEventBus().post(new NetBizExceptionEvent("show_dialog_exception", message));
        }
        HttpConfigUtils.notifyError(errorCode, message, isShowErrorDialog);
        this.fail(errorCode, message);
    }
}
