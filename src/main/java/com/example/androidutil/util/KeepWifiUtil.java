/*
 * Groups network and power helpers. toastScreen inspects the active network and wakes the screen
 * only when none is available. keepWifiAlive holds one Wi-Fi lock, wakeUpAndUnlock turns the
 * screen on with a brief wake lock, and isWifiEnabled reports whether any network is connected.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

//WIFI保活：
public class KeepWifiUtil {
	private static WifiManager.WifiLock wifiLock;
	
	public static void toastScreen(Context context ) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
		// Only the no-network branch takes action; the type checks for Wi-Fi, Ethernet and mobile
		// do nothing.
		if (netInfo != null && netInfo.isAvailable()) {

			String name = netInfo.getTypeName();

			if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				// WIFI已连接
			} else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
				// 有线网络已连接
			} else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// 移动网络已连接
			}

		} else {
			// 网络未连接时唤醒屏幕
			wakeUpAndUnlock(context);
		}
	}

	public static void keepWifiAlive(Context context) {
		try {
			WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wifiLock == null)
				wifiLock = manager.createWifiLock("SwiFTP");
			// With reference counting off, repeated calls keep the one lock held once.
			wifiLock.setReferenceCounted(false);
			wifiLock.acquire();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void wakeUpAndUnlock(Context context) {
		// 获取电源管理器对象
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// 获取PowerManager.WakeLock对象,后面的参数|表示同时传入两个值,最后的是LogCat里用的Tag
		PowerManager.WakeLock wl = pm.newWakeLock(
				PowerManager.ACQUIRE_CAUSES_WAKEUP
						| PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
		// 点亮屏幕
		wl.acquire();
		wl.release();
	}

	
	public static boolean isWifiEnabled(Context context) {
		ConnectivityManager mgrConn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager mgrTel = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// True when the active network of any type is CONNECTED, or when the telephony network
		// type is UMTS even without an active connection.
		return ((mgrConn.getActiveNetworkInfo() != null && mgrConn
				.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED) || mgrTel
					.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS);
	}
	
	
	
	
	
}
