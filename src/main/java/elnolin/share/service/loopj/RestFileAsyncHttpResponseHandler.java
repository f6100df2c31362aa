/*
 * Callback base for file requests: it holds the destination File, passes it to success, and turns
 * errors into failure messages plus event bus posts. onFailure follows the same type order as
 * RestAsyncHttpResponseHandler, but a NetBizException only posts its message dialog and calls
 * failure, with no error code overload and no restart check. setNetWorkErr must be called before
 * setCurrentUrl or setCurrentView, because both read the current screen ID from iNetWrok. A
 * checked failure that arrives after the screen changed, or before any ID was recorded, is
 * dropped.
 */
package elnolin.share.service.loopj;

import java.io.EOFException;
import java.io.File;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import elnolin.share.service.R;
import elnolin.share.service.configuration.INetWork;
import elnolin.share.service.constant.NetWorkConstants;
import elnolin.share.service.event.NetBizExceptionEvent;
import elnolin.share.service.event.ProcessDialogEvent;
import elnolin.share.service.event.UnBindNotificationEvent;
import elnolin.share.service.exception.NetBizException;
import elnolin.share.service.exception.SessionChangeException;
import elnolin.share.service.exception.SessionTimeoutException;
import elnolin.share.service.exception.StopException;
import elnolin.share.service.utils.LogUtils;
import elnolin.share.service.utils.NetAppContextWrapper;

public abstract class RestFileAsyncHttpResponseHandler {

    private static final String TAG = "RestFileAsyncHttpResponseHandler WebMode-New";
    private INetWork iNetWrok;
    private String oldViewId;
    private String url;
    /**
     * Destination file given to the constructor; getFile returns it unchanged.
     */
    private File file;
    private boolean dialogShow = true;

    public abstract void failure(String msg);

    public abstract void success(File file);

    public RestFileAsyncHttpResponseHandler(File file) {
        this.file = file;
    }

    public RestFileAsyncHttpResponseHandler(boolean dialogShow, File file) {
        this.file = file;
        this.dialogShow = dialogShow;
    }

    public boolean isDialogShow() {
        return dialogShow;
    }

    /**
     * The stack trace is printed before the view check, so even dropped errors are printed; a
     * checked call on a changed screen then returns with no event or callback.
     */
    public void onFailure(Throwable e, boolean currentCheck) {
        if (e != null) {
            e.printStackTrace();
        }
        if (currentCheck && !isCurrentView()) {
            return;
        }

        if (e == null) {
            if (dialogShow) {
                iNetWrok.getEventBus().post(new NetBizExceptionEvent("show_default_dialog_exception"));
            }
            this.failure(NetAppContextWrapper.getString(R.string.tn_wangluobugeili));
        } else if (e instanceof NetBizException) {
            // When dialogShow is true, the dialog event carries the exception's own message, which
            // is also the failure text.
            if (dialogShow) {
                iNetWrok.getEventBus().post(new NetBizExceptionEvent("show_dialog_exception", e.getMessage()));
            }
            this.failure(e.getMessage());
        } else if (e instanceof SessionTimeoutException) {
            // Session timeout dismisses progress and posts session_time_out with e.toString(); no
            // failure callback follows.
            iNetWrok.getEventBus().post(new ProcessDialogEvent(ProcessDialogEvent.PROCESS_DISMESS));
            iNetWrok.getEventBus().post(new NetBizExceptionEvent("session_time_out", e.toString()));
        } else if (e instanceof SessionChangeException) {
            // Session change dismisses progress and posts an unbind event with the exception
            // message; failure is not called.
            iNetWrok.getEventBus().post(new ProcessDialogEvent(ProcessDialogEvent.PROCESS_DISMESS));
            iNetWrok.getEventBus().post(new UnBindNotificationEvent("", e.getMessage()));
        } else if (e instanceof EOFException) {
            e.printStackTrace();
            if (dialogShow) {
                iNetWrok.getEventBus().post(new NetBizExceptionEvent("show_default_dialog_exception"));
            }
            this.failure(NetAppContextWrapper.getString(R.string.tn_wangluobugeili));
        } else if (e instanceof StopException) {
            // 用户主动停止，不做处理
        } else if (e instanceof ConnectException) {
            // A refused connection uses NETWORKERR_SERVCIE as both the dialog text and the failure
            // message; this branch must stay before SocketException, its superclass.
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
            // Any other throwable gets the default dialog and the generic network failure text.
            if (dialogShow) {
                iNetWrok.getEventBus().post(new NetBizExceptionEvent("show_default_dialog_exception"));
            }
            this.failure(NetAppContextWrapper.getString(R.string.tn_wangluobugeili));
        }

    }

    /**
     * Returns true only when both IDs are non-null and equal; a mismatch is logged with the URL
     * and both IDs before returning false.
     */
    private boolean isCurrentView() {
        String newViewId = iNetWrok.getCurrentViewID();
        if (newViewId != null && oldViewId != null) {
            if (!newViewId.equals(oldViewId)) {
                LogUtils.e(TAG, "after execute request url ==" + url + "(newViewId=" + newViewId + "|oldViewId=" + oldViewId
                        + ") ,已经不是当前Activity了,所以不执行后续操作");
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public File getFile() {
        return file;
    }

    /**
     * Re-records the current screen ID without changing the URL, so later results are compared
     * against the screen shown now.
     */
    public void setCurrentView() {
        this.oldViewId = iNetWrok.getCurrentViewID();
    }

    public void setCurrentUrl(String url) {
        this.url = url;
        this.oldViewId = iNetWrok.getCurrentViewID();
        // Logged at error level at the start of every request, giving the URL that the mismatch
        // log can be matched against.
        LogUtils.e(TAG, "before execute request url ==" + url);
    }

    public void setDialogShow(boolean dialogShow) {
        this.dialogShow = dialogShow;
    }

    public void setNetWorkErr(INetWork iNetWrok) {
        this.iNetWrok = iNetWrok;
    }

}
