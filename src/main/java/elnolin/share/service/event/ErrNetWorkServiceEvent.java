/*
 * Immutable event carrying a failed request's cause, HTTP status code and URL;
 * RestAsyncHttpResponseHandler posts one on the event bus for every reply whose code field is not
 * 1.
 */
package elnolin.share.service.event;

/**
 * 网络请求的时候的异常事件
 */
@Deprecated
public class ErrNetWorkServiceEvent {

    /**
     * 原因
     */
    private final Throwable throwable;

    /**
     * 网络请求码
     */
    private final int responseCode;

    private final String errUrl;

    public Throwable getThrowable() {
        return throwable;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getErrUrl() {
        return errUrl;
    }

    public ErrNetWorkServiceEvent(final Throwable throwable, final int responseCode, final String url) {
        this.throwable = throwable;
        this.responseCode = responseCode;
        this.errUrl = url;
    }


}
