package com.google.gson.jpush.a;

import com.google.gson.jpush.internal.a_2;
import com.google.gson.jpush.internal.b;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeToken<T> {
    private static final String message;
    final int hash;
    final Class<? super T> rawType;
    final Type type;

    static {
        // XOR-decode the message with a repeating five-value key
        char[] toCharArray = "".toCharArray();
        int length = toCharArray.length;
        int i = 0;
        do {
            toCharArray[i] = (char) (toCharArray[i] ^ ((i % 5) != 0 ? (i % 5) != 1 ? (i % 5) != 2 ? (i % 5) != 3 ? 29 : 57 : 40 : 72 : 45));
            i++;
        } while (length > i);
        message = new String(toCharArray).intern();
    }

    protected TypeToken() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException(message);
        }
        this.type = b.a(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) b.b(this.type);
        this.hash = this.type.hashCode();
    }

    private TypeToken(Type type) {
        this.type = b.a(a_2.a(type));
        this.rawType = (Class<? super T>) b.b(this.type);
        this.hash = this.type.hashCode();
    }

    public static <T> TypeToken<T> get(Class<T> cls) {
        return new TypeToken<>(cls);
    }

    public static TypeToken<?> get(Type type) {
        return new TypeToken<>(type);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && b.a(this.type, ((TypeToken) obj).type);
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return b.c(this.type);
    }
}
