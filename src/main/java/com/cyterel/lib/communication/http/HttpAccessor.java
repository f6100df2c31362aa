package com.cyterel.lib.communication.http;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Base of the HTTP accessors: the request method (1 form POST, 2 GET with query string,
 * 3 multipart POST), the request in flight, and stop(), which aborts it and makes the accessor
 * return null.
 */
public abstract class HttpAccessor {

    public static final int DEFAULT_TIMEOUT = 30 * 1000;

    protected Context mContext;
    protected int mMethod;
    protected HttpRequestBase mHttpRequest;
    protected volatile boolean mStoped;
    private HttpClient mHttpClient;

    public HttpAccessor(Context context, int method) {
        this.mContext = context;
        this.mMethod = method;
    }

    protected HttpClient getHttpClient() {
        if (mHttpClient == null) {
            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, DEFAULT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(params, DEFAULT_TIMEOUT);
            mHttpClient = new DefaultHttpClient(params);
        }
        return mHttpClient;
    }

    public void stop() {
        mStoped = true;
        if (mHttpRequest != null) {
            mHttpRequest.abort();
        }
    }
}
