/*
 * Reads and writes values in the app's private SharedPreferences file through static helpers that
 * take the preferences object from getSP. Most writes go through commit, which saves synchronously
 * and blocks the caller until the disk write finishes. applyValue is the exception: it only stages
 * a value on an editor, which the caller must later commit or apply.
 */
package com.ralsalor.retail.member.quicklogin;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtils {

	public static SharedPreferences getSP(Context mCurrentContext){
		return mCurrentContext.getSharedPreferences("com.ralsalor.retail.member", Context.MODE_PRIVATE);
	}
	public static String getValue(SharedPreferences sp,String key) {
		// Returns null when the key is absent.
		return sp.getString(key,null);
	}
	public static String getValue(SharedPreferences sp,String key,String defValue) {
		return sp.getString(key,defValue);
	}
	public static void clearValue(SharedPreferences sp,String key) {
		SharedPreferences.Editor edit = sp.edit();
		edit.remove(key);
		edit.commit();
	}
	public static void updateValue(SharedPreferences sp,String key,String value) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key,value);
		edit.commit();
	}

	public static void updateValue(SharedPreferences sp,String key,int value) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(key,value);
		edit.commit();
	}
	public static void applyValue(SharedPreferences.Editor edit,String key,String value) {
		// Nothing is saved until the caller commits or applies this editor.
		edit.putString(key,value);
	}


	public static Object getValue(SharedPreferences sp,String key, Object defaultObject){
		// The default's runtime type picks the typed getter; if the key holds a value of a
		// different type, SharedPreferences throws ClassCastException.
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float || defaultObject instanceof Double) {
			// A Double default is read as a float, so the result is a Float; for example, a
			// default of 0.1d comes back as 0.1f.
			return sp.getFloat(key, ((Number) defaultObject).floatValue());
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		} else {
			// Unsupported default types, including null, skip storage and return the default
			// unchanged.
			return defaultObject;
		}
	}

	/**
	 * SP中写入
	 *
	 * @param key
	 * @param value
	 */
	public static void put(SharedPreferences sp,String key, Object value) {
		SharedPreferences.Editor editor = sp.edit();

		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Double) {
			// SharedPreferences has no double type, so doubles are narrowed to float and read back
			// as Float.
			editor.putFloat(key, ((Number) value).floatValue());
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			// Any other type is stored as its toString text; a null value throws
			// NullPointerException here.
			editor.putString(key, value.toString());
		}
		editor.commit();
	}
}
