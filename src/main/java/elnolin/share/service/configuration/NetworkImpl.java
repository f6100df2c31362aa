/*
 * Keeps the mutable network settings in plain fields with setters, and exposes them through
 * INetWork and getters. getAppContext returns null until setApplication has run. The event bus is
 * always EventBus.getDefault(), so events reach every subscriber registered on that default bus.
 * The JSON lookup uses one Jackson ObjectMapper per instance.
 */
package elnolin.share.service.configuration;

import android.app.Application;
import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import de.greenrobot.event.EventBus;

/**
 * The process-wide network settings that HttpConfigUtils keeps: keys, secrets, session and the
 * page on screen.
 */
public class NetworkImpl implements INetWork {

    private Application application;
    private String appKey;
    private String gatewaySecret;
    private String bossApiSecret;
    private String currentViewId;
    private String ip;
    private boolean gateway;
    private String token;
    private String entityId;
    private String userId;
    private String mobileLanguage;
    private String memberToken;

    /**
     * Created once per instance; its mapper is reused for every fromJSON call.
     */
    private final JsonUtils jsonUtils = new JsonUtils() {
        private final ObjectMapper mapper = new ObjectMapper()
                .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

        @Override
        public <T> T fromJSON(String key, String json, Class<T> type) {
            try {
                // For text that is not an object, such as "[1,2]", get with a string key returns
                // null, so the result is null.
                JsonNode node = mapper.readTree(json);
                JsonNode field = node == null ? null : node.get(key);
                // isNull covers a field that is present but JSON null, e.g. {"data":null}, which
                // gives null just as a missing field does.
                if (field == null || field.isNull()) {
                    return null;
                }
                // A field that cannot be converted to type throws a Jackson processing exception,
                // which is an IOException and so also gives null.
                return mapper.treeToValue(field, type);
            } catch (IOException e) {
                return null;
            }
        }
    };

    @Override
    public EventBus getEventBus() {
        // The default bus is process-wide, so every caller gets the same bus instance.
        return EventBus.getDefault();
    }

    @Override
    public String getCurrentViewID() {
        return currentViewId;
    }

    public void setCurrentViewId(String currentViewId) {
        this.currentViewId = currentViewId;
    }

    @Override
    public JsonUtils getJsonUtils() {
        return jsonUtils;
    }

    @Override
    public Context getAppContext() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getGatewaySecret() {
        return gatewaySecret;
    }

    public void setGatewaySecret(String gatewaySecret) {
        this.gatewaySecret = gatewaySecret;
    }

    public String getBossApiSecret() {
        return bossApiSecret;
    }

    public void setBossApiSecret(String bossApiSecret) {
        this.bossApiSecret = bossApiSecret;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isGateway() {
        return gateway;
    }

    public void setGateway(boolean gateway) {
        this.gateway = gateway;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobileLanguage(String mobileLanguage) {
        this.mobileLanguage = mobileLanguage;
    }

    public void setMemberToken(String memberToken) {
        this.memberToken = memberToken;
    }
}
