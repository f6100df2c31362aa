/*
 * Builds a multipart form POST from a RequestParms object, sends it synchronously through one
 * shared OkHttp client and returns the body text. Each non-null plain parameter becomes a text
 * part and each file becomes a binary part under its key. Headers are added to the request after
 * the body is built. A status outside 200–299 becomes an IOException, and the response is closed
 * on every path.
 */
package com.ralsalor.retail.http;

import com.ralsalor.retail.member.async.RequestParms;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步发送带文件的表单请求（multipart），返回应答内容；连接失败或 HTTP 出错时抛异常。
 */
public class Remote {

    /**
     * The one client is shared by every call, so all requests use the same connection pool and the
     * 30 s connect and 60 s read and write timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public String performRequest(String url, RequestParms parms) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : parms.getParams().entrySet()) {
            // Null values are skipped; String.valueOf would otherwise send them as the text
            // "null".
            if (e.getValue() != null) {
                body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        for (Map.Entry<String, RequestParms.FileItem> e : parms.getFiles().entrySet()) {
            RequestParms.FileItem file = e.getValue();
            // Every file goes out as application/octet-stream, whatever its real type, with
            // file.fileName as the part's file name.
            body.addFormDataPart(e.getKey(), file.fileName,
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.data));
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        for (Map.Entry<String, String> e : parms.getHeaders().entrySet()) {
            request.addHeader(e.getKey(), e.getValue());
        }
        // execute blocks the calling thread until a response arrives or a timeout fires.
        Response response = CLIENT.newCall(request.build()).execute();
        try {
            // For example, a 404 throws IOException("HTTP 404"), and the finally block still
            // closes the response.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // string() reads the whole body into memory as text.
            return response.body() != null ? response.body().string() : null;
        } finally {
            response.close();
        }
    }
}
