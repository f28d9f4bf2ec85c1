/*
 * Emptiness test shared by the utils: null, or a string of length 0.
 */
package com.example.androidutil.util;

public class OtherUtils {

	public static boolean isEmpty(Object value) {
		if (value == null) {
			return true;
		}
		return value instanceof String && ((String) value).length() == 0;
	}
}
