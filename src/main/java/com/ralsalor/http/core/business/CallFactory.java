package com.ralsalor.http.core.business;

import android.support.annotation.Nullable;

import com.ralsalor.http.core.basic.RalsalorCall;
import com.ralsalor.http.core.basic.RalsalorConvert;

/**
 * Wraps each RalsalorCall in a MainThreadCall; returning null for any other type lets another factory
 * handle it.
 */
public class CallFactory extends RalsalorConvert.Factory<RalsalorCall, BusinessCall> {
    @Override
    @Nullable
    public RalsalorConvert<RalsalorCall, BusinessCall> get(Object type) {
        if (type instanceof RalsalorCall)
            return new RalsalorConvert<RalsalorCall, BusinessCall>() {
                @Override
                public BusinessCall convert(RalsalorCall ralsalorCall) {
                    return new MainThreadCall(ralsalorCall);
                }
            };
        return null;
    }
}
