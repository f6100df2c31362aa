/*
 * Turns a RequstModel into a RalsalorRequest and sends it, using the AbstractApiService tables to
 * find the address for the model's method name. Four routes exist: REST posts whose host follows
 * the registered service type, gateway posts to a fixed gateway host, multipart uploads to the
 * BOSS host, and GET downloads to a full address. Each route first gives the INetWork to the
 * response handler. doGatewayPost, doUploadFile and doApiPostFile return early with a failure when
 * no network is active. Library callbacks are adapted to onSuccess with status 200, or to
 * onFailure with a NetBizException carrying the error code.
 */
package elnolin.share.service.business;

import android.support.annotation.Nullable;

import com.ralsalor.http.core.basic.RalsalorRequest;
import com.ralsalor.http.core.business.BusinessCall;
import com.ralsalor.http.core.business.HttpResultHandler;
import com.ralsalor.http.core.business.HttpResultStringHandler;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import elnolin.share.service.R;
import elnolin.share.service.configuration.INetWork;
import elnolin.share.service.dfirenet.RalsalorNetConfigUtils;
import elnolin.share.service.dfirenet.RalsalorNetConstants;
import elnolin.share.service.exception.NetBizException;
import elnolin.share.service.loopj.RestAsyncHttpResponseHandler;
import elnolin.share.service.loopj.RestFileAsyncHttpResponseHandler;
import elnolin.share.service.utils.HttpConfigUtils;
import elnolin.share.service.utils.LogUtils;
import elnolin.share.service.utils.NetAppContextWrapper;
import elnolin.share.service.utils.NetWorkUtils;
import elnolin.share.service.utils.SafeUtils;

/**
 * Android网络请求统一处理框架
 *
 */
@SuppressWarnings({"Annotator", "WeakerAccess"})
public class ServiceUtils {
    public static final String VERSION_V1 = RequstModel.VERSION_V1;
    public static final String VERSION_V2 = RequstModel.VERSION_V2;
    public static final String VERSION_V3 = RequstModel.VERSION_V3;
    private final String TAG = "ServiceUtils";
    private AbstractApiService abstractApiService;

    // Maps a service type to the library host key. Only BOSS_API and INTEGRAL_API get an entry, so
    // in doApiPost a method registered under any other type resolves to a null host key.
    private Map<Integer, String> apTypeWithHostKey = new HashMap<>();

    private INetWork netWrok;

    // 获取api服务类
    public AbstractApiService getAbstractApiService() {
        return abstractApiService;
    }

    // The host-key table is filled here once and is not changed afterwards.
    public ServiceUtils(INetWork netWrok, AbstractApiService tabstractApiService) {
        this.netWrok = netWrok;
        this.abstractApiService = tabstractApiService;
        apTypeWithHostKey.put(AbstractApiService.BOSS_API, RalsalorNetConstants.HOST_BOSS_API);
        apTypeWithHostKey.put(AbstractApiService.INTEGRAL_API, RalsalorNetConstants.HOST_INTEGRAL_API);

    }

