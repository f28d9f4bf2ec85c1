/*
 * Checks connectivity by fetching the ConnectivityManager, handing it to
 * NetworkUtil.setConnectNetwork first, and returning whatever NetworkUtil.isConnected then
 * reports.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 网络连接状态
 */
public class CheckNetworkUtil {

	public static boolean checkNetworkBoo(Context context) {
		// 判断网络的连接状态
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkUtil.setConnectNetwork(context, cm);
		if (!NetworkUtil.isConnected(context, cm)) {
			return false;
		} else {
			return true;
		}
	}

}
