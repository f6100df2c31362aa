/*
 * Reads a response into a Jackson tree, copies the code, message, errorCode and record fields into
 * an HttpResult, and converts the data field to text or to the caller's Type. One ObjectMapper,
 * configured in the constructor, serves every call. Parse and mapping failures are printed and
 * turned into an empty result or null instead of being thrown.
 */
package com.ralsalor.http.util;

import com.ralsalor.http.core.business.HttpResult;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class JacksonUtils implements RalsalorJsonUtils {
    private ObjectMapper mObjectMapper;

    public JacksonUtils() {
        mObjectMapper = new ObjectMapper();
        //ignore unknown properties
        mObjectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        //ignore null field
        mObjectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        //set time format
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        mObjectMapper.setDateFormat(simpleDateFormat);
    }

    @Override
    public <T> HttpResult<T> getResult(String json, Type type) {

        JsonNode jsonNode;
        HttpResult httpResult = new HttpResult();
        // JsonProcessingException is a subtype of IOException, so it must be caught first; either
        // way the caller gets an HttpResult with no fields set.
        try {
            jsonNode = mObjectMapper.readTree(json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return httpResult;
        } catch (IOException e) {
            e.printStackTrace();
            return httpResult;
        }
        JsonNode code = jsonNode.get(KEY_CODE);
        // asInt yields 0 when the value cannot be read as a number.
        if (code != null) {
            httpResult.setCode(code.asInt());
        }
        JsonNode message = jsonNode.get(KEY_MESSAGE);
        if (message != null) {
            httpResult.setMessage(message.asText());
        }
        JsonNode errorCode = jsonNode.get(KEY_ERROR_CODE);
        if (errorCode != null) {
            httpResult.setErrorCode(errorCode.asText());
        }
        JsonNode record = jsonNode.get(KEY_RECORD);
        if (record != null) {
            httpResult.setRecord(record.asInt());
        }
        JsonNode dataElement = jsonNode.get(KEY_DATA);
        if (dataElement == null) {
            return httpResult;
        }
        // Only an empty object stops early; an empty array goes on to conversion.
        if (dataElement.isObject() && !dataElement.elements().hasNext()) {
            return httpResult;
        }
        // Unwraps one nested data level as GsonUtils does; has returns false on arrays and value
        // nodes, so they pass through unchanged.
        if (dataElement.has(KEY_DATA)) {
            dataElement = dataElement.get(KEY_DATA);
        }

        if (type == String.class) {
            httpResult.setData(nodeToString(dataElement));
        } else {
            Object objectResult = nodeToObject(dataElement, type);
            httpResult.setData((objectResult));
        }
        return httpResult;
    }

    /**
     * Wraps the runtime Type in a TypeReference whose getType is overridden, so readValue targets
     * that Type rather than the erased T; returns null if reading fails.
     */
    @Override
    public <T> T fromJson(String json, final Type type) {
        try {
            return mObjectMapper.readValue(json, new TypeReference<T>() {
                @Override
                public Type getType() {
                    return type;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A JSON null node is a value node but falls to the emptiness test and gives ""; other scalars
     * give their text, empty containers "" and non-empty ones compact JSON, so [1,2] gives
     * "[1,2]".
     */
    public String nodeToString(JsonNode jsonNode) {
        if (jsonNode == null) {
            return "";
        } else if (jsonNode.isValueNode() && !jsonNode.isNull()) {
            return jsonNode.asText();
        } else if (!jsonNode.elements().hasNext()) {
            return "";
        } else {
            return jsonNode.toString();
        }
    }

    <T> T nodeToObject(JsonNode jsonNode, final Type type) {
        // treeAsTokens replays the already parsed tree as a token stream, letting readValue bind
        // it to the given Type without writing it to a string first.
        try {
            final JsonParser tokenParser = mObjectMapper.treeAsTokens(jsonNode);
            final T result = mObjectMapper.readValue(tokenParser, new TypeReference<T>() {
                @Override
                public Type getType() {
                    return type;
                }
            });
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
