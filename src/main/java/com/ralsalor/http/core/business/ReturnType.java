/*
 * Captures a generic type at runtime. An anonymous subclass such as new
 * ReturnType<List<String>>(){} has its constructor read List<String> from the superclass signature
 * into returnType.
 */
package com.ralsalor.http.core.business;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Abstract base class for capturing type parameters
 *
 */
public abstract class ReturnType<T> {

    protected  Type returnType ;
     public ReturnType(){
         //通过子类的泛型获得参数类型
         Type superClass = getClass().getGenericSuperclass();
         ParameterizedType parameterizedType = (ParameterizedType) superClass;
         returnType = parameterizedType.getActualTypeArguments()[0];

     }


    public final Type getReturnType() {
        return returnType;
    }
}
