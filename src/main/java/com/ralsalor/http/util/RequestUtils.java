/*
 * Prepares a request just before it is sent and offers helpers for query strings and HTTP methods.
 * preHandleRequest fills unset fields from the client, merges common query, post and header
 * parameters ahead of the request's own, and computes the final url from the mock host, an
 * explicit full url, or the UrlHandler through getUrl. It returns the same request object,
 * modified.
 */
package com.ralsalor.http.util;

import com.ralsalor.http.core.basic.RalsalorClient;
import com.ralsalor.http.core.basic.RalsalorRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestUtils {

    /**
     * Before sending the request, the data of the relevant configuration is
     * added, mainly including public parameters, header, and url
     *
     * @param request request which would be configured
     */
    public static RalsalorRequest preHandleRequest(RalsalorRequest request, RalsalorClient client) {

        //concise the un-none variables
        if (request.getEnableErrorDialog() == null) {
            // Client defaults only fill nulls; a missing host key with no client default throws,
            // since every later lookup needs one.
            request.setEnableErrorDialog(client.isDefaultEnableErrorDialog());
        }

        if (request.getContentType() == null) {
            request.setContentType("application/x-www-form-urlencoded");
        }

        if (request.getHostKey() == null) {
            if (client.getDefaultHostKey() != null) {
                request.setHostKey(client.getDefaultHostKey());
            } else {
                throw new IllegalArgumentException(
                        "Please set a default hostKey in RalsalorClient or a hostKey in RalsalorRequest!");
            }
        }

        //make the query parameters
        Map<String, String> hostCommParams = client.getHostCommonQueryParams(request
                .getHostKey());
        // The request's own parameters are copied, cleared and re-added after the common ones, so
        // they are added last.
        Map<String, String> requestParams = new HashMap<>(request.getQueryParams());
        request.clearQueryParams();
        // Host-specific common parameters take precedence over the client's defaults; neither is
        // added when default params are disabled for the request.
        if ((hostCommParams == null || hostCommParams.size() == 0) && request.isEnableDefaultParams()) {
            Map<String, String> defaultCommParams = client
                    .getDefaultCommonQueryParams();
            request.addQueryParams(defaultCommParams);
        } else if (hostCommParams != null && hostCommParams.size() != 0 && request.isEnableDefaultParams()) {
            request.addQueryParams(hostCommParams);
        }
        request.addQueryParams(requestParams);

        //make the post parameters
        if (request.getContentType().equals("application/x-www-form-urlencoded") ||
                request.getContentType().equals("multipart/form-data")) {
            // Post parameters are merged only for form-encoded and multipart bodies, and here the
            // common ones are added whatever isEnableDefaultParams says.
            Map<String, String> hostCommPostParams = client.getHostCommonPostParams(request.getHostKey());
            Map<String, String> requestPostParams = new HashMap<>(request.getPostParams());
            request.clearPostParams();
            if (hostCommPostParams != null && hostCommPostParams.size() != 0) {
                request.addPostParams(hostCommPostParams);
            } else {
                Map<String, String> defaultCommParams = client
                        .getDefaultCommonPostParams();
                request.addPostParams(defaultCommParams);
            }
            request.addPostParams(requestPostParams);
        }
        //make the header
        Map<String, String> hostHeaders = client.getHostCommonHeaderParams(request
                .getHostKey());
        // Headers follow the same order and precedence as query parameters.
        Map<String, String> requestHeaders = new HashMap<>(request.getHeader());
        request.clearHeader();

        if ((hostHeaders == null || hostHeaders.size() == 0) && request.isEnableDefaultParams()) {
            Map<String, String> defaultHeaders = client
                    .getDefaultCommonHeaderParams();
            request.addHeader(defaultHeaders);
        } else if (hostHeaders != null && hostHeaders.size() != 0 && request.isEnableDefaultParams()) {
            request.addHeader(hostHeaders);
        }
        request.addHeader(requestHeaders);

        //make the url
        String url;
        // Mock mode needs both switches on and a relative url, and ignores any full url; otherwise
        // a non-empty full url is used as is, and only then is the url resolved from host key and
        // environment.
        if (request.isEnableMock() && client.isEnableMock()) {
            if (StringUtils.isEmpty(request.getUrl()))
                throw new IllegalArgumentException("the url(not full url) could not be empty when the mock is on");
            url = client.getUrlHandler().getMockUrl(request.getHostKey(), request.getUrl(), request.getVersion());
        } else {
            if (!StringUtils.isEmpty(request.getFullUrl())) {
                url = request.getFullUrl();
            } else {
                url = getUrl(client, request);
            }
        }

        // Storing the result as the full url makes a later non-mock call reuse it instead of
        // resolving again.
        request.setFullUrl(url);

        return request;
    }

    /**
     * Looking for a real url in the priority order of fullURL --> (host key + inter
     * url) --> error
     */
    static String getUrl(RalsalorClient client, RalsalorRequest request) {
        if (request.getFullUrl() != null) {
            return request.getFullUrl();
        }
        if (request.getHostKey() == null) {
            throw new IllegalArgumentException(
                    "Please set a default hostKey in RalsalorClient or a hostKey in RalsalorRequest!");
        }
        // Passes the client's current environment to its UrlHandler, which for a UrlManager throws
        // IllegalArgumentException on an unknown environment or host key.
        String url = client.getUrlHandler().getUrl(client.getEnv(),
                request.getHostKey(),
                request.getUrl(),
                request.getVersion());
        return url;
    }

    /**
     * Appends params after "?" or, if the url already has one, after "&"; keys are written raw and
     * values UTF-8 form-encoded. Example: "a/b?x=1" with {y: "c d"} gives "a/b?x=1&y=c+d" once the
     * last "&" is deleted. Null or empty params return the url unchanged.
     */
    public static String getUrlWithParams(String mUrl, Map<String, String> params) {
        String url;
        if (params == null || params.size() == 0)
            url = mUrl;
        else {
            StringBuilder urlBuilder = new StringBuilder(mUrl);
            if (mUrl.contains("?")) {
                urlBuilder.append("&");
            } else {
                urlBuilder.append("?");
            }
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.append(entry.getKey()).append("=")
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append("&");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
            url = urlBuilder.toString();
        }
        return url;
    }

    /**
     * Exact, case-sensitive match: "POST" needs a body, while "post" and "GET" do not; a null
     * method throws NullPointerException.
     */
    public static boolean isNeedBody(String method) {
        return method.equals("POST") ||
                method.equals("PUT") ||
                method.equals("PATCH") ||
                method.equals("PROPPATCH") ||
                method.equals("REPORT");
    }


}
