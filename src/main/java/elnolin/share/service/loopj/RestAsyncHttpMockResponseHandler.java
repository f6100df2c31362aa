/*
 * Parses a JSON reply and routes it to the subclass's success or failure callbacks, reducing each
 * error kind to a short failure message. setNetWorkErr must be called first, then setCurrentUrl to
 * record the screen ID; onSuccess and checked onFailure calls compare it with the current ID and
 * drop the result if the screen changed. onSuccess turns every non-success reply into an exception
 * and passes it to onFailure, so all errors end in failure. The only event it posts is the default
 * dialog event; it posts no session, unbind or restart events.
 */
package elnolin.share.service.loopj;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import elnolin.share.service.R;
import elnolin.share.service.business.AbstractApiService;
import elnolin.share.service.configuration.INetWork;
import elnolin.share.service.event.NetBizExceptionEvent;
import elnolin.share.service.exception.NetBizException;
import elnolin.share.service.exception.SessionChangeException;
import elnolin.share.service.exception.SessionTimeoutException;
import elnolin.share.service.exception.StopException;
import elnolin.share.service.utils.LogUtils;
import elnolin.share.service.utils.NetAppContextWrapper;

public abstract class RestAsyncHttpMockResponseHandler {

    private static final String TAG = "RestAsyncHttpResponseHandler WebMode-New";

    private final String CODE = "code";
    private final String isOk = "isOk";
    private final String MESSAGE = "message";
    private final String ERRORCODE = "errorCode";
    /**
     * Error code set on the NetBizException when the reply's code is neither 0 nor 1, so
     * failure(msg, errorCode) can tell it apart from codes the server named.
     */
    public static final String SERVER_ERROR = "CODE IS NOT 0 OR 1";
    /**
     * onSuccess maps the 1030 and IGI118 codes to SessionChangeException and the 1018 code to
     * SessionTimeoutException rather than a business error.
     */
    public static final String ERROR_CODE_1030 = "BOSS_API_1030";
    public static final String ERROR_CODE_IGI118 = "IGI118";
    public static final String ERROR_CODE_1018 = "BOSS_API_1018";
    private INetWork iNetWrok;
    private String url;
    private String oldViewId;
    private boolean dialogShow = true;
    private AbstractApiService abstractApiService;

    public abstract void failure(String msg);

    /**
     * Empty by default; only a NetBizException with a non-null error code reaches it, and
     * failure(msg) is still called right after.
     */
    public void failure(String msg, String errorCode) {
    }

    public abstract void success(String response);

    public RestAsyncHttpMockResponseHandler() {
    }

    public RestAsyncHttpMockResponseHandler(boolean dialogShow) {
        this.dialogShow = dialogShow;
    }

    /**
     * When dialogShow is true the default dialog event is posted before any type check, so every
     * error type gets it, StopException included.
     */
    public void onFailure(Throwable e, boolean isCheckCurrentView) {
        // When the check is requested and the screen changed, or no view ID was recorded, the
        // method returns at once, so neither the dialog event nor any callback fires.
        if (isCheckCurrentView && !isCurrentView()) {
            return;
        }

        if (dialogShow) {
            iNetWrok.getEventBus().post(new NetBizExceptionEvent(NetBizExceptionEvent.SHOW_DEFAULT_DIALOG_EXCEPTION));
        }

        if (e == null) {
            failure(NetAppContextWrapper.getString(R.string.tn_wangluobugeili));
        } else {
            e.printStackTrace();
            if (e instanceof NetBizException) {
                NetBizException netBizException = (NetBizException) e;
                if (netBizException.getErrorCode() != null) {
                    this.failure(e.getMessage(), netBizException.getErrorCode());
                }
                // Runs whether or not the two-argument overload ran, so a NetBizException with an
                // error code produces two callbacks.
                this.failure(e.getMessage());
            } else if (e instanceof SessionTimeoutException) {
                this.failure("SessionTimeoutException");
            } else if (e instanceof SessionChangeException) {
                this.failure("SessionChangeException");
            } else if (e instanceof EOFException) {
                this.failure("EOFException");
            } else if (e instanceof StopException) {
                this.failure("StopException");
            } else if (e instanceof ConnectException) {
                this.failure("ConnectException");
            } else if (e instanceof SocketException) {
                this.failure("SocketException");
            } else if (e instanceof SocketTimeoutException) {
                this.failure("SocketTimeoutException");
            } else {
                this.failure(NetAppContextWrapper.getString(R.string.tn_wangluobugeili));
            }
        }
    }

    /**
     * Does nothing when the screen changed or content is null. Example: {"code":1} passes the
     * whole string to success; {"code":0,"errorCode":"BOSS_API_1018"} becomes a
     * SessionTimeoutException handled without a view check; {"code":2} becomes a NetBizException
     * tagged SERVER_ERROR.
     */
    public void onSuccess(int statusCode, final String content) {
        if (isCurrentView() && content != null) {
            String is_Ok = iNetWrok.getJsonUtils().fromJSON(isOk, content, String.class);
            Integer code = iNetWrok.getJsonUtils().fromJSON(CODE, content, Integer.class);
            // 存在isok的字段时，认为数据没找到。
            if (is_Ok == null && code != null) {
                String message = iNetWrok.getJsonUtils().fromJSON(MESSAGE, content, String.class);
                if (code.intValue() == 1) {
                    this.success(content);
                } else {
                    // The literal text "null" counts as a missing message and is replaced with the
                    // localized failure string.
                    if (message == null || "null".equals(message)) {
                        message = NetAppContextWrapper.getString(R.string.tn_wangluocaozuoshibai);
                    }

                    if (code.intValue() == 0) {
                        String stringErrorCode = iNetWrok.getJsonUtils().fromJSON(ERRORCODE, content, String.class);
                        if (ERROR_CODE_1030.equals(stringErrorCode) || (ERROR_CODE_IGI118.equals(stringErrorCode))) {
                            this.onFailure(new SessionChangeException(), false);
                        } else if (ERROR_CODE_1018.equals(stringErrorCode)) {
                            this.onFailure(new SessionTimeoutException(), false);
                        } else {
                            NetBizException netBizException = new NetBizException(message);
                            netBizException.setErrorCode(stringErrorCode);
                            // Business errors keep the view check, while the session errors above
                            // pass false and are reported even if the screen changed.
                            this.onFailure(netBizException, true);
                        }
                    } else {
                        NetBizException netBizException = new NetBizException(message);
                        netBizException.setErrorCode(SERVER_ERROR);
                        this.onFailure(netBizException, true);
                    }
                }
            } else {
                // 非自定义error捕捉。
                this.onFailure(new NetBizException(content), true);
            }
        }
    }

    /**
     * 判断监听事件时是否还停留在当前界面
     *
     * @return
     */
    private boolean isCurrentView() {
        // Returns true only when both IDs are non-null and equal; without an earlier setCurrentUrl
        // call oldViewId is null and every result is dropped.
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

    public void setCurrentUrl(String url) {
        // Captures the screen ID at request time; it reads iNetWrok, so setNetWorkErr must be
        // called before this.
        this.url = url;
        this.oldViewId = iNetWrok.getCurrentViewID();
    }

    public void setNetWorkErr(INetWork iNetWrok) {
        this.iNetWrok = iNetWrok;
    }

    public void setAbstractApiService(AbstractApiService abstractApiService) {
        this.abstractApiService = abstractApiService;
    }
}
