package com.ralsalor.http.core.basic;

import android.support.annotation.Nullable;

public interface RalsalorConvert<R, T> {
    T convert(R r);

    abstract class Factory<R, T> {
        @Nullable
        public abstract RalsalorConvert<R, T> get(Object object);
    }
}
