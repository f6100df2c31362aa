/*
 * Collects the form fields, headers and file parts of one request, which WeiXinPayAsyncTask reads
 * back through its getters. The getters return the live maps, not copies.
 */
package com.ralsalor.retail.member.async;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.global.Constants;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters and headers of one WeiXinPayAsyncTask request.
 */
public class RequestParms {
    /**
     * A LinkedHashMap keeps the put order, so form fields are sent in the order they were added.
     * Putting the same key again replaces its value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Any entry here makes WeiXinPayAsyncTask send the request through Remote instead of as a
     * plain form.
     */
    private final Map<String, FileItem> files = new LinkedHashMap<>();

    public void put(String key, Object value) {
        params.put(key, value);
    }

    /**
     * A file part of a multipart request.
     */
    public void put(String key, byte[] data, String fileName) {
        files.put(key, new FileItem(data, fileName));
    }

    public void putHeaders(String key, String value) {
        headers.put(key, value);
    }

    /**
     * The parameters every retail-api call carries: app key, format and the session of the
     * logged-in user.
     */
    public void setDefaultRetailAPIParams() {
        put(Constants.APPKEY, Constants.APPKEY_VALUE);
        put(Constants.FORMAT, Constants.FORMAT_VALUE);
        put(Constants.S_OS, Constants.S_OS_VALUE);
        // sessionId may be stored with a null value. WeiXinPayAsyncTask skips null values when it
        // builds a plain form.
        if (RetailApplication.getInstance() != null) {
            put("sessionId", RetailApplication.getInstance().getmSessionId());
        }
        // The token is added only when the application holds one.
        if (RetailApplication.token != null) {
            put("token", RetailApplication.token);
        }
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, FileItem> getFiles() {
        return files;
    }

    public static class FileItem {
        public final byte[] data;
        public final String fileName;

        public FileItem(byte[] data, String fileName) {
            this.data = data;
            this.fileName = fileName;
        }
    }
}
