/*
 * Records the active network that the ConnectivityManager reports and answers whether it is
 * connected; with no active network the answer is false.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	private static NetworkInfo networkInfo;

	public static void setConnectNetwork(Context context, ConnectivityManager cm) {
		networkInfo = cm.getActiveNetworkInfo();
	}

	public static boolean isConnected(Context context, ConnectivityManager cm) {
		return networkInfo != null && networkInfo.isConnected();
	}
}
