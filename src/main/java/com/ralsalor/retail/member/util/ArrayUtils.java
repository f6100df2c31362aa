/*
 * Two list helpers: one turns a possibly null array into a fresh mutable ArrayList, and one
 * deep-copies a list by serializing it to an in-memory byte array and reading it back.
 */
package com.ralsalor.retail.member.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 数组判空的工具类
 */

public class ArrayUtils {

    /**
     * 判断数组是不是空，如果非空，转换成集合，反之，返回一个新集合
     *
     * @param arr 数组
     * @return 集合
     */
    public static <T> List<T> arrayToList(T[] arr) {
        // Null and empty arrays both yield a new empty list, so callers never receive null.
        if (arr == null || arr.length == 0) {
            return new ArrayList<>();
        }
        List<T> list = new ArrayList<>();
        for (T t : arr) {
            list.add(t);
        }
        return list;
    }

    /**
     * 深复制
     *
     * @param list
     * @param <T>
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static <T> List<T> deepCopy(List<T> list) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bos;
        bos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        oos = new ObjectOutputStream(bos);
        // The list and every element must be Serializable, or writeObject throws
        // NotSerializableException, which is an IOException.
        oos.writeObject(list);
        ByteArrayInputStream bis;
        bis = new ByteArrayInputStream(bos.toByteArray());
        ObjectInputStream ois;
        ois = new ObjectInputStream(bis);
        return (List) ois.readObject();
    }
}
