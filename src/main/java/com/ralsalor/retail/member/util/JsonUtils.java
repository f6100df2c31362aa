/*
 * Parses a JSON object and flattens its top-level members into an ordered map. Primitives become
 * their plain text, and objects or arrays their JSON text. Null or blank input gives an empty map.
 */
package com.ralsalor.retail.member.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Flattens a JSON object to its top-level names and values as texts (nested values stay JSON).
 */
public class JsonUtils {

    public static Map<String, String> getMapForJson(String json) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (json == null || json.trim().length() == 0) {
            return map;
        }
        // Input that is not a JSON object, such as an array, makes getAsJsonObject throw instead
        // of returning a map.
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            // Explicit nulls are skipped, so the key is absent rather than mapped to null.
            if (value.isJsonNull()) {
                continue;
            }
            // {"a":1,"b":{"c":2}} gives a → "1" and b → "{\"c\":2}".
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
