/*
 * Sends HTTP requests configured by a Builder through the shared client and turns the responses
 * into handler callbacks. A caller fills a Builder, calls build() to get an HttpUtils that keeps
 * that same builder, then calls one send method. Each send method checks the request (through
 * RequestUtils, or on its own in download), records the current view id, builds a request and
 * enqueues it. Each callback compares the recorded view id with the current one and drops the
 * result if the page has changed. post, postGateway and uploadFile parse responses through
 * handleResult, and the gateway methods may rewrite the builder for recovery and fall back to
 * post.
 */
package elnolin.share.service.retrofit;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralsalor.http.core.basic.RalsalorRequest;
import com.ralsalor.http.core.business.BusinessCall;
import com.ralsalor.http.core.business.HttpResultHandler;
import com.ralsalor.http.core.business.HttpResultStringHandler;
import com.ralsalor.http.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import elnolin.share.service.R;
import elnolin.share.service.business.ApiServiceConstants;
import elnolin.share.service.dfirenet.RalsalorNetConfigUtils;
import elnolin.share.service.dfirenet.RalsalorNetConstants;
import elnolin.share.service.utils.HttpConfigUtils;
import elnolin.share.service.utils.LogUtils;
import elnolin.share.service.utils.NetAppContextWrapper;
import elnolin.share.service.utils.NetWorkUtils;
import elnolin.share.service.utils.sign.NetStringUtil;

/**
 * Wraps one configured Builder and sends its request through the shared Ralsalor client. Every
 * callback first checks that the page that started the call is still current.
 */
public class HttpUtils {
    private static String TAG = "HttpUtils";
    private static final String errReportUrl = "http://trace.tracehost.example/1.gif?type=testReachability";
    private Builder builder;
    /**
     * One mapper per HttpUtils, used by handleResult both to read the response tree and to bind
     * the data node to the handler's type.
     */
    private ObjectMapper mObjectMapper;

