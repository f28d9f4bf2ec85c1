/*
 * Controls the keyguard and wake locks through static fields shared by all calls. open disables
 * the keyguard, and close re-enables that same lock. cpu and screenOn each release the held wake
 * lock, acquire a new one and store it in mWakeLock, which screenOff releases and clears. isScreenOn and dip2px are independent
 * helpers.
 */
package com.example.androidutil.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

//屏幕工具类，可以实现点亮屏幕，防止关闭屏幕
public class ScreenUtil {
	private static KeyguardManager mKeyguardManager;// 键盘业务服务

	private static KeyguardManager.KeyguardLock mKeyguardLock;// 键盘锁
	// 申明一个PowerManager对象
	private static PowerManager mPowerManager;
	private static PowerManager.WakeLock mWakeLock;

	public static void open(Context context) {// 打开键盘
		if (OtherUtils.isEmpty(mKeyguardManager))
			mKeyguardManager = (KeyguardManager) context
					.getSystemService(Context.KEYGUARD_SERVICE);
		// Reuses the lock until close, so close re-enables the one that was disabled.
		if (mKeyguardLock == null)
			mKeyguardLock = mKeyguardManager.newKeyguardLock("");
		mKeyguardLock.disableKeyguard();
	}

	public static void cpu(Context context) {// CPU运行，采用了PowerManager类中的WakeLock
		if (OtherUtils.isEmpty(mPowerManager))
			mPowerManager = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
		screenOff(context);
		mWakeLock = mPowerManager.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "cpuing");
		mWakeLock.acquire();// 打开
	}

	public static void screenOn(Context context) {// 屏幕一直亮着,使用PowerManager类的WakeLock
		if (OtherUtils.isEmpty(mPowerManager)) {
			mPowerManager = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
		}
		// Releases any earlier lock from cpu or screenOn before taking the new one.
		screenOff(context);
		mWakeLock = mPowerManager.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP, "screening");
		mWakeLock.acquire();// 打开

	}
	/**
	 * 关闭屏幕
	 * @param context
	 */
	public static void screenOff(Context context) {
		if (!OtherUtils.isEmpty(mWakeLock)) {
			mWakeLock.release();
			mWakeLock = null;
		}
	}

	/**
	 * 关闭键盘
	 */
	public static void close() {
		if (mKeyguardLock != null) {
			System.out.println("---->"+" 终止服务,重新锁键盘");
			mKeyguardLock.reenableKeyguard();
			mKeyguardLock = null;
		}

	}
	/**
	 * 检查屏幕是否点亮
	 * @param context
	 * @return
	 */
	public static boolean isScreenOn(Context context) {
		try {
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			if (!pm.isScreenOn()) {
				return false;
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the PowerManager call throws.
		return false;
	}
	/**
	 * dp转px 
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest value for positive input; density 1.5
		// and 15dp give 22.5 + 0.5 = 23.
		return (int) (dpValue * scale + 0.5f);
	}
}
