/*
 * Routes a finished HTTP response to a result handler. Input stream handlers get the raw byte
 * stream at once on the calling thread. String handlers get the body text. Every other handler
 * gets the body parsed by the client's JSON utils into an HttpResult, then dispatched by its code.
 * Success and fail callbacks are posted to the thread behind the given Android Handler. Each
 * posted callback ends by calling end() on progress handlers, and fail paths tell the client's
 * error listeners before calling handler.fail.
 */
package com.ralsalor.http.util;

import android.os.Handler;

import com.ralsalor.http.R;
import com.ralsalor.http.core.basic.RalsalorClient;
import com.ralsalor.http.core.basic.RalsalorRequest;
import com.ralsalor.http.core.basic.RalsalorResponse;
import com.ralsalor.http.core.business.HttpResult;
import com.ralsalor.http.core.business.HttpResultHandler;
import com.ralsalor.http.core.business.HttpResultInputStreamHandler;
import com.ralsalor.http.core.business.HttpResultProgressHandler;
import com.ralsalor.http.core.business.HttpResultStringHandler;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ResultUtils {

    /**
     * Compared against HttpResult.getCode(); any code other than these two takes the server-error
     * branch.
     */
    private static final int ERROR_CODE = 0;

    private static final int SUCCESS_CODE = 1;

    /**
     * Used as the error code for result codes other than 0 or 1; NET_ERROR marks transport
     * failures and UNKNOWN_ERROR a cast failure in the success callback.
     */
    private static final String SERVER_ERROR = "CODE IS NOT 0 OR 1";

    private static final String NET_ERROR = "NET_ERROR";

    private static final String UNKNOWN_ERROR = "UNKNOWN_ERROR";

    private static final String LIST_TYPE = "List";

    private static final String STRING_TYPE = "class java.lang.String";

    /**
     * Only one branch reads the body, so getString() runs once per call; IOException from reading
     * the response propagates to the caller.
     */
    public static <T> void handResult(final RalsalorResponse response, final RalsalorRequest request, RalsalorClient client,final HttpResultHandler<T> httpResultHandler,final Handler mainHandler) throws IOException {
        // This path is not posted to mainHandler and does not call the progress end() callback.
        if (httpResultHandler instanceof HttpResultInputStreamHandler) {
            ((HttpResultInputStreamHandler) httpResultHandler).success(response.byteStream());
            return;
        }

        if (httpResultHandler instanceof HttpResultStringHandler) {
            mainThreadNotifySuccess(response.getString(), (HttpResultStringHandler) httpResultHandler,mainHandler);
            return;
        }

        // 得到genericType
        Type genericType = request.getReturnType();
        // The request's declared return type takes priority; the handler's generic parameter is
        // the fallback, and if that is null the null type still goes to the JSON parser.
        if (null == genericType) {
            genericType = getGenericType(httpResultHandler);
        }
        final String json = response.getString();

        //  自动处理错误的信息

        final boolean isAutoHandlerError;
        // A null flag means the request left it unset, so the client-wide default decides whether
        // errors show a dialog.
        if (request.getEnableErrorDialog() == null) {
            isAutoHandlerError = client.isDefaultEnableErrorDialog();
        } else {
            isAutoHandlerError = request.isEnableErrorDialog();
        }
        handleJsonResult(
                json,
                client.getRalsalorJsonUtils(),
                httpResultHandler,
                isAutoHandlerError,
                client.getErrorListeners(),
                genericType,
                mainHandler
        );

    }

    public static <T> void mainThreadNotifySuccess(final T data, final HttpResultHandler<T> handler,Handler mainHandler) {


        // Runs on mainHandler's thread; end() on a progress handler only runs after success
        // returns normally.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.success(data);
                callProgressListener(handler,false);
            }
        });


    }

    public static void mainThreadNotifyFail(final String errorCode, final String msg,
                                            final boolean showDialog,final List<RalsalorClient.ErrorListener> errorListeners,
                                            final HttpResultHandler httpResultHandler,Handler mainHandler) {


        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // Listeners run first so they can show a dialog before the handler's own fail
                // logic and the progress end().
                notifyError(errorCode, msg, showDialog, errorListeners);
                httpResultHandler.fail(errorCode, msg);
                callProgressListener(httpResultHandler,false);
            }
        });

    }

    /**
     * 取对象第一个泛型接口或泛型父类的第一个类型参数，没有则返回null
     */
    public static Type getGenericType(Object obj) {
        // Interfaces take priority: the superclass is consulted only when the class declares no
        // interfaces. For an anonymous new Foo<User>(){}, the parameterized supertype Foo<User>
        // yields User.
        Type genType;
        Type[] parameters;
        Type[] objects = obj.getClass().getGenericInterfaces();
        if (objects.length == 0) {
            genType = obj.getClass().getGenericSuperclass();
            if (genType instanceof Class<?>)
                return null;
            parameters = ((ParameterizedType) genType).getActualTypeArguments();
        } else {
            genType = objects[0];
            if (genType instanceof Class<?>)
                return null;
            parameters = ((ParameterizedType) genType).getActualTypeArguments();
        }
        return parameters[0];
    }

    public static <T> void handleJsonResult(String json, RalsalorJsonUtils ralsalorJsonUtils, HttpResultHandler<T> httpResultHandler,
                                            boolean isShowDialog, List<RalsalorClient.ErrorListener> errorListeners,Type type,Handler mainHandler) {

        HttpResult<T> httpResult = ralsalorJsonUtils.getResult(json, type);

        handleSuccessInfo(httpResult, httpResultHandler, isShowDialog, errorListeners,mainHandler);
    }

    private static <T> void handleSuccessInfo(HttpResult<T> httpResult, final HttpResultHandler<T> httpResultHandler,
                                              final boolean showDialog, final List<RalsalorClient.ErrorListener> errorListeners,Handler mainHandler) {
        String message;
        // Example: code 1 posts success(data), code 0 fails with the server's error code and
        // message, and code 2 fails with SERVER_ERROR.
        if (httpResult.getCode() == SUCCESS_CODE) {
            // A cast failing inside the posted success callback is routed to the fail path.
            final T data = httpResult.getData();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        httpResultHandler.success(data);
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        notifyError(UNKNOWN_ERROR, e.toString(), showDialog, errorListeners);
                        httpResultHandler.fail(UNKNOWN_ERROR, e.toString());
                    }
                    // Runs after either success or the cast-failure fallback, so the progress
                    // end() is reached in both cases.
                    callProgressListener(httpResultHandler, false);
                }
            });
        } else if (httpResult.getCode() == ERROR_CODE) {
            mainThreadNotifyFail(httpResult.getErrorCode(), httpResult.getMessage(), showDialog,
                    errorListeners, httpResultHandler,mainHandler);
        } else {
            message = httpResult.getMessage();
            // A null or empty server message is replaced by the localized dn_server_error resource
            // string.
            if (httpResult.getMessage() == null || "".equals(httpResult.getMessage())) {
                message = NetAppContextWrapper.getString(R.string.dn_server_error);
            }
            mainThreadNotifyFail(SERVER_ERROR, message, showDialog, errorListeners, httpResultHandler,mainHandler);
        }
    }

    private static void notifyError(String errorCode, String message, boolean showDialog, List<RalsalorClient.ErrorListener> errorListeners) {
        // A null list means no listeners; each listener receives the showDialog flag and decides
        // itself whether to show anything.
        if (errorListeners == null) {
            return;
        }
        for (RalsalorClient.ErrorListener errorListener : errorListeners) {
            errorListener.error(errorCode, message, showDialog);
        }
    }

    /**
     * Used for transport-level failures, which all carry the NET_ERROR code with errorInfo as the
     * message.
     */
    public static <T> void handleFailInfo(String errorInfo, HttpResultHandler<T> httpResultHandler, boolean showDialog,
                                          List<RalsalorClient.ErrorListener> errorListeners,Handler mainHandler) {
        mainThreadNotifyFail(NET_ERROR, errorInfo, showDialog, errorListeners, httpResultHandler,mainHandler);
    }

    public static void callProgressListener(HttpResultHandler handler, boolean start) {
        // Handlers that are not progress handlers are ignored; within this class only false is
        // passed, so only end() is triggered here.
        if (!(handler instanceof HttpResultProgressHandler)) {
            return;
        }

        if (start) {
            ((HttpResultProgressHandler) handler).start();
        } else {
            ((HttpResultProgressHandler) handler).end();
        }
    }
}
