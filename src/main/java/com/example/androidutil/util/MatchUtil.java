/*
 * Returns the trimmed first capture group of the last regex match, or null when nothing matches or
 * the pattern fails; "a=1;a=2" with "a=(\\d)" gives "2".
 */
package com.example.androidutil.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchUtil {
	public static String getValue(String inStr, String inPattern) {
		String rts = null;
		try {
			Pattern p = Pattern.compile(inPattern);
			Matcher m = p.matcher(inStr);
			while (m.find()) {
				rts = m.group(1);
			}
			if(rts!=null)rts = rts.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rts;
	}
	
	
	
}
