/*
 * Holds one reply envelope with a typed data payload. It has only getters and setters and no
 * checks, so code stays 0 and the other fields stay null until they are set.
 */
package elnolin.share.service.retrofit;

/**
 * The server's JSON envelope {code, message, errorCode, record, data}, as HttpUtils reads it.
 */
public class HttpResult<T> {

    /**
     * As a primitive int, a reply without "code" leaves it at 0.
     */
    private int code;

    private String message;

    private String errorCode;

    /**
     * Kept as raw text, not parsed into an object.
     */
    private String record;

    /**
     * Its type is the T chosen by the caller, and it stays null when the reply has no data.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
