/*
 * Contract for JSON parsers: getResult fills an HttpResult from a response envelope whose field
 * names are the KEY constants; fromJson maps whole documents.
 */
package com.ralsalor.http.util;

import com.ralsalor.http.core.business.HttpResult;

import java.lang.reflect.Type;

public interface RalsalorJsonUtils {
    String KEY_DATA = "data";
    String KEY_CODE = "code";
    String KEY_RECORD = "record";
    String KEY_MESSAGE = "message";
    String KEY_ERROR_CODE = "errorCode";

    <T> HttpResult<T> getResult(final String json, final Type type);

    <T> T fromJson(final String json, final Type type);

}
