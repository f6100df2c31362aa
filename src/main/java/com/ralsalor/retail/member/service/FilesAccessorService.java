/*
 * Uploads images and fetches an upload path through a loopj AsyncHttpClient built once in the
 * constructor. It copies the inherited session cookies unchanged and adds paramsApiMap to each
 * request. Both request methods reset the timeouts before sending, and they report results through
 * the given ApiResponseHandler. Only exceptions thrown while starting a request are caught, and
 * they are turned into setException codes.
 */
package com.ralsalor.retail.member.service;

import android.app.Activity;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.data.ImageUploadVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.JsonUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.impl.client.BasicCookieStore;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class FilesAccessorService extends JSONAccessorHeader {
    private static final int DEFAULT_CONNECT_TIMEOUT = 5000;
    private static final int DEFAULT_RESPONSE_TIMEOUT = 15 * 1000;
    private AsyncHttpClient restAsyncHttpClient = null;
    private Map<String, String> paramsApiMap;
    public static final String GOODS     = "goods";
    public static final String STYLE     = "style";
    public static final String CHANGE    = "1";
    public static final String DELETE    = "2";


    public FilesAccessorService(Activity mContext) {
        super(mContext);
        initHttpClient();
    }

    /**
     * Unlike AccessorService, every cookie keeps its original domain and path. The cast requires
     * getHttpClient() to return a DefaultHttpClient.
     */
    private void initHttpClient() {
        if (restAsyncHttpClient == null) {
            restAsyncHttpClient = new AsyncHttpClient();
            restAsyncHttpClient.setResponseTimeout(DEFAULT_RESPONSE_TIMEOUT);
            restAsyncHttpClient.setConnectTimeout(DEFAULT_RESPONSE_TIMEOUT);
            restAsyncHttpClient.setMaxRetriesAndTimeout(0, DEFAULT_CONNECT_TIMEOUT);
            DefaultHttpClient httpClient = (DefaultHttpClient) getHttpClient();
            List<Cookie> cookies = httpClient.getCookieStore()
                    .getCookies();
            CookieStore mCookieStore = new BasicCookieStore();
            for (int i = 0; i < cookies.size(); i++) {
                Cookie cookie = cookies.get(i);
                BasicClientCookie cookieNew;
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
            restAsyncHttpClient.setCookieStore(mCookieStore);
            paramsApiMap = JsonUtils.getMapForJson(new RequestParameter(false,
                    true).getParams().toString());
        }
    }

    /**
     * Sends a multipart POST to the URL carried by imageUploadVo, containing the photo file, its
     * path and its size fields alongside paramsApiMap.
     */
    public  void uploaload(ImageUploadVo imageUploadVo, ApiResponseHandler mApiResponseHandler) {
        try {
            restAsyncHttpClient.setResponseTimeout(DEFAULT_RESPONSE_TIMEOUT);
            restAsyncHttpClient.setConnectTimeout(DEFAULT_RESPONSE_TIMEOUT);
            Map<String, String> paramsMapTem = new HashMap<String, String>();
            paramsMapTem.putAll(paramsApiMap);
            RequestParams params = new RequestParams(paramsMapTem);
            // Forces multipart encoding for the text fields as well, and makes the entity
            // repeatable so the body can be written more than once.
            params.setForceMultipartEntityContentType(true);
            params.setHttpEntityIsRepeatable(true);
            params.put("photo",imageUploadVo.getFile());
            params.put("path",imageUploadVo.getPath());
            params.put("width",imageUploadVo.getWidth());
            params.put("height",imageUploadVo.getHeight());
            params.put("smallWidth",imageUploadVo.getSmallWidth());
            params.put("smallHeight",imageUploadVo.getSmallHeight());
            params.put("minWidth",imageUploadVo.getMinWidth());
            params.put("minHeight",imageUploadVo.getMinHeight());
            restAsyncHttpClient.post(imageUploadVo.getUploadImageUrl(), params, mApiResponseHandler);
        } catch (Exception e) {
            mApiResponseHandler.setException(1);
        }
    }

    /**
     * Posts only paramsApiMap, in RequestParams' default encoding, to the fixed
     * kindCard/getImageUploadPath path under Constants.MEMBER_BASE_URL.
     */
    public  void getUploadUrl( ApiResponseHandler mApiResponseHandler) {
        Map<String, String> paramsMapTem = new HashMap<String, String>();
        paramsMapTem.putAll(paramsApiMap);
        RequestParams params = new RequestParams(paramsMapTem);
        restAsyncHttpClient.setResponseTimeout(DEFAULT_RESPONSE_TIMEOUT);
        restAsyncHttpClient.setConnectTimeout(DEFAULT_RESPONSE_TIMEOUT);
        try {
            restAsyncHttpClient.post(Constants.MEMBER_BASE_URL+"kindCard/getImageUploadPath", params, mApiResponseHandler);
        } catch (IllegalArgumentException e) {
            mApiResponseHandler.setException(0);
        } catch (Exception e) {
            mApiResponseHandler.setException(1);
        }
    }

    /**
     * Cancels all running requests on this client, interrupting those in progress.
     */
    public void stopAsyncHttpClient() {
        restAsyncHttpClient.cancelAllRequests(true);
    }
}
