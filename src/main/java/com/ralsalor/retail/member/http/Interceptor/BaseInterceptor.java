/*
 * OkHttp interceptor that adds env, token and lang headers to every request. It appends fixed
 * device and app parameters, a timestamp and an MD5 sign to the URL, and copies form bodies. The
 * signature covers the appended parameters and the non-empty form fields. For GET it also covers
 * every existing query parameter; otherwise it covers only the method query parameter.
 */
package com.ralsalor.retail.member.http.Interceptor;

import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.http.base.AppConfig;
import com.ralsalor.util.AppUtils;
import com.ralsalor.util.DeviceUtils;
import com.ralsalor.util.MD5Utils;
import com.ralsalor.util.NetworkUtils;
import com.ralsalor.util.ScreenUtils;
import com.ralsalor.util.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseInterceptor implements Interceptor {

    /**
     * Filled once at class load, so the app version, screen size and device hash stay as first
     * read; only s_net is refreshed per request in initApiParamMap.
     */
    private static HashMap<String, String> SYSTEM_PARAMS;

    static {
        SYSTEM_PARAMS = new HashMap<>(10);
        SYSTEM_PARAMS.put("s_os", "android");
        SYSTEM_PARAMS.put("s_osv", String.valueOf(Build.VERSION.SDK_INT));
        SYSTEM_PARAMS.put("s_apv", AppUtils.getAppVersionName());
        SYSTEM_PARAMS.put("s_net", String.valueOf(NetworkUtils.getNetworkType()));
        SYSTEM_PARAMS.put("s_sc", ScreenUtils.getScreenHeight() + "*" + ScreenUtils.getScreenWidth());
        SYSTEM_PARAMS.put("s_br", Build.MODEL);
        // The device id is sent only as its MD5 hash.
        SYSTEM_PARAMS.put("s_did", MD5Utils.encode(DeviceUtils.getDeviceId(Utils.getContext())));
        SYSTEM_PARAMS.put("format", "json");
        SYSTEM_PARAMS.put("app_key", "YOUR_APP_ID");
        SYSTEM_PARAMS.put("sign_method", "md5");
        SYSTEM_PARAMS.put("v", "1.0");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.addHeader("env", AppConfig.getConfig().getEnv());

        String token = RetailApplication.token;
        // A token header set by the caller wins; the app-wide token is added only when none is
        // present and it is non-empty.
        if (TextUtils.isEmpty(request.header("token")) && !TextUtils.isEmpty(token)) {
            requestBuilder.addHeader("token", token);
        }
        String lang = "zh_CN";
        requestBuilder.addHeader("lang", lang);
        // Reads the original request body so form fields enter the signature before the URL is
        // replaced.
        HttpUrl httpUrl = initApiParamMap(request);
        requestBuilder.url(httpUrl);
        // Form fields are copied with their already-encoded names and values, so nothing is
        // encoded twice; multipart or empty bodies pass through unchanged.
        if (request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();

            //把原来的参数添加到新的构造器，（因为没找到直接添加，所以就new新的）
            for (int i = 0; i < formBody.size(); i++) {
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }

            //把参数添加到构造器，然后把新的身体放到requestBuilder中
            requestBuilder.method(request.method(), bodyBuilder.build());
        }
        return chain.proceed(requestBuilder.build());
    }

    private HttpUrl initApiParamMap(Request request) {
        // paramMap is what gets appended to the URL; signMap is a superset that also holds form
        // fields and query parameters, which are signed but not re-added.
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.putAll(SYSTEM_PARAMS);
        // 网络类型
        paramMap.put("s_net", String.valueOf(NetworkUtils.getNetworkType()));
        // 时间戳
        paramMap.put("timestamp", String.valueOf((System.currentTimeMillis() / 1000L)));
        Map<String, String> signMap = new ArrayMap<>();
        signMap.putAll(paramMap);
        if (request.body() instanceof FormBody) {
            // 非空的表单参数参与签名
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                // Empty-valued fields stay in the body but are left out of the signature.
                if (!TextUtils.isEmpty(formBody.value(i))) {
                    signMap.put(formBody.name(i), formBody.value(i));
                }
            }
        }

        if ("GET".equals(request.method())) {
            Set<String> parameterNames = request.url().queryParameterNames();
            for (String parameterName : parameterNames) {
                signMap.put(parameterName, request.url().queryParameter(parameterName));
            }
        } else {
            // If the URL has no method parameter this puts null, and sign() skips null values.
            signMap.put("method", request.url().queryParameter("method"));
        }

        String sign = sign(signMap, "YOUR_SIGN_SECRET");
        paramMap.put("sign", sign);

        HttpUrl.Builder builder = request.url().newBuilder();
        // addQueryParameter appends, so a name already in the original URL would appear twice.
        for (int i = 0; i < paramMap.size(); i++) {
            builder.addQueryParameter(paramMap.keyAt(i), paramMap.valueAt(i));
        }
        return builder.build();
    }

    /**
     * Sorts the keys in String order, skips "sign" and null values, and concatenates each key
     * directly followed by its value. It appends the second argument, takes MD5 and lowercases it.
     * Example: {b=2, a=1} with "S" hashes "a1b2S".
     */
    public String sign(Map<String, String> sortedParams, String appKey) {
        java.lang.String[] keys = sortedParams.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            if (key.equals("sign")) {
                continue;
            }
            Object value = sortedParams.get(key);
            if (value != null) {
                query.append(key).append(value);
            }
        }

        // Lowercasing makes the hex digest's case fixed whatever MD5Utils returns.
        return MD5Utils.encode(query.append(appKey).toString())
                .toLowerCase();
    }
}
