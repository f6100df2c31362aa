/*
 * Posts the fields of a RequestParms to url on a background thread and reports the outcome on the
 * main thread. Requests with file parts go through Remote.performRequest. All others are built
 * here as a url-encoded form with OkHttp. Any exception is caught and stored, and onPostExecute
 * then calls onFail instead of onSuccess.
 */
package com.ralsalor.retail.member.async;

import android.os.AsyncTask;

import com.ralsalor.retail.http.Remote;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the parameters as a form (multipart when it has file parts) to the address and hands the
 * reply body to the callback; a failed connection or an HTTP error goes to onFail.
 */
public class WeiXinPayAsyncTask extends AsyncTask<Void, Void, String> {

    public interface RequestCallback {
        void onSuccess(String result);

        void onFail(Exception e);
    }

    /**
     * All tasks share one static client with 15-second connect and read timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private String url;
    private RequestParms parms;
    private RequestCallback callback;
    private Exception exception;

    public WeiXinPayAsyncTask(String url, RequestParms parms, RequestCallback callback) {
        this.url = url;
        this.parms = parms;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return post();
        } catch (Exception e) {
            // Catching Exception, not just IOException, means even a runtime error in post is
            // reported through onFail.
            exception = e;
            return null;
        }
    }

    String post() throws IOException {
        if (!parms.getFiles().isEmpty()) {
            return new Remote().performRequest(url, parms);
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> e : parms.getParams().entrySet()) {
            // Null values are left out. Every other value is sent as its String.valueOf text, so
            // the Integer 5 becomes "5".
            if (e.getValue() != null) {
                body.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        for (Map.Entry<String, String> e : parms.getHeaders().entrySet()) {
            request.addHeader(e.getKey(), e.getValue());
        }
        Response response = CLIENT.newCall(request.build()).execute();
        try {
            // A non-2xx status becomes an IOException, for example "HTTP 404", which ends up in
            // onFail.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // A reply with no body gives null, which is passed to onSuccess as a success.
            return response.body() != null ? response.body().string() : null;
        } finally {
            // The finally block closes the response on every path, including the error status.
            response.close();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (callback == null) {
            return;
        }
        // The stored exception is checked first. A null result alone still counts as a success.
        if (exception != null) {
            callback.onFail(exception);
        } else {
            callback.onSuccess(result);
        }
    }
}
