/*
 * Builds an OkHttp request from a RalsalorRequest and runs it, either queued or blocking,
 * reporting through RalsalorCallback and the client's interceptor list. Each path first runs every
 * interceptor's before() on the request, then builds the OkHttp call, then routes the outcome.
 * Network failures go to the callback and to error(), and replies become a RalsalorResponse
 * through getResponse(). On the queued paths, successful replies reach after() before the
 * callback. upload() follows the same order but builds its own multipart POST instead of using
 * createCall().
 */
package com.ralsalor.http.core.basic.okhttp;

import android.support.annotation.NonNull;

import com.ralsalor.http.R;
import com.ralsalor.http.core.basic.RalsalorCall;
import com.ralsalor.http.core.basic.RalsalorCallback;
import com.ralsalor.http.core.basic.RalsalorClient;
import com.ralsalor.http.core.basic.RalsalorInterceptor;
import com.ralsalor.http.core.basic.RalsalorRequest;
import com.ralsalor.http.core.basic.RalsalorResponse;
import com.ralsalor.http.core.business.NetBizException;
import com.ralsalor.http.util.RalsalorLogUtils;
import com.ralsalor.http.util.NetAppContextWrapper;
import com.ralsalor.http.util.RequestUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Wraps one RalsalorRequest in an OkHttp call; interceptor before() runs on every path before the
 * OkHttp call is built, so changes made there reach the request.
 */
public class DefaultCall implements RalsalorCall {

    private OkHttpClient mOkHttpClient;
    private RalsalorRequest mRalsalorRequest;
    /**
     * OkHttp call last built by enqueue() or execute(); it stays null until one of them runs, and
     * cancel() only reaches the call stored here.
     */
    private Call mOkHttpCall;
    /**
     * Supplies the common POST params, the default headers and the interceptor list, read afresh
     * on each use.
     */
    private RalsalorClient mRalsalorClient;
    private boolean mIsCanceled;

    public DefaultCall(RalsalorRequest ralsalorRequest, OkHttpClient client, RalsalorClient ralsalorClient) {
        mOkHttpClient = client;
        mRalsalorRequest = ralsalorRequest;
        mRalsalorClient = ralsalorClient;
    }

    /**
     * Turns the request into an OkHttp call. Query params are encoded into the URL and request
     * headers are copied. A body is built only when RequestUtils says the method needs one, and
     * its type is picked by an exact, case-sensitive match on the content type.
     */
    private Call createCall(OkHttpClient client, RalsalorRequest request) {

        // 请求request的创建
        Request.Builder okRequestBuilder = new Request.Builder();

        String encodeUrl = RequestUtils.getUrlWithParams(request.getFullUrl(), request.getQueryParams());

        okRequestBuilder.url(encodeUrl);

        // With no request headers the builder carries none; the client's default headers are not
        // added on this path, unlike in upload().
        if (request.getHeader() != null) {
            okRequestBuilder.headers(Headers.of(request.getHeader()));
        }

        String method = request.getMethod();
        boolean isNeedRequestBody = RequestUtils.isNeedBody(method);
        if (isNeedRequestBody) {
            RequestBody body;
            // 构造body
            if (request.getContentType().equals("application/x-www-form-urlencoded")) {

                // Common POST params go in first and the request's own after, so on a key clash
                // the request value wins: common v=1 and request v=2 sends v=2. Field order
                // follows HashMap iteration, not insertion.
                FormBody.Builder fbBuilder = new FormBody.Builder();

                Map<String, String> params = new HashMap<>(10);
                // 公共参数
                Map<String, String> commonParams = mRalsalorClient.getDefaultCommonPostParams();

                params.putAll(commonParams);
                // 具体请求参数
                Map<String, String> postParams = request.getPostParams();

                params.putAll(postParams);

                for (Map.Entry<String, String> entry : params.entrySet()) {

                    fbBuilder.add(entry.getKey(), entry.getValue());

                }
                body = fbBuilder.build();
                okRequestBuilder.method(method, body);
            } else if (request.getContentType().equals("application/json;charset=utf-8")) {

                // A content type such as application/json without the charset suffix does not
                // match this branch and falls through to the exception below.
                body = RequestBody.create(MediaType.parse(request.getContentType()), request.getJsonBody());
                okRequestBuilder.method(method, body);

            } else if (request.getContentType().equals("text/xml")) {

                body = RequestBody.create(MediaType.parse(request.getContentType()), request.getXmlBody());
                okRequestBuilder.method(method, body);
            } else {
                // Any other content type, including a supported one with different case or
                // spacing, fails here, after the before() interceptors have already run.
                throw new IllegalArgumentException("not support content-type:" + request.getContentType());
            }

        } else {
            // Methods that need no body, such as GET, are sent with a null body.
            okRequestBuilder.method(method, null);
        }

        return client.newCall(okRequestBuilder.build());
    }


