/*
 * Holds the settings a request is built with: the engine, interceptors, JSON utility, URL handler,
 * converter factories, executor, environment and mock flag. It also keeps default and per-host
 * common query, post and header parameters. Instances come only from Builder, whose build checks
 * the required parts and fills in defaults. create passes a request config through
 * RequestUtils.preHandleRequest, asks the engine for a call, and hands that call to the first
 * converter factory that accepts it. The parameter maps and the listener list are plain
 * collections without locking, and their getters return the live objects.
 */
package com.ralsalor.http.core.basic;

import com.ralsalor.http.core.basic.okhttp.OkHttpEngine;
import com.ralsalor.http.core.business.CallFactory;
import com.ralsalor.http.url.UrlHandler;
import com.ralsalor.http.util.RalsalorJsonUtils;
import com.ralsalor.http.util.RequestUtils;
import com.ralsalor.http.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class RalsalorClient {
    private HttpEngine mHttpEngine;
    private List<RalsalorInterceptor> mInterceptors;
    private RalsalorJsonUtils mRalsalorJsonUtils;
    private UrlHandler mUrlHandler;
    private String mDefaultHostKey;
    private boolean mEnableMock;
    private String mEnv;
    /**
     * getConvert searches these in order, and the first factory that returns a converter wins.
     */
    private List<RalsalorConvert.Factory> mConvertFactories;
    private ExecutorService mExecutor;
    /**
     * 全局配置是否弹出框
     */
    private boolean mDefaultEnableErrorDialog;

    /**
     * 错误监听
     */
    private List<ErrorListener> mErrorListeners = new LinkedList<>();

    /**
     * 默认公用的查询参数
     */
    private Map<String, String> mDefaultQueryCommonParams = new HashMap<>();
    /**
     * 某个host公用查询参数
     */
    private Map<String, Map<String, String>> mHostQueryCommonParams = new HashMap<>();
    /**
     * 默认公用的post参数
     */
    private Map<String, String> mDefaultPostCommonParams = new HashMap<>();
    /**
     * 某个host公用post参数
     */
    private Map<String, Map<String, String>> mHostPostCommonParams = new HashMap<>();
    /**
     * 默认公用的Header参数
     */
    private Map<String, String> mDefaultHeaderCommonParams = new HashMap<>();
    /**
     * 某个host公用Header参数
     */
    private Map<String, Map<String, String>> mHostHeaderCommonParams = new HashMap<>();

    /**
     * 错误监听
     */
    public interface ErrorListener {
        void error(String code, String msg, boolean isWarn);
    }

    /**
     * Takes the builder's own list objects rather than copies, so interceptors or factories added
     * to the same Builder after build also appear here.
     */
    private RalsalorClient(Builder builder) {
        mHttpEngine = builder.httpEngine;
        mInterceptors = builder.interceptors;
        mRalsalorJsonUtils = builder.ralsalorJsonUtils;
        mUrlHandler = builder.urlHandler;
        mDefaultHostKey = builder.defaultHostKey;
        mEnableMock = builder.enableMock;
        mEnv = builder.env;
        mConvertFactories = builder.convertFactories;
        mExecutor = builder.executor;
        mDefaultEnableErrorDialog = builder.defaultEnableDialog;
    }

    /**
     * Duplicates are kept, so a listener added twice appears twice in getErrorListeners.
     */
    public void addErrorListeners(ErrorListener errorListener) {
        mErrorListeners.add(errorListener);
    }

    /**
     * Removes only the first occurrence of the given listener; any others stay.
     */
    public void clearErrorListeners(ErrorListener errorListener) {
        mErrorListeners.remove(errorListener);
    }

    public void clearAllErrorListener() {
        mErrorListeners.clear();
    }

    /**
     * 获取错误监听
     */
    public List<ErrorListener> getErrorListeners() {
        // Returns the live list, so a caller holding it sees later adds and clears.
        return mErrorListeners;
    }

    public void setEnableMock(boolean enableMock) {
        mEnableMock = enableMock;
    }

    public boolean isEnableMock() {
        return mEnableMock;
    }

    public boolean isDefaultEnableErrorDialog() {
        return mDefaultEnableErrorDialog;
    }

    /**
     * 请求创建，返回转换后的结果
     *
     * @param <T>    返回的类型
     * @param config 接口的配置实例
     */
    public <T> T create(RalsalorRequest config) {
        // The config goes through RequestUtils.preHandleRequest with this client before the engine
        // turns it into a call; the chosen converter then decides what create returns.
        RalsalorRequest request = RequestUtils.preHandleRequest(config, this);
        RalsalorCall call = mHttpEngine.newCall(request, this);
        RalsalorConvert ralsalorConvert = getConvert(call);
        if (ralsalorConvert == null) {
            throw new IllegalStateException("Please set a right convert");
        }
        // The cast is unchecked: if T does not match what the converter returns, the
        // ClassCastException appears where the caller assigns the result.
        return (T) ralsalorConvert.convert(call);
    }

    /**
     * Returns null when no factory accepts obj; after build, the list holds at least the default
     * CallFactory if no factory was added.
     */
    public RalsalorConvert<?, ?> getConvert(Object obj) {
        for (RalsalorConvert.Factory factory : mConvertFactories) {
            RalsalorConvert ralsalorConvert = factory.get(obj);
            if (ralsalorConvert != null) {
                return ralsalorConvert;
            }
        }
        return null;
    }

    public ExecutorService getExecutor() {
        return mExecutor;
    }

    public String getEnv() {
        return mEnv;
    }

    /**
     * Unlike build, this accepts null.
     */
    public void setEnv(String env) {
        this.mEnv = env;
    }

    public HttpEngine getHttpEngine() {
        return mHttpEngine;
    }

    public List<RalsalorInterceptor> getInterceptors() {
        return mInterceptors;
    }

    public RalsalorJsonUtils getRalsalorJsonUtils() {
        return mRalsalorJsonUtils;
    }

    public String getDefaultHostKey() {
        return mDefaultHostKey;
    }

    public UrlHandler getUrlHandler() {
        return mUrlHandler;
    }

    /**
     * A null key or value is ignored, and a repeated key replaces the earlier value.
     */
    public RalsalorClient addDefaultCommonQueryParams(String key, String value) {
        if (key != null && value != null) {
            this.mDefaultQueryCommonParams.put(key, value);
        }
        return this;
    }

    /**
     * Hosts that StringUtils.isEmpty rejects are ignored; a host's inner map is created on first
     * use with capacity 5 and reused after that.
     */
    public RalsalorClient addHostCommonQueryParams(String host, String key, String value) {
        if (StringUtils.isEmpty(host)) {
            return this;
        }
        if (key != null && value != null) {
            Map<String, String> r = this.mHostQueryCommonParams.get(host);
            if (r == null) {
                r = new HashMap<>(5);
                this.mHostQueryCommonParams.put(host, r);
            }
            r.put(key, value);
        }
        return this;
    }

    public String getDefaultCommonQueryParams(String key) {
        return this.mDefaultQueryCommonParams.get(key);
    }

    /**
     * Returns "" for an empty or unknown host but null for a known host without that key, so
     * callers must handle both results.
     */
    public String getHostCommonQueryParams(String host, String key) {
        if (StringUtils.isEmpty(host)) {
            return "";
        }
        Map map = this.mHostQueryCommonParams.get(host);
        if (map == null) {
            return "";
        }
        return (String) map.get(key);
    }

    public Map<String, String> getDefaultCommonQueryParams() {
        return this.mDefaultQueryCommonParams;
    }

    /**
     * Returns null for a host with no parameters, whereas the single-key getter returns "" in that
     * case.
     */
    public Map<String, String> getHostCommonQueryParams(String host) {
        return this.mHostQueryCommonParams.get(host);
    }


    /**
     * Keeps the same null rules as the query version, in the separate post map.
     */
    public RalsalorClient addDefaultCommonPostParams(String key, String value) {
        if (key != null && value != null) {
            this.mDefaultPostCommonParams.put(key, value);
        }
        return this;
    }

    /**
     * Keeps the same host and null rules as addHostCommonQueryParams, in a map used only for post
     * parameters.
     */
    public RalsalorClient addHostCommonPostParams(String host, String key, String value) {
        if (StringUtils.isEmpty(host)) {
            return this;
        }
        if (key != null && value != null) {
            Map<String, String> r = this.mHostPostCommonParams.get(host);
            if (r == null) {
                r = new HashMap<>(5);
                this.mHostPostCommonParams.put(host, r);
            }
            r.put(key, value);
        }
        return this;
    }

    public Map<String, String> getDefaultCommonPostParams() {
        return this.mDefaultPostCommonParams;
    }

    /**
     * Gives the same "" or null results as getHostCommonQueryParams.
     */
    public String getHostCommonPostParams(String host, String key) {
        if (StringUtils.isEmpty(host)) {
            return "";
        }
        Map map = this.mHostPostCommonParams.get(host);
        if (map == null) {
            return "";
        }
        return (String) map.get(key);
    }

    public String getDefaultCommonPostParams(String key) {
        return this.mDefaultPostCommonParams.get(key);
    }

    public Map<String, String> getHostCommonPostParams(String host) {
        return this.mHostPostCommonParams.get(host);
    }

    /**
     * Keeps the same null rules as the query and post versions, in the header map.
     */
    public RalsalorClient addDefaultCommonHeaderParams(String key, String value) {
        if (key != null && value != null) {
            this.mDefaultHeaderCommonParams.put(key, value);
        }
        return this;
    }

    public RalsalorClient addHostCommonHeaderParams(String host, String key, String value) {
        if (StringUtils.isEmpty(host)) {
            return this;
        }
        if (key != null && value != null) {
            Map<String, String> r = this.mHostHeaderCommonParams.get(host);
            if (r == null) {
                r = new HashMap<>(5);
                this.mHostHeaderCommonParams.put(host, r);
            }
            r.put(key, value);
        }
        return this;
    }

    public String getDefaultCommonHeaderParams(String key) {
        return this.mDefaultHeaderCommonParams.get(key);
    }

    /**
     * Returns "" for an empty or unknown host and null for a missing key, as the query and post
     * getters do.
     */
    public String getHostCommonHeaderParams(String host, String key) {
        if (StringUtils.isEmpty(host)) {
            return "";
        }
        Map map = this.mHostHeaderCommonParams.get(host);
        if (map == null) {
            return "";
        }
        return (String) map.get(key);
    }

    public Map<String, String> getHostCommonHeaderParams(String host) {
        return this.mHostHeaderCommonParams.get(host);
    }

    public Map<String, String> getDefaultCommonHeaderParams() {
        return this.mDefaultHeaderCommonParams;
    }

    /**
     * Collects settings for RalsalorClient; each setter returns the builder, so calls can be
     * chained.
     */
    public static class Builder {
        private HttpEngine httpEngine;
        private List<RalsalorInterceptor> interceptors = new ArrayList();
        private RalsalorJsonUtils ralsalorJsonUtils;
        private UrlHandler urlHandler;
        private String defaultHostKey;
        private boolean enableMock;
        private String env;
        private List<RalsalorConvert.Factory> convertFactories = new ArrayList();
        private ExecutorService executor;
        private boolean defaultEnableDialog;

        /**
         * Becomes the client's isDefaultEnableErrorDialog value, which is false unless set here.
         */
        public Builder enableErrorDialog(boolean isShow) {
            this.defaultEnableDialog = isShow;
            return this;
        }

        public Builder httpEngine(HttpEngine httpEngine) {
            this.httpEngine = httpEngine;
            return this;
        }

        public Builder executor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public Builder enableMock(boolean enableMock) {
            this.enableMock = enableMock;
            return this;
        }

        public Builder jsonUtil(RalsalorJsonUtils ralsalorJsonUtils) {
            this.ralsalorJsonUtils = ralsalorJsonUtils;
            return this;
        }

        public Builder urlHandler(UrlHandler handler) {
            this.urlHandler = handler;
            return this;
        }

        public Builder defaultHostKey(String key) {
            this.defaultHostKey = key;
            return this;
        }

        public Builder env(String env) {
            this.env = env;
            return this;
        }

        /**
         * Interceptors keep the order in which they were added, and null is not rejected.
         */
        public Builder addInterceptor(RalsalorInterceptor ralsalorInterceptor) {
            this.interceptors.add(ralsalorInterceptor);
            return this;
        }

        /**
         * The order sets priority in getConvert; adding any factory here stops build from adding
         * CallFactory.
         */
        public Builder addConvertFactory(RalsalorConvert.Factory factory) {
            this.convertFactories.add(factory);
            return this;
        }

        /**
         * The checks run in the order JSON utility, URL handler, env, so only the first missing
         * one is reported. The engine, converter list and executor get defaults instead of
         * failing.
         */
        public RalsalorClient build() {
            if (this.httpEngine == null) {
                // With no engine set, the instance returned by OkHttpEngine.getInstance is used.
                this.httpEngine = OkHttpEngine.getInstance();
            }
            if (this.ralsalorJsonUtils == null) {
                throw new IllegalArgumentException("Sorry,you need set a JsonUtils");
            }
            if (this.urlHandler == null) {
                throw new IllegalArgumentException("Sorry,you need set a UrlHandler");
            }
            if (env == null) {
                throw new IllegalArgumentException("Sorry,you need set current mEnv");
            }
            if (this.convertFactories.size() == 0) {
                // CallFactory is added only when the list is empty, so it never sits alongside
                // factories the caller added.
                convertFactories.add(new CallFactory());
            }
            if (this.executor == null) {
                this.executor = ThreadPoolExecutorUtils.getThreadPoolExecutor();
            }

            return new RalsalorClient(this);
        }

    }
}
