/*
 * Writes timestamped messages to a file through FileIoUtil, and prints stack traces while the
 * static isShowMessage flag is set; nothing in this class changes that flag from true.
 */
package com.example.androidutil.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {
	private static boolean isShowMessage = true;
	/**
	 * Shared formatter producing year-month-day and hours:minutes:seconds on a 24-hour clock.
	 */
	private static SimpleDateFormat format = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * 将信息加上当前时间写入文件
	 * path :file Path |AbsolutePath
	 * info :info  must clarify what information
	 * @param path
	 * @param info
	 */
	public static void e(String path , String info){
		try {
			// The timestamp is appended after the message text with no separator; write failures
			// are printed, not thrown.
			FileIoUtil.getIoInstance().setValueToPath(info+format.format(new Date()), false, path);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public static void e(String tag, Object value) {
		if (isShowMessage) {
			Log.e(tag, String.valueOf(value));
		}

	}

	public static void e(Object value) {
		if (isShowMessage) {
			Log.e("LogUtil", String.valueOf(value));
		}
	}

	/**
	 *  run logs
	 * @param e
	 */
	public static void showErrorMessage(Throwable e) {
		if (isShowMessage) {
			e.printStackTrace();
		}
	}
}
