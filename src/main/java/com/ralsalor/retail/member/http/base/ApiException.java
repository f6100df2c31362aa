/*
 * Turns a failed request into a toast: handleException looks at the cause of the BaseException it
 * is given and picks a message by that cause's type. HTTP errors add the status code to the
 * network error text. JSON and parse failures get the parse message, and SSL handshake failures
 * get their own message. Connection, unknown host and timeout errors share the plain network
 * message, and anything else shows the exception's friendly message.
 */
package com.ralsalor.retail.member.http.base;

import android.content.Context;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.util.Utils;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络异常处理类
 */

public class ApiException extends BaseException {

    public ApiException(Throwable throwable, String errorCode, String message) {
        super(throwable, errorCode, message);
    }

    @Override
    public void handleException(BaseException baseException) {
        Context context = Utils.getContext();
        // The cause is the throwable passed to the constructor, because BaseException hands it to
        // Exception(Throwable).
        Throwable throwable = baseException.getCause();
        if (throwable instanceof HttpException) {

            HttpException httpException = ((HttpException) baseException.getCause());
            // HTTP错误
            int errorCode = httpException.code();

            // The code is appended with no separator, so status 404 shows the network text
            // followed directly by 404.
            ToastUtil.show(context,context.getString(R.string.toast_error_network) + errorCode);
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            ToastUtil.show(context, context.getString(R.string.toast_error_jsonpares));
        } else if (throwable instanceof ConnectException) {
            ToastUtil.show(context, context.getString(R.string.toast_error_network));
        } else if (throwable instanceof UnknownHostException) {
            ToastUtil.show(context, context.getString(R.string.toast_error_network));
        } else if (throwable instanceof SSLHandshakeException) {
            ToastUtil.show(context, context.getString(R.string.toast_error_ssl_network));
        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtil.show(context, context.getString(R.string.toast_error_network));
        } else {
            // When no friendly message was set, this falls back to the raw message, as
            // BaseException.getFriendlyMsg does.
            ToastUtil.show(context, baseException.getFriendlyMsg());
        }
    }
}
