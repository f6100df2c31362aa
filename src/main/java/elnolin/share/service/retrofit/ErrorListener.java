/*
 * Callback for a request error's code, message and error-dialog flag.
 */
package elnolin.share.service.retrofit;

public interface ErrorListener {

    void error(String errorCode, String errorMessage, boolean isShowErrorDialog);
}
