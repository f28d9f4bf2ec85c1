/*
 * Pairs creating and acquiring a wake lock with releasing it; the caller must keep the returned
 * lock and pass it to destoryPower.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.os.PowerManager;

public class PowerUtil {
	public PowerManager.WakeLock initPower(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off.
		PowerManager.WakeLock wakeLock = pm.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE,
				"weak device");
		wakeLock.acquire();//設置保持喚醒
		return wakeLock;
	}

	public void destoryPower(PowerManager.WakeLock wakeLock) {
		wakeLock.release();//解除保持喚醒
	}
}
