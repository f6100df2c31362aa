/*
 * Unchecked exception for signing failures, so callers need not declare it; it skips stack
 * capture, making instances cheap to create.
 */
package elnolin.share.service.utils.sign;

/**
 * 提供签名相关的异常 基于RuntimeException
 */
public class SignException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SignException() {
        super();
    }

    public SignException(String message, Throwable cause) {
        super(message, cause);
    }

    public SignException(String message) {
        super(message);
    }

    public SignException(Throwable cause) {
        super(cause);
    }

    /**
     * 不收集堆栈信息
     *
     * @see Throwable#fillInStackTrace()
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        // Returning this without calling super records no frames, so logs show only the message
        // and cause.
        return this;
    }
}
