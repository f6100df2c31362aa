package com.ralsalor.retail.member.http;

import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;

/**
 * Posts the parameters as a form and hands the reply body to the callback, as WeiXinPayAsyncTask.
 */
public class HttpTask extends WeiXinPayAsyncTask {

    public interface ResponseCallback extends RequestCallback {
    }

    public HttpTask(String url, RequestParams params, ResponseCallback callback) {
        super(url, params, callback);
    }
}
