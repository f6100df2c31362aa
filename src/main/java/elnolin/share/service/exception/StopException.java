/*
 * Unchecked marker exception; RestAsyncHttpResponseHandler and RestFileAsyncHttpResponseHandler
 * drop it without any callback, while the mock handler still calls failure with "StopException".
 */
package elnolin.share.service.exception;

/**
 * 如果是抛出的异常是
 * {@link StopException} 则表明这个异常用户可能按了内部的停止按钮,所以此异常不做处理也不记录
 */
public class StopException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public StopException() {

    }

    public StopException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public StopException(final String message) {
        super(message);
    }

    public StopException(final Throwable cause) {
        super(cause);
    }

}