    /**
     * Unknown JSON properties are ignored rather than failing the bind, so a response field the
     * target class lacks does not turn a success into an IOException. Null fields are left out
     * when this mapper serializes.
     */
    public HttpUtils(Builder builder) {
        this.builder = builder;
        mObjectMapper = new ObjectMapper();
        mObjectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        mObjectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mObjectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    /**
     * Same as new Builder(); the caller configures it and finishes with build().
     */
    public static Builder startBuilder() {
        return new HttpUtils.Builder();
    }

    /**
     * Sends a POST to the boss or integral host and passes the response through handleResult,
     * which parses it into the handler's generic type.
     */
    public <T> void post(final HttpHandler<T> httpHandler) {
        if (!RequestUtils.checkRequest(httpHandler, builder)) {
            return;
        }
//            T子线程，就要记录一下当前的viewId然后异步回来的时候判断一下是否同一个view，然后才执行对应的操作。
        final String viewId = HttpConfigUtils.getCurrentViewId();

        // apiType INTEGRAL_API (8) selects the integral host. BOSS_API and any other value end on
        // the boss host, because the default is set before the checks.
        String currentHost = RalsalorNetConstants.HOST_BOSS_API;
        if (builder.apiType == Builder.BOSS_API) {
            currentHost = RalsalorNetConstants.HOST_BOSS_API;
        } else if (builder.apiType == Builder.INTEGRAL_API) {
            currentHost = RalsalorNetConstants.HOST_INTEGRAL_API;
        }
        // bossApiUrlValue wins whenever it is non-null. After postGateway has filled it from the
        // recovery map, a fallback call here therefore goes to the recovery path instead of
        // urlValue.
        String urlValue = builder.getBossApiUrlValue() == null ? builder.getUrlValue() : builder.getBossApiUrlValue();
        // The client's own error dialog is switched off; the handler's dialog setting was already
        // applied in checkRequest.
        RalsalorRequest request = new RalsalorRequest.Builder().enableErrorDialog(false)
                .enableMock(builder.isMock).version(builder.version).hostKey(currentHost).url
                        (urlValue)
                .fullUrl(builder.fullUrl).postParam(builder.mParams).queryParam(builder.urlParams)
                .header(builder.getmHeader())
                .build();
        ((BusinessCall) RalsalorNetConfigUtils.getRalsalorClient().create(request)).enqueue
                (new HttpResultStringHandler() {


                    // If no view id was recorded when the request was sent, the result is always
                    // delivered. Otherwise it is dropped silently, with no failure callback
                    // either, when another page is now current.
                    @Override
                    public void success(@Nullable String data) {
                        //1. viewId是否为空
                        if (!StringUtils.isEmpty(viewId)) {
                            //2.  比较
                            final String currentViewId = HttpConfigUtils.getCurrentViewId();
                            //不同的页面在运行
                            if (!viewId.equals(currentViewId)) {
                                return;
                            }
                        }

                        // Passing false for the recovery flag means a plain post never sends the
                        // gateway error report, even when postGateway fell back to it.
                        handleResult(data, httpHandler, false, builder);
                    }

                    @Override
                    public void fail(String errorCode, String errorMessage) {

                        //1. viewId是否为空
                        if (!StringUtils.isEmpty(viewId)) {
                            //2.  比较
                            final String currentViewId = HttpConfigUtils.getCurrentViewId();
                            //不同的页面在运行
                            if (!viewId.equals(currentViewId)) {
                                return;
                            }
                        }
                        // Failure passes the client's error code and message through unchanged.
                        httpHandler.handleFailInfo(errorCode, errorMessage);
                    }

                });
    }

    /**
     * Sends the same request as post, but the body goes to success as raw text. No generic type is
     * read from the handler, and a failure passes only the message to fail, dropping the error
     * code.
     */
    public void postString(final HttpHandler<String> httpHandler) {
        if (!RequestUtils.checkRequest(httpHandler, builder)) {
            return;
        }
//            T子线程，就要记录一下当前的viewId然后异步回来的时候判断一下是否同一个view，然后才执行对应的操作。
        final String viewId = HttpConfigUtils.getCurrentViewId();

        String currentHost = RalsalorNetConstants.HOST_BOSS_API;
        if (builder.apiType == Builder.BOSS_API) {
            currentHost = RalsalorNetConstants.HOST_BOSS_API;
        } else if (builder.apiType == Builder.INTEGRAL_API) {
            currentHost = RalsalorNetConstants.HOST_INTEGRAL_API;
        }
        // Same url choice as post: a non-null bossApiUrlValue replaces urlValue.
        String urlValue = builder.getBossApiUrlValue() == null ? builder.getUrlValue() : builder.getBossApiUrlValue();
        RalsalorRequest request = new RalsalorRequest.Builder().enableErrorDialog(false)
                .enableMock(builder.isMock).version(builder.version).hostKey(currentHost).url
                        (urlValue)
                .fullUrl(builder.fullUrl).postParam(builder.mParams).queryParam(builder.urlParams)
                .header(builder.getmHeader())
                .build();
        ((BusinessCall) RalsalorNetConfigUtils.getRalsalorClient().create(request)).enqueue
                (new HttpResultStringHandler() {


                    @Override
                    public void success(@Nullable String data) {
                        //1. viewId是否为空
                        if (!StringUtils.isEmpty(viewId)) {
                            //2.  比较
                            final String currentViewId = HttpConfigUtils.getCurrentViewId();
                            //不同的页面在运行
                            if (!viewId.equals(currentViewId)) {
                                return;
                            }
                        }
                        httpHandler.success(data);
                    }

                    @Override
                    public void fail(String errorCode, String errorMessage) {

                        //1. viewId是否为空
                        if (!StringUtils.isEmpty(viewId)) {
                            //2.  比较
                            final String currentViewId = HttpConfigUtils.getCurrentViewId();
                            //不同的页面在运行
                            if (!viewId.equals(currentViewId)) {
                                return;
                            }
                        }
                        httpHandler.fail(errorMessage);
                    }

                });
    }

    /**
     * Posts through the gateway host. In packages starting with "elnolin.rest.phone", a urlValue
     * listed in the recovery map switches on recovery and supplies the boss API path.
     */
    public <T> void postGateway(final HttpHandler<T> httpHandler) {
        // Recovery only applies when the app's package name has this prefix. Anywhere else the
        // request goes straight to the gateway host with urlValue.
        if (!RequestUtils.checkRequest(httpHandler, builder)) {
            return;
        }
        if (NetAppContextWrapper.getContext().getPackageName() != null
                && NetAppContextWrapper.getContext().getPackageName().startsWith
                ("elnolin.rest.phone")) {
            // A non-null entry for urlValue in the recovery map turns recovery on and writes the
            // mapped path into the builder. The builder is shared with this HttpUtils, so these
            // values stay for every later call made with it, and they are not reset when no entry
            // exists.
            if (HttpConfigUtils.getRecoveryUrls().containsKey(builder.urlValue) && null != HttpConfigUtils.getRecoveryUrls().get(builder.urlValue)) {
                builder.isRecovery = true;
                builder.bossApiUrlValue = HttpConfigUtils.getRecoveryUrls().get(builder.urlValue);
            }
            // Recovery can also be switched on directly through Builder.isRecovery. In either case
            // a boss path is required, and an empty one throws before any request is sent.
            if (builder.isRecovery && NetStringUtil.isEmpty(builder.bossApiUrlValue)) {
                throw new IllegalArgumentException("No boss api value when  disaster recovery is on");
            }
            // When the network config says the gateway is not in use and recovery is on, the call
            // is sent by post instead, which uses bossApiUrlValue and the host picked from
            // apiType.
            if (!HttpConfigUtils.getNetwork().isGateway() && builder
                    .isRecovery) {
                this.post(httpHandler);
                return;
            }
        }


        final String viewId = HttpConfigUtils.getCurrentViewId();
        // The gateway request always uses urlValue, never bossApiUrlValue, under the gateway host
        // key.
        final RalsalorRequest request = new RalsalorRequest.Builder().enableErrorDialog(false)
                .enableMock(builder.isMock).version(builder.version).hostKey(RalsalorNetConstants
                        .HOST_GATEWAY).url(builder.urlValue)
                .fullUrl(builder.fullUrl).postParam(builder.mParams).queryParam(builder.urlParams)
                .header(builder.getmHeader())
                .build();
        ((BusinessCall) RalsalorNetConfigUtils.getRalsalorClient().create(request)).enqueue
                (new HttpResultStringHandler() {

                    @Override
                    public void success(@Nullable String data) {

                        //1. viewId是否为空
                        if (!StringUtils.isEmpty(viewId)) {
                            //2.  比较
                            final String currentViewId = HttpConfigUtils.getCurrentViewId();
                            //不同的页面在运行
                            if (!viewId.equals(currentViewId)) {
                                return;
                            }
                        }
                        // With recovery on, handleResult sends an error report when the response
                        // code is 0.
                        handleResult(data, httpHandler, builder.isRecovery, builder);

                    }

                    @Override
                    public void fail(String errorCode, String errorMessage) {
                        //1. viewId是否为空
                        if (!StringUtils.isEmpty(viewId)) {
                            //2.  比较
                            final String currentViewId = HttpConfigUtils.getCurrentViewId();
                            //不同的页面在运行
                            if (!viewId.equals(currentViewId)) {
                                return;
                            }
                        }
                        httpHandler.handleFailInfo(errorCode, errorMessage);
                        // Reports go out only for non-mock calls in recovery mode. The text is the
                        // error message, then the url value, e.g. timeout followed by "   Android
                        // " and shop/list.
                        if (builder.isRecovery && !builder.isMock) {
                            uploadGatewayErr(errorMessage + "   Android    " + builder.urlValue);
                        }
                    }


                });


    }

    /**
     * String-body form of postGateway with the same recovery rules. Its fallback calls post, not
     * postString, so in that case the handler gets a parsed HttpResult through handleSuccessInfo
     * instead of raw text through success.
     */
    public <T> void postGatewayString(final HttpHandler<String> httpHandler) {
        if (!RequestUtils.checkRequest(httpHandler, builder)) {
            return;
        }
        // Once checkRequest passes, the shared gateway flag is set to true, even if this call then
        // falls back to post; nothing in this class sets it back.
        HttpConfigUtils.setGateWay(true);

        if (NetAppContextWrapper.getContext().getPackageName() != null
                && NetAppContextWrapper.getContext().getPackageName().startsWith
                ("elnolin.rest.phone")) {
            if (HttpConfigUtils.getRecoveryUrls().containsKey(builder.urlValue) && null != HttpConfigUtils.getRecoveryUrls().get(builder.urlValue)) {
                builder.isRecovery = true;
                builder.bossApiUrlValue = HttpConfigUtils.getRecoveryUrls().get(builder.urlValue);
            }
            if (builder.isRecovery && NetStringUtil.isEmpty(builder.bossApiUrlValue)) {
                throw new IllegalArgumentException("No boss api value when  disaster recovery is on");
            }
            if (!HttpConfigUtils.getNetwork().isGateway() && builder
                    .isRecovery) {
                this.post(httpHandler);
                return;
            }
        }


        final String viewId = HttpConfigUtils.getCurrentViewId();
        final RalsalorRequest request = new RalsalorRequest.Builder().enableErrorDialog(false)
                .enableMock(builder.isMock).version(builder.version).hostKey(RalsalorNetConstants
                        .HOST_GATEWAY).url(builder.urlValue)
                .fullUrl(builder.fullUrl).postParam(builder.mParams).queryParam(builder.urlParams)
                .header(builder.getmHeader())
                .build();
        ((BusinessCall) RalsalorNetConfigUtils.getRalsalorClient().create(request)).enqueue
                (new HttpResultStringHandler() {

                    @Override
                    public void success(@Nullable String data) {

                        //1. viewId是否为空
                        if (!StringUtils.isEmpty(viewId)) {
                            //2.  比较
                            final String currentViewId = HttpConfigUtils.getCurrentViewId();
                            //不同的页面在运行
                            if (!viewId.equals(currentViewId)) {
                                return;
                            }
                        }
                        // The raw body is delivered unparsed. A success here never triggers the
                        // recovery report; only failures do.
                        httpHandler.success(data);

                    }

                    @Override
                    public void fail(String errorCode, String errorMessage) {
                        //1. viewId是否为空
                        if (!StringUtils.isEmpty(viewId)) {
                            //2.  比较
                            final String currentViewId = HttpConfigUtils.getCurrentViewId();
                            //不同的页面在运行
                            if (!viewId.equals(currentViewId)) {
                                return;
                            }
                        }
                        httpHandler.handleFailInfo(errorCode, errorMessage);
                        if (builder.isRecovery && !builder.isMock) {
                            uploadGatewayErr(errorMessage + "   Android    " + builder.urlValue);
                        }
                    }


                });


    }


    /**
     * Uploads builder.file as a multipart part named "file" and parses the response like post. A
     * missing file throws only after checkRequest, so with no network the handler gets the offline
     * failure instead of the exception.
     */
    public <T> void uploadFile(final HttpHandler<T> httpHandler) {
        if (!RequestUtils.checkRequest(httpHandler, builder)) {
            return;
        }
        if (builder.file == null) {
            throw new IllegalArgumentException("Please set a file to upload");
        }

        final String viewId = HttpConfigUtils.getCurrentViewId();
        String urlValue = builder.getBossApiUrlValue() == null ? builder.getUrlValue() : builder.getBossApiUrlValue();
        // The boss host is fixed here, so apiType has no effect on uploads.
        RalsalorRequest request = new RalsalorRequest.Builder().enableErrorDialog(false)
                .enableMock(builder.isMock).version(builder.version).hostKey(RalsalorNetConstants.HOST_BOSS_API).url
                        (urlValue)
                .fullUrl(builder.fullUrl).postParam(builder.mParams).queryParam(builder.urlParams)
                .header(builder.getmHeader()).file("file", builder.file)
                .build();
        ((BusinessCall) RalsalorNetConfigUtils.getRalsalorClient().create(request))
                .upload
                        (new HttpResultStringHandler() {

                            @Override
                            public void success(@Nullable String data) {
                                //1. viewId是否为空
                                if (!StringUtils.isEmpty(viewId)) {
                                    //2.  比较
                                    final String currentViewId = HttpConfigUtils
                                            .getCurrentViewId();
                                    //不同的页面在运行
                                    if (!viewId.equals(currentViewId)) {
                                        return;
                                    }
                                }
                                // Uploads never send the recovery report.
                                handleResult(data, httpHandler, false, builder);
                            }

                            @Override
                            public void fail(String errorCode, String errorMessage) {
                                //1. viewId是否为空
                                if (!StringUtils.isEmpty(viewId)) {
                                    //2.  比较
                                    final String currentViewId = HttpConfigUtils
                                            .getCurrentViewId();
                                    //不同的页面在运行
                                    if (!viewId.equals(currentViewId)) {
                                        return;
                                    }
                                }
                                httpHandler.handleFailInfo(errorCode, errorMessage);
                            }
                        });


    }


    /**
     * Downloads the resource at urlValue into builder.file. It does not call checkRequest: it
     * checks the builder and the network itself, then requires urlValue and file, and it ignores
     * fullUrl and apiType.
     */
    public void download(final HttpFileHandler httpHandler) {

        if (builder == null) {
            throw new IllegalStateException("Please set a builder first");
        }
        httpHandler.setShowErrorDialog(builder.showErrorDialog);
        // The offline check comes before the url and file checks, so with no network an incomplete
        // builder gets the failure callback instead of an exception.
        if (!NetWorkUtils.isNetworkActive(HttpConfigUtils.getNetwork().getAppContext())) {
            LogUtils.e(TAG, "当前没有网络可以访问");
            httpHandler.handleFailInfo(NetAppContextWrapper.getString(R.string
                    .tn_dangqianmeiyouwangluokeyifangwen));
            return;
        }

        if (TextUtils.isEmpty(builder.urlValue)) {
            throw new IllegalArgumentException("Please set the download url");
        }
        if (builder.file == null) {
            throw new IllegalArgumentException("Please set a file to receive the download file ");
        }

        String viewId = HttpConfigUtils.getCurrentViewId();
        // urlValue is used as the whole address and sent as GET, while mParams is still attached
        // as post parameters.
        RalsalorRequest request = new RalsalorRequest.Builder().enableErrorDialog(false)
                .enableMock(builder.isMock).version(builder.version)
                .fullUrl(builder.urlValue)
                .postParam(builder.mParams).queryParam(builder.urlParams)
                .header(builder.getmHeader()).method("GET")
                .build();
        ((BusinessCall) RalsalorNetConfigUtils.getRalsalorClient().create(request))
                .download(builder.file, new HttpResultHandler<File>() {
                    @Override
                    public void success(@Nullable File data) {
                        //1. viewId是否为空
                        if (!StringUtils.isEmpty(viewId)) {
                            //2.  比较
                            final String currentViewId = HttpConfigUtils
                                    .getCurrentViewId();
                            //不同的页面在运行
                            if (!viewId.equals(currentViewId)) {
                                return;
                            }
                        }
                        // The file passed to success is the one the client reports, which is
                        // normally the builder's target file.
                        httpHandler.success(data);

                    }

                    @Override
                    public void fail(String errorCode, String errorMessage) {

                        //1. viewId是否为空
                        if (!StringUtils.isEmpty(viewId)) {
                            //2.  比较
                            final String currentViewId = HttpConfigUtils
                                    .getCurrentViewId();
                            //不同的页面在运行
                            if (!viewId.equals(currentViewId)) {
                                return;
                            }
                        }
                        // The client's error code and message are discarded and replaced by one
                        // fixed resource string.
                        httpHandler.handleFailInfo(NetAppContextWrapper.getString(R.string
                                .tn_wangluobugeili));
                    }
                });
    }

    /**
     * Sends a fire-and-forget report to the feedback endpoint on the boss host, with the text in a
     * single "message" parameter. Both callbacks are empty, so a failed report is neither retried
     * nor shown. It also does not go through handleResult, so it cannot trigger another report.
     */
    private void uploadGatewayErr(String errMess) {
        RalsalorRequest request = new RalsalorRequest.Builder().enableErrorDialog(false)
                .hostKey(RalsalorNetConstants.HOST_BOSS_API).url(ApiServiceConstants
                        .FEED_BACK_QUEST_VALUE)
                .postParam("message", errMess)
                .build();

        ((BusinessCall) RalsalorNetConfigUtils.getRalsalorClient().create(request))
                .enqueue
                        (new HttpResultStringHandler() {

                            @Override
                            public void success(@Nullable String data) {

                            }

                            @Override
                            public void fail(String errorCode, String errorMessage) {

                            }
                        });
    }


    /**
     * Parses the response body into an HttpResult and passes it to handleSuccessInfo, or sends an
     * IOException's message to handleFailInfo. The top-level code, message, errorCode and record
     * fields are copied only when present, so absent ones keep HttpResult's defaults.
     */
    public <T> void handleResult(String data, final HttpHandler<T> httpHandler, boolean
            isRecoveryErr, Builder builder) {
        HttpResult httpResult = new HttpResult<>();
        try {
            JsonNode jsonNode = mObjectMapper.readTree(data);
            JsonNode jsonCode = jsonNode.get("code");
            if (jsonCode != null) {
                httpResult.setCode(jsonCode.asInt());
            }
            JsonNode jsonMessage = jsonNode.get("message");
            if (jsonMessage != null) {
                httpResult.setMessage(jsonMessage.asText());
            }

            JsonNode jsonErrorCode = jsonNode.get("errorCode");
            if (jsonErrorCode != null) {
                httpResult.setErrorCode(jsonErrorCode.asText());
            }
            JsonNode jsonRecord = jsonNode.get("record");
            if (jsonRecord != null) {
                httpResult.setRecord(jsonRecord.asText());
            }

            //解析泛型
            ParameterizedType parameterizedType = (ParameterizedType) httpHandler.getClass()
                    .getGenericSuperclass();
            // The target type comes from the handler class's generic superclass. The handler must
            // therefore be an instance of a class that directly extends a parameterized type, such
            // as new HttpHandler<Shop>() {}. Otherwise the cast throws ClassCastException, which
            // the IOException catch below does not handle.
            final Type type = parameterizedType
                    .getActualTypeArguments()[0];

            //处理dfire标准包裹
            JsonNode jsonData = jsonNode.get("data");
            // The standard wrapper can be nested: {"data":{"data":{"id":1}}} and {"data":{"id":1}}
            // both yield {"id":1}. Any inner field named data is unwrapped this way. With no outer
            // data field, the result's data is left unset.
            if (jsonData != null) {
                JsonNode ralsalorData = jsonData.get("data");
                if (ralsalorData == null) {
                    ralsalorData = jsonData;
                }
                // String targets get text, numbers and booleans as their text, null or an empty
                // object or array as "", and other JSON serialized back to a string.
                if ("class java.lang.String".equals(type.toString())) {
                    if (ralsalorData.isValueNode() && !ralsalorData.isNull()) {
                        httpResult.setData(ralsalorData.asText());
                    } else if (!ralsalorData.elements().hasNext()) {
                        httpResult.setData("");
                    } else {
                        httpResult.setData(ralsalorData.toString());
                    }

                } else {
                    // Non-string targets are bound by writing the node back to text and reading it
                    // with a TypeReference whose getType returns the runtime type found above,
                    // since TypeReference<T> by itself would only hold the unresolved T.
                    T t = mObjectMapper.readValue(ralsalorData.toString(), new
                            TypeReference<T>() {
                                @Override
                                public Type getType() {
                                    return type;
                                }
                            });

                    httpResult.setData(t);
                }
            }
        } catch (IOException e) {
            // A parse or bind failure ends here: the handler gets only the exception message, and
            // handleSuccessInfo is not called.
            e.printStackTrace();
            httpHandler.handleFailInfo(e.getMessage());
            return;
        }
        // Success is delivered before the report is sent. In recovery mode a response with code 0
        // is still reported, with the raw body followed by the url value, unless the call is a
        // mock.
        httpHandler.handleSuccessInfo(httpResult);
        if (isRecoveryErr && httpResult.getCode() == 0 && !builder.isMock) {
            uploadGatewayErr(data + "    Android   " + builder.urlValue);
        }
    }


    /**
     * Mutable request settings. HttpUtils keeps this instance rather than a copy, so changes made
     * after build(), including the ones postGateway makes, affect later calls.
     */
    public static class Builder {
        public static final String VERSION_V1 = "v1";
        public static final String VERSION_V2 = "v2";
        public static final String VERSION_V3 = "v3";
        public static final int BOSS_API = 1;
        public static final int INTEGRAL_API = 8;
        private String urlValue;
        private String bossApiUrlValue;
        private String fullUrl;
        private boolean isMock;
        private Map<String, String> urlParams;
        private Map<String, String> mParams;
        private Map<String, String> mHeader;
        private File file;
        //版本控制
        private String version = VERSION_V1;
        private boolean showErrorDialog = true;
        /**
         * Only INTEGRAL_API changes the host in post; BOSS_API and any other value use the boss
         * host.
         */
        private int apiType = BOSS_API;
        /**
         * Read by postGateway and postGatewayString. It is set here or switched on from the
         * recovery map, and once on it is never switched off by HttpUtils.
         */
        private boolean isRecovery = false;

        public Builder() {

        }

        public Builder apiType(int apiType) {
            this.apiType = apiType;
            return this;
        }

        public Builder isMock(boolean isMock) {
            this.isMock = isMock;
            return this;
        }

        public Builder fullUrl(String fullUrl) {
            this.fullUrl = fullUrl;
            return this;
        }

        public Builder errorDialog(boolean errorDialog) {
            showErrorDialog = errorDialog;
            return this;
        }

        public Builder urlValue(String urlValue) {
            this.urlValue = urlValue;
            return this;
        }

        public Builder file(File file) {
            this.file = file;
            return this;
        }

        public Builder bossApiUrlValue(String bossApiUrlValue) {
            this.bossApiUrlValue = bossApiUrlValue;
            return this;
        }

        public Builder isRecovery(boolean isRecovery) {
            this.isRecovery = isRecovery;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder header(String key, String value) {
            if (mHeader == null) {
                mHeader = new HashMap<>();
            }
            mHeader.put(key, value);
            return this;
        }

        /**
         * Replaces the whole header map, dropping entries added earlier with header(key, value).
         * Later header(key, value) calls then write into the caller's map.
         */
        public Builder header(Map<String, String> header) {
            mHeader = header;
            return this;
        }

        /**
         * Query parameters. Both overloads are package-private, so only code in this package can
         * set them.
         */
        Builder urlParams(String key, String value) {
            if (urlParams == null) {
                urlParams = new HashMap<>();
            }
            urlParams.put(key, value);
            return this;
        }

        /**
         * Copies the entries into this builder's own map, unlike params(Map), which keeps the
         * caller's map.
         */
        Builder urlParams(Map<String, String> params) {
            if (urlParams == null) {
                urlParams = new HashMap<>();
            }
            urlParams.putAll(params);
            return this;
        }

        /**
         * The first call keeps the caller's map itself, so later params calls put entries into
         * that map, and a null argument on the first call leaves mParams null. Once a map exists,
         * entries are merged, and keys already present are overwritten.
         */
        public Builder params(Map<String, String> params) {
            if (mParams == null) {
                mParams = params;
            } else {
                mParams.putAll(params);
            }
            return this;
        }

        /**
         * A null value is stored as the empty string, so the key is still sent.
         */
        public Builder params(String key, String value) {
            if (mParams == null) {
                mParams = new HashMap<>();
            }
            if (value == null) {
                mParams.put(key, "");
            } else {
                mParams.put(key, value);
            }
            return this;
        }

        /**
         * Each typed overload stores String.valueOf of the value, or "" for null; for example 3L
         * gives "3", 2.5 gives "2.5" and true gives "true".
         */
        public Builder params(String key, Long longArg) {
            if (longArg == null) {
                params(key, "");
            } else {
                params(key, String.valueOf(longArg));
            }
            return this;
        }

        public Builder params(String key, Double doubleArg) {
            if (doubleArg == null) {
                params(key, "");
            } else {
                params(key, String.valueOf(doubleArg));
            }
            return this;
        }

        public Builder params(String key, Integer intArg) {
            if (intArg == null) {
                params(key, "");
            } else {
                params(key, String.valueOf(intArg));
            }
            return this;
        }

        public Builder params(String key, Short shortArg) {
            if (shortArg == null) {
                params(key, "");
            } else {
                params(key, String.valueOf(shortArg));
            }
            return this;
        }

        public Builder params(String key, Boolean booleanArg) {
            if (booleanArg == null) {
                params(key, "");
            } else {
                params(key, String.valueOf(booleanArg));
            }
            return this;
        }


        public boolean isShowErrorDialog() {
            return showErrorDialog;
        }

        public String getUrlValue() {
            return urlValue;
        }

        public String getBossApiUrlValue() {
            return bossApiUrlValue;
        }

        public String getFullUrl() {
            return fullUrl;
        }

        public String getVersion() {
            return version;
        }

        public int getApiType() {
            return apiType;
        }

        public boolean getIsMock() {
            return isMock;
        }

        public boolean isRecovery() {
            return isRecovery;
        }

        public Map<String, String> getUrlParams() {
            return urlParams;
        }

        public Map<String, String> getmParams() {
            return mParams;
        }

        public void setmParams(Map<String, String> mParams) {
            this.mParams = mParams;
        }

        public Map<String, String> getmHeader() {
            return mHeader;
        }

        public void setmHeader(Map<String, String> mHeader) {
            this.mHeader = mHeader;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        /**
         * Hands this same builder to the new HttpUtils; no copy is taken.
         */
        public HttpUtils build() {
            return new HttpUtils(this);
        }

    }
}
