/*
 * Reads JSON values with defaults: a key that is missing or holds JSON null yields "" or 0 instead
 * of an exception.
 */
package com.example.androidutil.util;

import org.json.JSONObject;

/**
 * Json辅助类
 */
public class JsonUtil {

	/**
	 * 判断Key值是否为空
	 * 
	 * @param js
	 *            jsonObject
	 * @param key
	 * @return true 空 false非空
	 */
	public static boolean isKeyIsNull(JSONObject js, String key) {
		return js.isNull(key);
	}

	/**
	 * 获取String类型Value值
	 * 
	 * @param js
	 * @param key
	 * @return 非空返回，空返回“”
	 * @throws Exception
	 */
	public static String getStringValue(JSONObject js, String key)
			throws Exception {
		String value = "";
		if (!isKeyIsNull(js, key)) {
			// getString coerces non-string values, such as numbers, to their text.
			value = js.getString(key);
		}
		return value;
	}

	/**
	 * 获取int类型value值
	 * 
	 * @param js
	 * @param key
	 * @return 非空返回，空返回0
	 * @throws Exception
	 */
	public static int getIntValue(JSONObject js, String key) throws Exception {
		int value = 0;
		if (!isKeyIsNull(js, key)) {
			// getInt throws a JSONException when the value cannot be read as a number, and that
			// exception propagates to the caller.
			value = js.getInt(key);
		}
		return value;
	}
}
