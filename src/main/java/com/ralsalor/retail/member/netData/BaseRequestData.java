/*
 * Holds the session, role and signing fields shared by request bodies and turns a request into
 * signed JSON. generateSign stamps the app key and current time, then hashes the sorted field
 * values with the secret. tojson then serializes the object with the sign included.
 */
package com.ralsalor.retail.member.netData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.util.MD5Utils;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * Common part of the requests sent as JSON through JSONAccessorHeader. generateSign signs the
 * fields set so far, so it is called after them.
 */
public class BaseRequestData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sessionId;
    private Short roleType;
    private String appKey;
    private Long timestamp;
    private String sign;

    public void generateSign() {
        appKey = Constants.APP_KEY;
        // The timestamp is renewed on each call, so two calls in different milliseconds produce
        // different signs.
        timestamp = System.currentTimeMillis();
        // Clearing sign first keeps an old signature out of the hash. Gson drops null fields, so
        // sign is absent from the signed text.
        sign = null;
        // toJsonTree uses the runtime class, so subclass fields such as AllShopListRequestData's
        // filters are signed too, while null fields are left out.
        JsonObject json = new Gson().toJsonTree(this).getAsJsonObject();
        // TreeMap orders keys by String natural order, so the signed text does not depend on the
        // order in which Gson emits fields.
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            // Only strings, numbers and booleans are signed. Nested objects and arrays, such as
            // lists, are skipped.
            if (e.getValue().isJsonPrimitive()) {
                sorted.put(e.getKey(), e.getValue().getAsString());
            }
        }
        StringBuilder query = new StringBuilder();
        // Each key is followed directly by its value with no separator. For example, appKey k,
        // sessionId s and timestamp 5 give appKeyksessionIdstimestamp5.
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            query.append(e.getKey()).append(e.getValue());
        }
        // The secret is appended after the joined pairs, and the MD5 digest is lowercased before
        // it is stored.
        sign = MD5Utils.encode(query.append(Constants.SRCRET).toString()).toLowerCase();
    }

    /**
     * Serializes the fields as they stand. Fields changed after generateSign are sent but are not
     * covered by the sign.
     */
    public String tojson() {
        return new Gson().toJson(this);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Short getRoleType() {
        return roleType;
    }

    public void setRoleType(Short roleType) {
        this.roleType = roleType;
    }

    public String getAppKey() {
        return appKey;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
