/*
 * Builds a request through the inner Builder, then has the client create BusinessCalls for it
 * under one of several kinds of management: bound to an Activity or Fragment lifecycle, collected
 * in a list the caller owns, grouped under a CallCenter tag, or unmanaged. The order is start(),
 * then the builder setters, then build(), then bind, collect, addTag or withoutManager. Each of
 * these last methods passes the most recently built request to the client. The request is held in
 * an instance field, so one instance carries one request at a time.
 */
package com.ralsalor.http.core.business;

import android.app.Activity;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ralsalor.http.core.basic.RalsalorClient;
import com.ralsalor.http.core.basic.RalsalorRequest;
import com.ralsalor.http.lifecycle.RequestManagerGetter;
import com.ralsalor.http.util.CallUtils;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * desc   :网络请求的管理类，负责call的构建，整个过程的分发，call的取消等操作
 */
public class RalsalorHttpUtils {

    /**
     * Set only by Builder.build; it is null until then, and each call-creating method passes it to
     * the client as it is.
     */
    private RalsalorRequest mRequest;
    private RalsalorClient mRalsalorClient;

    /**
     * The returned Builder is an inner class, so its build() writes back into this instance.
     */
    public Builder start() {
        return new Builder();
    }

    public RalsalorHttpUtils(RalsalorClient ralsalorClient) {
        this.mRalsalorClient = ralsalorClient;
    }

    //绑定call到activity，当界面销毁时，请求会自动取消
    public BusinessCall bind(FragmentActivity activity) {
        // The result of create is cast to BusinessCall; if the client returns another type, this
        // throws ClassCastException.
        BusinessCall call = (BusinessCall) mRalsalorClient.create(mRequest);
        // A null activity still yields a working call, only without lifecycle cancellation.
        if (activity != null) {
            RequestManagerGetter.get(activity).addCalls(call);
        }
        return call;
    }
    //绑定call到activity，当界面销毁时，请求会自动取消
    public BusinessCall bind(Activity activity) {
        BusinessCall call = (BusinessCall) mRalsalorClient.create(mRequest);
        if (activity != null) {
            RequestManagerGetter.get(activity).addCalls(call);
        }
        return call;
    }

    //绑定call到fragment，当界面销毁时，请求会自动取消
    public BusinessCall bind(Fragment fragment) {
        BusinessCall call = (BusinessCall) mRalsalorClient.create(mRequest);
        if (fragment != null) {
            RequestManagerGetter.get(fragment).addCalls(call);
        }
        return call;
    }

    //android.app.Fragment 的支持
    @RequiresApi(api = 17)
    public BusinessCall bind(android.app.Fragment fragment) {
        // Same as the other bind methods, for the platform Fragment; the annotation limits it to
        // API 17 and above.
        BusinessCall call = (BusinessCall) mRalsalorClient.create(mRequest);
        if (fragment != null) {
            RequestManagerGetter.get(fragment).addCalls(call);
        }
        return call;
    }

    //收集到List,用于处理大量请求的情况
    public BusinessCall collect(List<BusinessCall> calls) {
        // The method throws before any call is created, so a null list creates nothing.
        if (calls == null)
            throw new IllegalArgumentException("CallHolder can't be null!");
        BusinessCall call = (BusinessCall) mRalsalorClient.create(mRequest);
        //超过10个就优化一下
        if (calls.size() >= 10) {
            CallUtils.optimizeCalls(calls);
        }
        calls.add(call);
        return call;
    }

    //取消网络请求
    public static void cancelNet(List<BusinessCall> calls) {
        // Static because cancelling needs only the list or the owner, not a built request.
        CallUtils.cancelNet(calls);
    }

    //根据tag取消网络请求
    public static void cancelNets(Object owner) {
        CallCenter.getInstance().cancelCalls(owner);
    }

    //绑定一个标签，会针对同一个标签进行整体的取消
    public BusinessCall addTag(Object owner) {
        BusinessCall call = (BusinessCall) mRalsalorClient.create(mRequest);
        // CallCenter looks the owner up by identity, so the same object must be passed to
        // cancelNets later.
        CallCenter.getInstance().addCall(owner, call);
        return call;
    }

