/*
 * Unchecked marker exception that the handlers raise for error code BOSS_API_1018;
 * RestAsyncHttpResponseHandler answers it with a progress dismiss and a session_time_out event,
 * with no failure call.
 */
package elnolin.share.service.exception;

/**
 * 如果是抛出的异常是
 * {@link SessionTimeoutException} 则表明session已超时
 */
public class SessionTimeoutException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SessionTimeoutException() {

    }

    public SessionTimeoutException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public SessionTimeoutException(final String message) {
        super(message);
    }

    public SessionTimeoutException(final Throwable cause) {
        super(cause);
    }

}