    // Looks up both the address and the host by the model's method name and returns the result as
    // a string.
    @Deprecated
    public <K, V> void doApiPost(final RequstModel<K, V> requstModel,
                                 final RestAsyncHttpResponseHandler responseHandler) {
        responseHandler.setNetWorkErr(netWrok);
        Integer type = SafeUtils.safelyMapGet(
                abstractApiService.getServiceTypeMap(), requstModel.getMethod());

        // An unregistered method yields null and is reported through onFailure without any request
        // being sent.
        if (type == null) {
            LogUtils.e(TAG, "方法 :" + requstModel.getMethod() + "未注册,请联系软件供应商");
            responseHandler.onFailure(new NetBizException(NetAppContextWrapper.getString(R.string.tn_fangfa) + requstModel.getMethod() + NetAppContextWrapper.getString(R.string.tn_weizhuce)),false);
            return;
        }
        //设置 url
        responseHandler.setCurrentView();
        String url = SafeUtils.safelyMapGet(abstractApiService.getApiMap(), requstModel.getMethod());
        // Reads the registered type again and turns it into a host key; for a method registered as
        // BOSS_API (1) this gives HOST_BOSS_API.
        String hostKey = apTypeWithHostKey.get(abstractApiService.getServiceTypeMap().get(requstModel.getMethod()));

        // Mock mode and the library error dialog are off, so errors reach only the handler below.
        RalsalorRequest request = new RalsalorRequest.Builder().
                url(url).
                enableMock(false).//是否开启mock
                enableErrorDialog(false).
                version(requstModel.getVersion()).
                hostKey(hostKey).
                postParam(SafeUtils.safeChange2StringMap(requstModel.getBusinessMap())).build();

        BusinessCall client = (BusinessCall) RalsalorNetConfigUtils.getRalsalorClient().create(request);
        //处理结果
        HttpResultStringHandler handler = new HttpResultStringHandler() {
            @Override
            public void success(@Nullable String result) {
                // The library callback gives no HTTP status, so every success is reported as 200.
                responseHandler.onSuccess(200, result);
            }


            @Override
            public void fail(String errorCode, String message) {
                NetBizException e = new NetBizException(message);
                e.setErrorCode(errorCode);
                responseHandler.onFailure(e,false);
            }
        };
        client.enqueue(handler);
    }

    public <K, V> void doGatewayPost(final RequstModel<K, V> requstModel,
                                     final RestAsyncHttpResponseHandler responseHandler) {
        responseHandler.setNetWorkErr(netWrok);
        // When there is no network, the failure is reported and the request is not sent.
        if (!NetWorkUtils.isNetworkActive(netWrok.getAppContext())) {
            LogUtils.e(TAG, "当前没有网络可以访问");
            responseHandler.onFailure(new NetBizException("当前没有网络可以访问"),false);
            return;
        }
        responseHandler.setCurrentView();
        // Gateway addresses come from the separate gateway table, and the host is HOST_GATEWAY
        // whatever type the method has.
        String url = SafeUtils.safelyMapGet(abstractApiService.getApiGatewayMap(), requstModel.getMethod());

        RalsalorRequest request = new RalsalorRequest.Builder().
                url(url).
                enableMock(false).//是否开启mock
                enableErrorDialog(false).
                version(requstModel.getVersion()).
                hostKey(RalsalorNetConstants.HOST_GATEWAY).
                postParam(SafeUtils.safeChange2StringMap(requstModel.getBusinessMap())).build();

        BusinessCall client = (BusinessCall) RalsalorNetConfigUtils.getRalsalorClient().create(request);
        //处理结果
        HttpResultStringHandler handler = new HttpResultStringHandler() {
            @Override
            public void success(@Nullable String result) {
                responseHandler.onSuccess(200, result);

            }

            @Override
            public void fail(String errorCode, String message) {
                NetBizException e = new NetBizException(message);
                e.setErrorCode(errorCode);
                // The caller hears of the failure first; the feedback request below then runs on
                // its own.
                responseHandler.onFailure(e,false);
                // 特殊对应网关，如果网关宕机
                Map<String, String> businessMap = new LinkedHashMap<>();
                businessMap.put("message", message);
                RequstModel<String, String> model = new RequstModel<>("feed_back_quest", businessMap);
                doApiPost(model, new RestAsyncHttpResponseHandler(false) {
                    @Override
                    public void success(String body) {
                        FadeBackVo fadeBackVo = new FadeBackVo();
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            // If parsing fails, the object keeps its default data of 0, so the
                            // gateway flag becomes false; only data 1 turns it on.
                            fadeBackVo = mapper.readValue(body, FadeBackVo.class);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                        HttpConfigUtils.setGateWay(fadeBackVo.getData() == 1);

                    }

                    @Override
                    public void failure(String body) {

                    }
                });

            }
        };
        client.enqueue(handler);
    }