    //无需绑定生命周期，不受任何管理
    public BusinessCall withoutManager() {
        // Nothing tracks this call, so only the caller can cancel it.
        return (BusinessCall) mRalsalorClient.create(mRequest);
    }

    /**
     * Inner class: build() writes mRequest on the enclosing RalsalorHttpUtils and returns it, so each
     * build replaces the previous request.
     */
    public class Builder {
        /**
         * Wrapped RalsalorRequest.Builder; every setter forwards to it and returns this for
         * chaining.
         */
        private RalsalorRequest.Builder builder;

        public Builder() {
            builder = new RalsalorRequest.Builder();
        }

        public Builder fullUrl(String fullUrl) {
            builder.fullUrl(fullUrl);
            return this;
        }

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder queryParam(String key, String value) {
            builder.queryParam(key, value);
            return this;
        }

        public Builder queryParam(Map<String, String> queryParam) {
            builder.queryParam(queryParam);
            return this;
        }

        public Builder postParam(String key, String value) {
            // A null value is skipped, so the key is not sent at all; postEmpty sends the key with
            // an empty value instead.
            if (value == null) {
                return this;
            }
            builder.postParam(key, value);
            return this;
        }

        public Builder postEmpty(String key) {
            builder.postParam(key, "");
            return this;
        }

        /**
         * The int, boolean and long overloads send String.valueOf of the value; for example true
         * becomes "true" and 42L becomes "42".
         */
        public Builder postParam(String key, int value) {
            builder.postParam(key, String.valueOf(value));
            return this;
        }

        public Builder postParam(String key, boolean value) {
            builder.postParam(key, String.valueOf(value));
            return this;
        }

        public Builder postParam(String key, long value) {
            builder.postParam(key, String.valueOf(value));
            return this;
        }


        public Builder postParam(Map<String, String> postParams) {
            builder.postParam(postParams);
            return this;
        }

        public Builder header(String key, String value) {
            // A null header value is dropped, just as a null post value is.
            if (value == null) {
                return this;
            }
            builder.header(key, value);
            return this;
        }

        public Builder header(Map<String, String> headers) {
            builder.header(headers);
            return this;
        }

        public Builder method(String method) {
            builder.method(method);
            return this;
        }

        public Builder file(String name, File file) {
            builder.file(name, file);
            return this;
        }

        public Builder file(String name, String filename, File file) {
            builder.file(name, filename, file);
            return this;
        }

        public Builder file(Map<String, File> files) {
            builder.file(files);
            return this;
        }

        public Builder file(String name, List<File> files) {
            builder.file(name, files);
            return this;
        }

        public Builder uriFile(String name, InputStream inputStream) {
            builder.uriFile(name, inputStream);
            return this;
        }

        public Builder uriFile(String name, String filename, InputStream inputStream) {
            builder.uriFile(name, filename, inputStream);
            return this;
        }

        public Builder uriFile(Map<String, InputStream> inputStreams) {
            builder.uriFile(inputStreams);
            return this;
        }

        public Builder uriFile(String name, List<InputStream> inputStreams) {
            builder.uriFile(name, inputStreams);
            return this;
        }

        public Builder hostKey(String key) {
            builder.hostKey(key);
            return this;
        }

        public Builder enableErrorDialog(boolean enable) {
            builder.enableErrorDialog(enable);
            return this;
        }

        public Builder enableMock(boolean enable) {
            builder.enableMock(enable);
            return this;
        }

        public Builder version(String version) {
            builder.version(version);
            return this;
        }

        public Builder enableDefaultParams(boolean enable) {
            builder.enableDefaultParams(enable);
            return this;
        }

        public Builder jsonBody(String jsonBody) {
            builder.jsonBody(jsonBody);
            return this;
        }

        public Builder xmlBody(String xmlBody) {
            builder.xmlBody(xmlBody);
            return this;
        }

        public RalsalorHttpUtils build() {
            // Overwrites any previously built request, then returns the outer instance so that a
            // call-creating method can follow directly.
            mRequest = builder
                    .build();
            return RalsalorHttpUtils.this;
        }
    }
}
