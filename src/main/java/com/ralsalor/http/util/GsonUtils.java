/*
 * Parses a response envelope with Gson into an HttpResult: the code, message, errorCode and record
 * fields are copied when present, and the data field is converted to text or to the caller's Type.
 * fromJson and elementToObject hand whole documents or single elements straight to one shared Gson
 * instance.
 */
package com.ralsalor.http.util;

import com.ralsalor.http.core.business.HttpResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class GsonUtils implements RalsalorJsonUtils {
    private Gson mGson;

    public GsonUtils() {
        mGson = new Gson();
    }

    @Override
    public HttpResult getResult(String json, Type type) {
        HttpResult httpResult = new HttpResult();
        JsonParser parser = new JsonParser();
        // A top-level value that is not a JSON object makes getAsJsonObject throw
        // IllegalStateException.
        JsonObject resultObj = parser.parse(json).getAsJsonObject();
        JsonPrimitive code = resultObj.getAsJsonPrimitive(KEY_CODE);
        if (code != null) {
            httpResult.setCode(code.getAsInt());
        }
        JsonPrimitive message = resultObj.getAsJsonPrimitive(KEY_MESSAGE);
        if (message != null) {
            httpResult.setMessage(message.getAsString());
        }
        JsonPrimitive errorCode = resultObj.getAsJsonPrimitive(KEY_ERROR_CODE);
        if (errorCode != null) {
            httpResult.setErrorCode(errorCode.getAsString());
        }
        JsonPrimitive record = resultObj.getAsJsonPrimitive(KEY_RECORD);
        if (record != null) {
            httpResult.setRecord(record.getAsInt());
        }
        // Absent data returns early with data unset; an object with no keys does the same below.
        JsonElement dataElement = resultObj.get(KEY_DATA);
        if (dataElement == null) {
            return httpResult;
        }
        if (dataElement.isJsonObject()) {
            JsonObject dataObj = dataElement.getAsJsonObject();
            if (dataObj.keySet().size() == 0) {
                return httpResult;
            }
            // A nested data field is unwrapped one level: {"data":{"data":[1]}} yields [1]; an
            // object without an inner data key is used as it is.
            if (dataObj.has(KEY_DATA)) {
                dataElement = dataObj.get(KEY_DATA);
            }
        }
        // A String target receives text from elementToString, so {"data":5} gives "5" and an empty
        // array gives ""; any other Type is deserialized by Gson.
        if (type == String.class) {
            httpResult.setData(elementToString(dataElement));
        } else {
            Object objectResult = elementToObject(dataElement, type);
            httpResult.setData((objectResult));
        }
        return httpResult;
    }

    @Override
    public <T> T fromJson(String json, Type type) {
        return mGson.fromJson(json, type);
    }


    /**
     * Primitives give their text value; null, empty arrays and empty objects give "". A JSON null
     * element also gives "".
     */
    public String elementToString(JsonElement jsonElement) {
        if (jsonElement == null || jsonElement.isJsonNull()) {
            return "";
        } else if (jsonElement.isJsonPrimitive()) {
            return jsonElement.getAsString();
        } else if (jsonElement.isJsonArray()) {
            if (jsonElement.getAsJsonArray().size() == 0) {
                return "";
            }
            // Non-empty arrays and objects come back as their compact JSON text.
            return jsonElement.toString();
        } else {
            if (jsonElement.getAsJsonObject().size() == 0) {
                return "";
            }
            return jsonElement.toString();
        }

    }

    public <T> T elementToObject(JsonElement jsonElement, Type type) {
        return mGson.fromJson(jsonElement, type);
    }

}
