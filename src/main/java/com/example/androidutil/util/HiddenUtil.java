/*
 * Masks a phone number or an email-like string after removing spaces and "+86".
 */
package com.example.androidutil.util;

public class HiddenUtil {
	/**
	 * type : 1表示手机，2表示邮箱
	 */
	public static String hidden(String orgValue, int type) {
		orgValue = orgValue.replace(" ", "");
		orgValue = orgValue.replace("+86", "");
		StringBuffer value = new StringBuffer(orgValue);
		// StringBuffer.replace clamps the end to the length. So "13812345678" becomes
		// "138*****5678", "12345" becomes "123*****", and three characters or fewer become just
		// "*****". Any type other than 1 keeps only the first three characters.
		if (type == 1) {
			// 手机号码隐藏中间连续四位
			if (value.length() > 3) {
				value = value.replace(3, 7, "*****");
			} else {
				value = value.replace(0, value.length(), "*****");
			}
		} else {
			// 隐藏前三位之后的部分
			if (value.length() > 3) {
				value = value.replace(3, value.length(), "*****");
			} else {
				value = value.replace(0, value.length(), "*****");
			}
		}

		return value.toString();
	}
}
