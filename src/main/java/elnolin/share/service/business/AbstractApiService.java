/*
 * Holds the tables that map an API method name to its REST address, its gateway address and its
 * service type. The subclass hooks called by the constructor fill them once, and ServiceUtils
 * later reads them by method name. register keeps the address and type tables keyed alike, while
 * gateway entries live in a separate table.
 */
package elnolin.share.service.business;

import java.util.HashMap;
import java.util.Map;

import elnolin.share.service.R;
import elnolin.share.service.utils.LogUtils;
import elnolin.share.service.utils.NetAppContextWrapper;
import elnolin.share.service.utils.SafeUtils;

@SuppressWarnings("WeakerAccess")
public abstract class AbstractApiService {

    /**
     * These are service type codes stored per method; ServiceUtils maps only BOSS_API and
     * INTEGRAL_API to a host key.
     */
    public final static Integer BOSS_API = 1;

    public final static Integer DATA_RECORD_ROOT = 5;

    public final static Integer MOCK_API = 6;

    public final static Integer INTEGRAL_API = 8;

    // 保存所有请求的API地址
    private Map<String, String> apiMap = new HashMap<>();

    // 保存所有请求的API地址(网关接口)
    private Map<String, String> apiGatewayMap = new HashMap<>();

    // 保存API请求对应的api服务类型
    private Map<String, Integer> serviceTypeMap = new HashMap<>();


    /**
     * The five hooks run in this fixed order from the base constructor, before any subclass field
     * initializers, so a hook must not rely on subclass instance fields.
     */
    public AbstractApiService() {
        // 注册controller
        this.initRegisterRest();
        // 注册口碑controller
        this.initKoubeiRegisterRest();
        // 注册供货
        this.initRegisterSupply();
        //注册积分
        this.initRegisterIntegral();
        //注册crm
        this.initRegisterCRM();
    }


    public Map<String, Integer> getServiceTypeMap() {
        return serviceTypeMap;
    }

    public Map<String, String> getApiMap() {
        return apiMap;
    }

    public Map<String, String> getApiGatewayMap() {
        return apiGatewayMap;
    }

    /**
     * 注册 restful 的api方法地址
     *
     * @param apiType api方式
     * @param key     方法名称
     * @param value   调用的地址
     */
    public void register(Integer apiType, String key, String value) {
        // A duplicate REST key is logged and thrown before either map is touched, so the first
        // mapping stays.
        if (apiMap.containsKey(key)) {
            RuntimeException e = new RuntimeException(NetAppContextWrapper.getString(R.string.tn_yijingcunzaixiangtongde) + "key name:" + key + ", service type:" + apiType + "," + NetAppContextWrapper.getString(R.string.tn_qingquerengai));
            LogUtils.e(e);
            throw e;
        }
        SafeUtils.safelyMapPut(apiMap, key, value);
        SafeUtils.safelyMapPut(serviceTypeMap, key, apiType);
    }

    /**
     * 注册网关地址
     *
     * @param key   方法名称
     * @param value 网关地址
     */
    public void registerGateway(String key, String value) {
        // Unlike register, a duplicate gateway key is only logged, and the later value replaces
        // the earlier one.
        if (apiGatewayMap.containsKey(key)) {
            LogUtils.e(new RuntimeException("已经存在相同的api key了. key name:" + key + ", 请确认该key是否重复注册了或该key是否与已存在的key重名了."));
        }
        SafeUtils.safelyMapPut(apiGatewayMap, key, value);
    }

    /**
     * True only for names added through register, which fills both maps.
     */
    public boolean existCheck(String method) {
        return apiMap.containsKey(method) && serviceTypeMap.containsKey(method);
    }

    protected abstract void initRegisterRest();

    protected abstract void initKoubeiRegisterRest();

    protected abstract void initRegisterSupply();

    protected abstract void initRegisterIntegral();

    protected abstract void initRegisterCRM();
}
