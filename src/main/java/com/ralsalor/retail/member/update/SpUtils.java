/*
 * Keeps typed key-value pairs in the private preferences file "download_sp" behind a lazily built
 * singleton. Each put writes with apply and returns the same instance, so calls can be chained,
 * while each get falls back to the given default when the key is absent.
 */
package com.ralsalor.retail.member.update;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private static SpUtils instance = null;

    private SharedPreferences sp = null;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences("download_sp", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; it holds the
     * application context rather than the caller's context.
     */
    public static synchronized SpUtils getInstance(Context context){
        if(instance == null){
            instance = new SpUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 向SharedPreferences中存放int值
     */
    public SpUtils putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk later, so a following
        // getInt already sees the new value.
        sp.edit().putInt(key, value).apply();
        return this;
    }

    /**
     * 根据key值从SharedPreferences中获取int值
     */
    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /**
     * 向SharedPreferences中存放long值
     */
    public SpUtils putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
        return this;
    }

    /**
     * 根据key值从SharedPreferences中获取long值
     */
    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    /**
     * 向SharedPreferences中存放float值
     */
    public SpUtils putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
        return this;
    }

    /**
     * 根据key值从SharedPreferences中获取float值
     */
    public Float getFloat(String key, Float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }


    /**
     * 向SharedPreferences中存放boolean值
     */
    public SpUtils putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }

    /**
     * 根据key值从SharedPreferences中获取boolean值
     */
    public Boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 向SharedPreferences中存放字符串
     */
    public SpUtils putString(String key, String value) {
        sp.edit().putString(key, value).apply();
        return this;
    }

    /**
     * 根据key值从SharedPreferences中获取字符串的value
     */
    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * 根据key从SharedPreferences中移除该key对应存在的数值
     */
    public void remove(String key) {
        // Removal only runs for a key that exists, so a missing key opens no editor.
        if (isExist(key)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * 判断某个key值在SharedPreferences中是否存在
     */
    public boolean isExist(String key) {
        return sp.contains(key);
    }
}
