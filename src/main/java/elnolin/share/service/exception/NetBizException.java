/*
 * Unchecked exception for a server reply that reports a business failure; its message is the text
 * shown to the user, and errorCode lets handlers branch on the server's own code.
 */
package elnolin.share.service.exception;

/**
 * 服务器的返回表明业务出现问题时抛出的异常
 */
public class NetBizException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    /**
     * 服务端定义的错误类型
     */
    private String errorCode;
    /**
     * 将Service端的返回的错误信息的所有json数据也返回给处理端
     */
    private String allMessage;

    public String getAllMessage() {
        return allMessage;
    }

    /**
     * The constructors never set errorCode, so it stays null unless this is called; the handlers
     * call it right after the one-argument constructor.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public NetBizException() {

    }


    public NetBizException(final String message, final Throwable cause, String allMessage) {
        super(message, cause);
        this.allMessage = allMessage;
    }

    public NetBizException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public NetBizException(final String message, final String allMessage) {
        super(message);
        this.allMessage = allMessage;
    }

    public NetBizException(final String message) {
        super(message);
    }

    public NetBizException(final Throwable cause) {
        super(cause);
    }

}