    /**
     * Results arrive on OkHttp's background thread. On failure the callback is told first and the
     * error() interceptors run after it.
     */
    @Override
    public void enqueue(final RalsalorCallback ralsalorCallback) {

        executeInterctptorBefore(mRalsalorRequest);

        mOkHttpCall = createCall(mOkHttpClient, mRalsalorRequest);

        mOkHttpCall.enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                ralsalorCallback.onFailure(e);

                executeInterceptorError(mRalsalorRequest, e);

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                // Every reply, whatever its status, goes through handleResponse(), which splits
                // success from failure.
                handleResponse(response, ralsalorCallback);

            }
        });

    }


    /**
     * Any IOException from OkHttp propagates as is, without calling error() interceptors. after()
     * runs for every reply, non-2xx included, since no status check is made here.
     */
    @Override
    public RalsalorResponse execute() throws IOException {

        executeInterctptorBefore(mRalsalorRequest);

        mOkHttpCall = createCall(mOkHttpClient, mRalsalorRequest);

        RalsalorResponse response = getResponse(mOkHttpCall.execute());

        executeInterceptorAfter(mRalsalorRequest, response);

        return response;
    }

    /**
     * Sends a multipart form POST of the post params and files, queued with the same callback and
     * interceptor handling as enqueue(). Default client headers are merged with the request
     * headers, and request values replace defaults with the same name.
     */
    @Override
    public void upload(final RalsalorCallback ralsalorCallback) {

        executeInterctptorBefore(mRalsalorRequest);

        Request.Builder rbBuilder = new Request.Builder();

        String encodeUrl = RequestUtils.getUrlWithParams(
                mRalsalorRequest.getFullUrl(),
                mRalsalorRequest.getQueryParams());

        rbBuilder.url(encodeUrl);

        // 默认添加头
        Map<String, String> headers = new HashMap<>(10);

        headers.putAll(mRalsalorClient.getDefaultCommonHeaderParams());

        if (mRalsalorRequest.getHeader() != null) {
            headers.putAll(mRalsalorRequest.getHeader());
        }

        rbBuilder.headers(Headers.of(headers));

        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);

        for (Map.Entry<String,String> entry : mRalsalorRequest.getPostParams().entrySet()){

            builder.addFormDataPart(entry.getKey(),entry.getValue());

        }

        // At least one file map must hold an entry, or this throws after before() has run. A map
        // whose only lists are empty or null still passes.
        if (mRalsalorRequest.getFiles().size() == 0 && mRalsalorRequest.getFileKeyList().size() == 0){

            throw new IllegalArgumentException("Please choose at least one file");

        }

        // add files
        for (Map.Entry<String,RalsalorRequest.FileParams> fileEntry : mRalsalorRequest.getFiles().entrySet()){

            RalsalorRequest.FileParams fileParams = fileEntry.getValue();

            // A URI file wins when both are set; an entry with neither adds no part and raises no
            // error.
            if (fileParams.uriFile != null) {

                builder.addFormDataPart(fileEntry.getKey(),fileParams.name, FileRequestBody.create(MediaType.parse("multipart/form-data"),fileParams.uriFile));

            } else if (fileParams.file != null){

                builder.addFormDataPart(fileEntry.getKey(),fileParams.name, RequestBody.create(MediaType.parse("multipart/form-data"),fileParams.file));

            }

        }

        for (Map.Entry<String,List<RalsalorRequest.FileParams>> fileEntryList : mRalsalorRequest.getFileKeyList().entrySet()){

            List<RalsalorRequest.FileParams> fileParamsList = fileEntryList.getValue();

            // Null lists are skipped, and each item of a list becomes its own part under the same
            // field name.
            if (fileParamsList == null){

                continue;

            }

            for (RalsalorRequest.FileParams fileParams : fileParamsList){

                if (fileParams.uriFile != null) {

                    builder.addFormDataPart(fileEntryList.getKey(),fileParams.name, FileRequestBody.create(MediaType.parse("multipart/form-data"),fileParams.uriFile));

                } else if (fileParams.file != null){

                    builder.addFormDataPart(fileEntryList.getKey(),fileParams.name, RequestBody.create(MediaType.parse("multipart/form-data"),fileParams.file));

                }

            }

        }

        // post() fixes the method to POST, whatever getMethod() holds.
        rbBuilder.post(builder.build());

        Request request = rbBuilder.build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                ralsalorCallback.onFailure(e);

                executeInterceptorError(mRalsalorRequest, e);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                handleResponse(response,ralsalorCallback);

            }

        });

    }

    /**
     * Cancels the stored OkHttp call if one exists and sets the flag either way, so a cancel
     * before any run only sets the flag.
     */
    @Override
    public void cancel() {

        if (mOkHttpCall != null){

            mOkHttpCall.cancel();

        }

        mIsCanceled = true;

    }

    @Override
    public boolean isCanceled(){

      return mIsCanceled;

    }

    @Override
    public RalsalorRequest getRequest (){

        return mRalsalorRequest;

    }

    @Override
    public RalsalorClient getRalsalorClient(){

       return mRalsalorClient;

    }

    /**
     * A missing source or a non-success status takes the failure path. Otherwise the after()
     * interceptors run before the callback, so they see the response before the caller reads the
     * body.
     */
    private void handleResponse (Response response,RalsalorCallback ralsalorCallback) {

        RalsalorResponse ralsalorResponse = getResponse(response);

        if (ralsalorResponse.source() == null) {

            NetBizException throwable = new NetBizException(
                    NetAppContextWrapper.getString(R.string.dn_server_error));

            ralsalorCallback.onFailure(throwable);

            executeInterceptorError(mRalsalorRequest, throwable);

            return;
        }

        // The body text is logged and passed to error() interceptors as a NetBizException, or the
        // IOException is passed if reading fails. Either way the callback gets only the generic
        // server-error message.
        if (!ralsalorResponse.isSuccessful()) {

            Throwable throwable = new NetBizException(
                    NetAppContextWrapper.getString(R.string.dn_server_error));

            try {

                String errorMsg = ralsalorResponse.getString();

                RalsalorLogUtils.e(errorMsg);

                executeInterceptorError(mRalsalorRequest, new NetBizException(errorMsg));

            } catch (IOException e) {

                e.printStackTrace();

                executeInterceptorError(mRalsalorRequest, e);

            }

            ralsalorCallback.onFailure(throwable);

            return;
        }

        executeInterceptorAfter(mRalsalorRequest, ralsalorResponse);

        ralsalorCallback.onResponse(ralsalorResponse);

    }

    /**
     * Copies status, length, content type and headers from the OkHttp response, and sets the
     * body's stream last as the source, left unread for the caller.
     */
    private RalsalorResponse getResponse(Response response) {

        RalsalorResponse ralsalorResponse = new RalsalorResponse();

        ResponseBody body = response.body();

        if (body == null) {

            ralsalorResponse.setSource(null);

        }

        ralsalorResponse.setStatusCode(response.code());

        // OkHttp gives -1 when the length is unknown, and that value is stored unchanged.
        ralsalorResponse.setContentLength(body.contentLength());

        // 设置内容类型
        String contentType = body.contentType() == null ? "" : body.contentType().toString();

        // An absent content type is stored as an empty string, not null.
        ralsalorResponse.setContentType(contentType);

        // 设置响应头
        Map<String, String> header = new HashMap<>(5);

        Headers headers = response.headers();

        for (int i = 0; i < headers.size(); i++) {

            // A repeated header name keeps only its last value: two Set-Cookie lines leave just
            // the second.
            header.put(headers.name(i), headers.value(i));

        }

        ralsalorResponse.setHeader(header);

        ralsalorResponse.setSource(body.source());

        return ralsalorResponse;
    }

    /**
     * Calls after() on each interceptor in list order.
     */
    private void executeInterceptorAfter (RalsalorRequest ralsalorRequest,RalsalorResponse ralsalorResponse) {

        List<RalsalorInterceptor> interceptorList = mRalsalorClient.getInterceptors();

        for (RalsalorInterceptor interceptor : interceptorList) {

            interceptor.after(ralsalorRequest, ralsalorResponse);

        }

    }

    /**
     * before() may change the request in place, so this must run before the URL, headers and body
     * are built.
     */
    private void executeInterctptorBefore (RalsalorRequest ralsalorRequest) {

        List<RalsalorInterceptor> interceptorList = mRalsalorClient.getInterceptors();

        for (RalsalorInterceptor interceptor : interceptorList) {

            interceptor.before(ralsalorRequest);

        }

    }

    /**
     * Passes whichever Throwable the failing path produced to each interceptor's error(), in list
     * order.
     */
    private void executeInterceptorError (RalsalorRequest ralsalorRequest,Throwable throwable) {

        List<RalsalorInterceptor> interceptorList = mRalsalorClient.getInterceptors();

        for (RalsalorInterceptor interceptor : interceptorList) {

            interceptor.error(ralsalorRequest,throwable);

        }

    }

}
