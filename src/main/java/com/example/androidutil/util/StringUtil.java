/*
 * String helpers for dial strings, Base64, Unicode escapes, regex capture and resource lookup.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.util.Base64;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * 最终真实的拨号
	 * 
	 * @param str
	 * @return
	 */
	public static String deleteIt(String str) {
		// Strips spaces, '#', '*' and ';', so "138 1234;#" becomes "1381234".
		String newStr = str.replaceAll(" ", "");
		newStr = newStr.replace("#", "");
		newStr = newStr.replace("*", "");
		newStr = newStr.replace(";", "");
		return newStr;
	}

	/**
	 * 采用Base64进行编码处理
	 */
	public static String base64Encode(String fromStr) {

		try {
			// Encodes the bytes of the platform default charset; Base64.DEFAULT wraps long output
			// and ends it with a newline.
			return Base64.encodeToString(fromStr.getBytes(), Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 将中文字符串转为Unicode
	 * 
	 * @param string
	 * @return
	 */
	public static String string2Unicode(String string) {
		// Each char becomes a backslash, a u and its hex code without zero padding, so 'A' gives
		// hex 41 while a CJK char gives four digits. Characters outside the basic plane come out
		// as two escapes.
		StringBuffer unicode = new StringBuffer();
		for (int i = 0; i < string.length(); i++) {
			// 取出每一个字符
			char c = string.charAt(i);
			// 转换为unicode
			unicode.append("\\u" + Integer.toHexString(c));
		}
		return unicode.toString();
	}

	public static String getValue(String inStr, String inPattern) {
		String rts = null;
		try {
			Pattern p = Pattern.compile(inPattern);
			Matcher m = p.matcher(inStr);
			while (m.find()) {
				// Keeps group 1 of the last match, trimmed. The result is null when nothing
				// matches, the group did not take part, or the pattern fails to compile.
				rts = m.group(1);
			}
			if (rts != null)
				rts = rts.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rts;
	}

	/*
	 * 根据id获取string
	 */
	public static String valueOf(Context context, int value) {
		String str;
		// A resource id of 0 returns null without any lookup; other ids go to Context.getString,
		// which throws for unknown ids.
		if (value == 0) {
			return null;
		} else {
			str = context.getString(value);
		}
		return str;
	}
}
