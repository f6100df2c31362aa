/*
 * Base callback for requests that yield a File: subclasses supply success and fail, and
 * handleFailInfo posts an optional dialog event, reports the error as UNKNOWN_ERROR through
 * HttpConfigUtils, then calls fail.
 */
package elnolin.share.service.retrofit;

import java.io.File;

import elnolin.share.service.event.NetBizExceptionEvent;
import elnolin.share.service.exception.NetBizException;
import elnolin.share.service.utils.HttpConfigUtils;

public abstract class HttpFileHandler {

    public abstract void success(File data);

    public abstract void fail(String message);

    /**
     * Defaults to true; when false, handleFailInfo skips the dialog event but still reports the
     * error and calls fail.
     */
    private boolean isShowErrorDialog = true;

    public void setShowErrorDialog(boolean showErrorDialog) {
        this.isShowErrorDialog = showErrorDialog;
    }

    public void handleFailInfo(String message) {
        if (isShowErrorDialog) {
            NetBizException exception = new NetBizException(message);
            exception.setErrorCode("");
            HttpConfigUtils.getNetwork().getEventBus().post(new NetBizExceptionEvent("show_dialog_exception", message));
        }
        HttpConfigUtils.notifyError(HttpHandler.UNKNOWN_ERROR, message, isShowErrorDialog);
        this.fail(message);
    }
}
