/*
 * Opens the customer-service web page. It sends session and device details to the customer-service
 * URL, reads the page URL from the JSON reply, URL-decodes it and navigates to the web-view route
 * through ARouter. A network error, a bad reply or a decode error shows the same toast on the
 * given context. The class is a singleton: the constructor is private and callers use the shared
 * instance.
 */
package com.ralsalor.retail.common.customer_service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsalor.retail.common.router.RouterPathConstants;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.ralsalor.retail.member.http.base.ResponseData;
import com.ralsalor.retail.member.quicklogin.vo.ServerUrlBase;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.util.AppUtils;
import com.ralsalor.util.DeviceUtils;
import com.ralsalor.util.MD5Utils;
import com.ralsalor.util.NetworkUtils;
import com.ralsalor.util.ScreenUtils;
import com.ralsalor.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;

/**
 * 客服启动管理
 */
public class CustomerServiceManager {
    private CustomerServiceManager() {

    }

    /**
     * Eagerly created single instance; the private constructor prevents any other.
     */
    public final static CustomerServiceManager instance = new CustomerServiceManager();

    /**
     * Returns at once; the request runs asynchronously, and the context is used only for error
     * toasts.
     */
    public void start(final Context context) {
        RequestParms parms = new RequestParms();
        // A non-empty token is sent as the sessionId header with is_login 1; without one, only
        // is_login 0 is sent.
        if (!TextUtils.isEmpty(RetailApplication.token)) {
            parms.putHeaders("sessionId", RetailApplication.token);
            parms.put("is_login", 1);
        } else {
            parms.put("is_login", 0);
        }
        parms.put("type", 0);

        parms.put("s_os", "android");
        parms.put("s_osv", String.valueOf(Build.VERSION.SDK_INT));
        parms.put("s_apv", AppUtils.getAppVersionName());
        parms.put("s_net", String.valueOf(NetworkUtils.getNetworkType()));
        // Screen size is sent height first, e.g. a 1080-wide, 1920-high screen gives "1920*1080".
        parms.put("s_sc", ScreenUtils.getScreenHeight() + "*" + ScreenUtils.getScreenWidth());
        parms.put("s_br", android.os.Build.MODEL);
        String deviceId = DeviceUtils.getDeviceId(Utils.getContext());
        // The device id is sent as an MD5 hash, not in raw form.
        String encryptDInfo = MD5Utils.encode(deviceId);
        parms.put("s_did", encryptDInfo);

        parms.put("format", "json");
        parms.put("app_key", "200201");
        parms.put("sign_method", "md5");
        parms.put("v", "1.0");

        new WeiXinPayAsyncTask(ServerUrlBase.getCustomerServiceUrl(), parms, new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onFail(Exception e) {
                ToastUtil.show(context, R.string.error_start_customer_service);
            }

            @Override
            public void onSuccess(String json) {
                try {
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic argument, so Gson fills getData() as a
                    // String.
                    ResponseData<String> data = gson.fromJson(json, new TypeToken<ResponseData<String>>() {
                    }.getType());
                    // A reply that is empty, unparseable or has a null data field throws here or
                    // in fromJson, and the catch below turns that into the error toast.
                    String h5Url = URLDecoder.decode(data.getData(), "utf-8");
                    ARouter.getInstance().build(RouterPathConstants.WebViewActivity.PATH).withString(RouterPathConstants.WebViewActivity.PARAM_URL, h5Url).navigation();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, R.string.error_start_customer_service);
                }
            }
        }).execute();
    }

}
