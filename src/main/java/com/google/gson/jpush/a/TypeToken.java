/*
 * Captures a full generic Java type, including the type arguments lost to erasure, together with
 * its raw class. An anonymous subclass reads the type argument from its generic superclass, while
 * the static get methods wrap a given Type or Class. Both paths canonicalize the type and store
 * its hash, so equality and hashing compare type structure rather than object identity.
 */
package com.google.gson.jpush.a;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeToken<T> {
    /**
     * Used as the exception text when a token is built without a type argument.
     */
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
        // A plain Class superclass means the subclass gave no type argument, as in new TypeToken()
        // {}, so there is no type to read.
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException(message);
        }
        // For new TypeToken<List<String>>() {}, this takes List<String>, and the raw type below
        // becomes List.
        this.type = $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        // Computed once, so hashCode only returns the stored value.
        this.hash = this.type.hashCode();
    }

    private TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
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
        // Two separately built tokens for List<String> are equal, because the types are compared
        // by structure.
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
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
        return $Gson$Types.typeToString(this.type);
    }
}