    // Posts the business parameters plus one file to an address from the REST table. The network
    // check and callbacks match doGatewayPost, but there is no feedback step.
    public <K, V> void doUploadFile(final RequstModel<K, V> requstModel,
                                    final RestAsyncHttpResponseHandler responseHandler) {
        responseHandler.setNetWorkErr(netWrok);
        if (!NetWorkUtils.isNetworkActive(netWrok.getAppContext())) {
            LogUtils.e(TAG, "当前没有网络可以访问");
            responseHandler.onFailure(new NetBizException(NetAppContextWrapper.getString(R.string.tn_dangqianmeiyouwangluokeyifangwen)),false);
            return;
        }


        // Upload URLs are looked up in the REST map and always go to HOST_BOSS_API, whatever
        // service type was registered. The form field name is the key given to setUploadFile.
        String url = SafeUtils.safelyMapGet(abstractApiService.getApiMap(), requstModel.getMethod());
        responseHandler.setCurrentView();
        RalsalorRequest request = new RalsalorRequest.Builder().
                url(url).
                enableMock(false).//是否开启mock
                enableErrorDialog(false).
                version(requstModel.getVersion()).
                hostKey(RalsalorNetConstants.HOST_BOSS_API).
                postParam(SafeUtils.safeChange2StringMap(requstModel.getBusinessMap())).
                file(requstModel.getUploadFileKey(), requstModel.getUploadFile()).build();

        BusinessCall client = (BusinessCall) RalsalorNetConfigUtils.getRalsalorClient().create(request);
        //处理结果
        HttpResultStringHandler handler = new HttpResultStringHandler() {
            @Override
            public void success(@Nullable String result) {
                responseHandler.onSuccess(200, result);
            }


            @Override
            public void fail(String errorCode, String message) {
                NetBizException e = new NetBizException(message);
                e.setErrorCode(errorCode);
                responseHandler.onFailure(e,false);
            }
        };
        client.upload(handler);
    }

    // Fetches a file by GET; no method name or registration is involved, only the model's download
    // path.
    public <K, V> void doApiPostFile(final RequstModel<K, V> requstModel,
                                     final RestFileAsyncHttpResponseHandler responseHandler) {
        responseHandler.setNetWorkErr(netWrok);
        if (!NetWorkUtils.isNetworkActive(netWrok.getAppContext())) {
            LogUtils.e(TAG, "当前没有网络可以访问");
            responseHandler.onFailure(new NetBizException(
                    NetAppContextWrapper.getString(R.string.tn_dangqianmeiyouwangluokeyifangwen)), false);
            return;
        }
        //设置 url
        responseHandler.setCurrentView();
        // No version, host key or parameters are given, so the download path must be a complete
        // address.
        RalsalorRequest request = new RalsalorRequest.Builder().
                fullUrl(requstModel.getDownLoadPath()).
                method("GET").
                enableMock(false).//是否开启mock
                enableErrorDialog(false).
                build();

        BusinessCall client = (BusinessCall) RalsalorNetConfigUtils.getRalsalorClient().create(request);

        //处理结果
        HttpResultHandler handler = new HttpResultHandler<File>() {
            @Override
            public void success(@Nullable File result) {
                responseHandler.success(result);
            }


            @Override
            public void fail(String errorCode, String message) {
                NetBizException e = new NetBizException(message);
                e.setErrorCode(errorCode);
                responseHandler.onFailure(e,false);
            }
        };
        // The target file comes from the response handler, not the model, so the handler decides
        // where the download is written.
        client.download(responseHandler.getFile(), handler);
    }

    // 网关反馈结果, data 为 1 时启用网关
    private static class FadeBackVo {
        /**
         * Jackson fills both fields from the feedback response body; doGatewayPost reads only
         * data.
         */
        int code;
        int data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getData() {
            return data;
        }

        public void setData(int data) {
            this.data = data;
        }


    }


}
