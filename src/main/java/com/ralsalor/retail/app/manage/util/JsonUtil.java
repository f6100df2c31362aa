/*
 * Parses one JSON object up front and reads fields from it with null or zero defaults, checks
 * returnCode to flag a failed reply and can show a toast for it, and maps fields or the whole
 * object with Gson.
 */
package com.ralsalor.retail.app.manage.util;

import com.ralsalor.retail.member.util.ToastUtil;
import android.content.Context;

import com.ralsalor.retail.app.manage.data.ReceiptVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * json工具类，简化json解析
 *
 */
public class JsonUtil {

	private JsonObject jo;
	
	public JsonUtil(String json) {
		// Throws if the text is malformed or its top level is not a JSON object.
		jo = new JsonParser().parse(json).getAsJsonObject();
	}
	
	public JsonObject getJsonObject() {
		return jo;
	}
	
	public String getString(String key) {
		JsonElement je = jo.get(key);
		// A missing key and an explicit JSON null both give null here and 0 in getInt.
		return (je!=null&&!je.isJsonNull())?je.getAsString():null;
	}
	
	public int getInt(String key) {
		JsonElement je = jo.get(key);
		return (je!=null&&!je.isJsonNull())?je.getAsInt():0;
	}
	
	public String getReturnCode() {
		return getString("returnCode");
	}
	
	public String getExceptionCode() {
		return getString("exceptionCode");
	}
	
	public boolean isError() {
		String returnCode = getReturnCode();
		// Any returnCode other than exactly "success", including none at all, counts as an error.
		return returnCode == null || !returnCode.equals("success");
	}
	
	public boolean isErrorSpecial() {
		String returnCode = getReturnCode();
		return returnCode == null || !returnCode.equals("success");
	}
	
	public boolean isError(Context context) {
		if (isError()) {
			ToastUtil.showShortToast(context, Constants.getErrorInf(getExceptionCode(),"当前网络不稳定，请稍后再试!"));
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 获取自定义元素
	 * @param key
	 * @param typeOfT
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public Object get(String key, Type typeOfT) {
		// A missing key passes null to Gson, which then returns null.
		return new Gson().fromJson(jo.get(key), typeOfT);
	}
	
	public ReceiptVo get(Class<ReceiptVo> clazz) {
		return new Gson().fromJson(jo, clazz);
	}
	
}
