/*
 * Unchecked marker exception that the handlers raise for error codes BOSS_API_1030 and IGI118;
 * RestAsyncHttpResponseHandler answers it with a progress dismiss and an unbind event.
 */
package elnolin.share.service.exception;

/**
 * 如果是抛出的异常是
 * {@link SessionChangeException} 则表明需要重连登录
 */
public class SessionChangeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SessionChangeException() {

    }

    public SessionChangeException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public SessionChangeException(final String message) {
        super(message);
    }

    public SessionChangeException(final Throwable cause) {
        super(cause);
    }

}
