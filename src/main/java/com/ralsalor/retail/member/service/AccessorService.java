/*
 * Sends member-service HTTP requests through a loopj AsyncHttpClient whose cookies are copied from
 * the inherited getHttpClient() session, so calls carry the same login cookies. The constructor
 * builds the client and two shared parameter maps once. Each request method then merges one of
 * those maps into the caller's parameters, sets timeouts, logs the request through
 * NetWorkLogInterceptor and hands the URL and response to an ApiResponseHandler or
 * ServerResponseHandler. Results arrive asynchronously through that handler. Only exceptions
 * thrown while starting a request are caught here, and they are turned into setException(0) or
 * setException(1).
 */
package com.ralsalor.retail.member.service;

import android.app.Activity;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netlog.NetWorkLogInterceptor;
import com.ralsalor.retail.member.util.JsonUtils;
import com.ralsalor.util.SafeUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Consts;
import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.BasicCookieStore;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class AccessorService extends JSONAccessorHeader {
    /**
     * Both values are milliseconds. The 15000 default is applied to the response and the connect
     * timeouts, while 5000 is only the retry timeout passed alongside a retry count of zero.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 5000;
    private static final int DEFAULT_RESPONSE_TIMEOUT = 15 * 1000;
    /**
     * Path given to rewritten cookies whose original path is anything other than "/".
     */
    private static final String API_COOKIE_PATH = "/retail-api";
    /**
     * One client per instance, shared by every request method. Timeouts set by one call stay in
     * force until the next call sets them again, which is why each method resets them before
     * sending.
     */
    private AsyncHttpClient restAsyncHttpClient = null;
    /**
     * Built once from RequestParameter(true) and added to every request sent by post, get,
     * serverResponseHaPost and serverResponseObjectPost.
     */
    private Map<String, String> paramsMap;
    /**
     * Built from RequestParameter(false, true) and used instead of paramsMap by
     * postWithAPIParamsMap and postWithoutParamsMap.
     */
    private Map<String, String> paramsApiMap;
    private boolean isRetailApi;

    public AccessorService(Activity mContext) {
        super(mContext);
        initHttpClient(false);
    }

    public AccessorService(Activity mContext, boolean isRetailApi) {
        super(mContext);
        this.isRetailApi = isRetailApi;
        // Cookies are rewritten for Constants.RETAIL_API_SERVER when isRetailApi is true.
        initHttpClient(isRetailApi);
    }

    /**
     * Copies each cookie from the org.apache DefaultHttpClient store into a cz.msebera
     * BasicCookieStore, because the two libraries use different cookie types. The null check means
     * the setup runs once, from the constructor.
     */
    private void initHttpClient(boolean isRetailApi) {
        if (restAsyncHttpClient == null) {
            restAsyncHttpClient = new AsyncHttpClient();
            restAsyncHttpClient.setResponseTimeout(DEFAULT_RESPONSE_TIMEOUT);
            restAsyncHttpClient.setConnectTimeout(DEFAULT_RESPONSE_TIMEOUT);
            // Zero retries, so a failed request goes straight to the handler's failure path.
            restAsyncHttpClient.setMaxRetriesAndTimeout(0, DEFAULT_CONNECT_TIMEOUT);
            // The cast requires getHttpClient() to return a DefaultHttpClient; any other type
            // throws ClassCastException during construction.
            DefaultHttpClient httpClient = (DefaultHttpClient) getHttpClient();
            List<Cookie> cookies = httpClient.getCookieStore()
                    .getCookies();
            // The new cookies live in their own store, so cookies the async client receives later
            // are not written back to the source store.
            CookieStore mCookieStore = new BasicCookieStore();
            for (int i = 0; i < cookies.size(); i++) {
                Cookie cookie = cookies.get(i);
                BasicClientCookie cookieNew;
                if (isRetailApi) {
                    cookieNew = new BasicClientCookie(
                            cookie.getName(), cookie.getValue());
                    cookieNew.setDomain(Constants.RETAIL_API_SERVER);
                    cookieNew.setVersion(cookie.getVersion());
                    cookieNew.setComment(cookie.getComment());
                    cookieNew.setExpiryDate(cookie.getExpiryDate());
                    // Example: a cookie with path "/" keeps "/", while one with path "/member"
                    // becomes "/retail-api". Either way its domain is replaced by
                    // Constants.RETAIL_API_SERVER.
                    if ("/".equals(cookie.getPath())) {
                        cookieNew.setPath(cookie.getPath());
                    } else {
                        cookieNew.setPath(API_COOKIE_PATH);
                    }
                    cookieNew.setValue(cookie.getValue());
                    mCookieStore.addCookie(cookieNew);
                } else {
                    cookieNew = new BasicClientCookie(
                            cookie.getName(), cookie.getValue());
                    cookieNew.setDomain(cookie.getDomain());
                    cookieNew.setVersion(cookie.getVersion());
                    cookieNew.setComment(cookie.getComment());
                    cookieNew.setExpiryDate(cookie.getExpiryDate());
                    cookieNew.setPath(cookie.getPath());
                    cookieNew.setValue(cookie.getValue());
                    mCookieStore.addCookie(cookieNew);
                }
            }
            restAsyncHttpClient.setCookieStore(mCookieStore);
            // Each map is the string form of RequestParameter.getParams() turned back into a
            // String-to-String map by JsonUtils.getMapForJson.
            paramsMap = JsonUtils.getMapForJson(new RequestParameter(true)
                    .getParams().toString());
            paramsApiMap = JsonUtils.getMapForJson(new RequestParameter(false,
                    true).getParams().toString());
        }
    }

    /**
     * Sends the model's business map plus paramsMap as a JSON body by POST.
     */
    public  <K, V> void post(RequstModel<?> mRequstModel, ApiResponseHandler mApiResponseHandler) {
        Map<String, String> paramsMapTem = SafeUtils.safeChange2StringMap(mRequstModel.getBusinessMap());
        // The shared entries are added after the business entries, so a business key that also
        // exists in paramsMap is overwritten by the shared value.
        paramsMapTem.putAll(paramsMap);
        RequestParams params = new RequestParams(paramsMapTem);
        params.setUseJsonStreamer(true);
        // Example: a timeout of 30000 sets both timeouts to 30000 ms; 0 or a negative value falls
        // back to 15000 ms.
        if (mRequstModel.getTimeout() > 0) {
            restAsyncHttpClient.setResponseTimeout(mRequstModel.getTimeout());
            restAsyncHttpClient.setConnectTimeout(mRequstModel.getTimeout());
        } else {

            restAsyncHttpClient.setResponseTimeout(DEFAULT_RESPONSE_TIMEOUT);
            restAsyncHttpClient.setConnectTimeout(DEFAULT_RESPONSE_TIMEOUT);
        }
        try {
            // setUrl must come before the request starts, because the handler logs its response
            // under this URL.
            NetWorkLogInterceptor.addNewRequest(mRequstModel.getUrl(), paramsMapTem, null);
            mApiResponseHandler.setUrl(mRequstModel.getUrl());
            restAsyncHttpClient.post(mRequstModel.getUrl(), params, mApiResponseHandler);
        } catch (IllegalArgumentException e) {
            mApiResponseHandler.setException(0);
        } catch (Exception e) {
            mApiResponseHandler.setException(1);
        }

    }
    /**
     * Same parameter merge, timeout choice and error handling as post, but the request is sent
     * with GET.
     */
    public  <K, V> void get(RequstModel<?> mRequstModel, ApiResponseHandler mApiResponseHandler) {
        Map<String, String> paramsMapTem = SafeUtils.safeChange2StringMap(mRequstModel.getBusinessMap());
        paramsMapTem.putAll(paramsMap);
        RequestParams params = new RequestParams(paramsMapTem);
        params.setUseJsonStreamer(true);
        if (mRequstModel.getTimeout() > 0) {
            restAsyncHttpClient.setResponseTimeout(mRequstModel.getTimeout());
            restAsyncHttpClient.setConnectTimeout(mRequstModel.getTimeout());
        } else {

            restAsyncHttpClient.setResponseTimeout(DEFAULT_RESPONSE_TIMEOUT);
            restAsyncHttpClient.setConnectTimeout(DEFAULT_RESPONSE_TIMEOUT);
        }
        try {
            NetWorkLogInterceptor.addNewRequest(mRequstModel.getUrl(), paramsMapTem, null);
            mApiResponseHandler.setUrl(mRequstModel.getUrl());
            restAsyncHttpClient.get(mRequstModel.getUrl(), params, mApiResponseHandler);
        } catch (IllegalArgumentException e) {
            mApiResponseHandler.setException(0);
        } catch (Exception e) {
            mApiResponseHandler.setException(1);
        }
    }

    /**
     * Same as post, except the response goes to a ServerResponseHandler.
     */
    public  <K, V> void serverResponseHaPost(RequstModel<?> mRequstModel, ServerResponseHandler mApiResponseHandler) {
        Map<String, String> paramsMapTem = SafeUtils.safeChange2StringMap(mRequstModel.getBusinessMap());
        paramsMapTem.putAll(paramsMap);
        RequestParams params = new RequestParams(paramsMapTem);
        params.setUseJsonStreamer(true);
        if (mRequstModel.getTimeout() > 0) {
            restAsyncHttpClient.setResponseTimeout(mRequstModel.getTimeout());
            restAsyncHttpClient.setConnectTimeout(mRequstModel.getTimeout());
        } else {
            restAsyncHttpClient.setResponseTimeout(DEFAULT_RESPONSE_TIMEOUT);
            restAsyncHttpClient.setConnectTimeout(DEFAULT_RESPONSE_TIMEOUT);
        }
        try {
            NetWorkLogInterceptor.addNewRequest(mRequstModel.getUrl(), paramsMapTem, null);
            mApiResponseHandler.setUrl(mRequstModel.getUrl());
            restAsyncHttpClient.post(mRequstModel.getUrl(), params, mApiResponseHandler);
        } catch (IllegalArgumentException e) {
            mApiResponseHandler.setException(0);
        } catch (Exception e) {
            mApiResponseHandler.setException(1);
        }
    }

    /**
     * Posts an Object-valued map, so values need not be strings. RequestParams.put receives each
     * value as it is, and timeouts always use the 15000 ms default.
     */
    public  <K, V> void serverResponseObjectPost(String url, Map<String, Object> paramsMap, ServerResponseHandler mApiResponseHandler) {
        // Adds paramsMap into the caller's own map, so the caller sees the shared entries
        // afterwards, and shared keys overwrite the caller's values.
        paramsMap.putAll(this.paramsMap);
        final RequestParams params = new RequestParams();
        Iterator it = paramsMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            params.put(key, paramsMap.get(key));
        }
        params.setUseJsonStreamer(true);
        restAsyncHttpClient.setResponseTimeout(DEFAULT_RESPONSE_TIMEOUT);
        restAsyncHttpClient.setConnectTimeout(DEFAULT_RESPONSE_TIMEOUT);
        try {
            NetWorkLogInterceptor.addNewRequest(url, paramsMap, null, "");
            mApiResponseHandler.setUrl(url);
            restAsyncHttpClient.post(url, params, mApiResponseHandler);
        } catch (IllegalArgumentException e) {
            mApiResponseHandler.setException(0);
        } catch (Exception e) {
            mApiResponseHandler.setException(1);
        }
    }


    /**
     * Serialises the caller's map, plus paramsApiMap, with Gson into a UTF-8 application/json
     * body, sent with the inherited mContext.
     */
    public  <K, V> void postWithAPIParamsMap(final String url,  Map<String, Object> paramsMap, ApiResponseHandler mApiResponseHandler) {
        // The caller's map is modified in place here as well.
        paramsMap.putAll(paramsApiMap);
        restAsyncHttpClient.setResponseTimeout(DEFAULT_RESPONSE_TIMEOUT);
        restAsyncHttpClient.setConnectTimeout(DEFAULT_RESPONSE_TIMEOUT);
        try {
            NetWorkLogInterceptor.addNewRequest(url, paramsMap, null, "");
            mApiResponseHandler.setUrl(url);
            String jsonStr = new Gson().toJson(paramsMap).toString();
            StringEntity requestEntity = new StringEntity(jsonStr, Consts.UTF_8);
            restAsyncHttpClient.post(mContext, url, requestEntity, ContentType.APPLICATION_JSON.toString(), mApiResponseHandler);
        } catch (IllegalArgumentException e) {
            mApiResponseHandler.setException(0);
        } catch (Exception e) {
            mApiResponseHandler.setException(1);
        }
    }
    /**
     * Merges the business map with paramsApiMap rather than paramsMap. Without setUseJsonStreamer
     * the parameters go out in RequestParams' default encoding instead of JSON.
     */
    public  <K, V> void postWithoutParamsMap(RequstModel<?> mRequstModel, ApiResponseHandler mApiResponseHandler) {
        Map<String, String> paramsMapTem = SafeUtils.safeChange2StringMap(mRequstModel.getBusinessMap());
        paramsMapTem.putAll(paramsApiMap);
        final RequestParams params = new RequestParams(paramsMapTem);
        if (mRequstModel.getTimeout() > 0) {
            restAsyncHttpClient.setResponseTimeout(mRequstModel.getTimeout());
            restAsyncHttpClient.setConnectTimeout(mRequstModel.getTimeout());
        } else {
            restAsyncHttpClient.setResponseTimeout(DEFAULT_RESPONSE_TIMEOUT);
            restAsyncHttpClient.setConnectTimeout(DEFAULT_RESPONSE_TIMEOUT);
        }
        try {
            NetWorkLogInterceptor.addNewRequest(mRequstModel.getUrl(), paramsMapTem, null);
            mApiResponseHandler.setUrl(mRequstModel.getUrl());
            restAsyncHttpClient.post(mRequstModel.getUrl(), params, mApiResponseHandler);
        } catch (IllegalArgumentException e) {
            mApiResponseHandler.setException(0);
        } catch (Exception e) {
            mApiResponseHandler.setException(1);
        }
    }

    /**
     * Cancels every request still running on this client, interrupting those in progress. Their
     * handlers may then never receive a result.
     */
    public void stopAsyncHttpClient() {
        restAsyncHttpClient.cancelAllRequests(true);
    }
}
