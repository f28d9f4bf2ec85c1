/*
 * Tests the helpers that wrap system services, each checked through the Robolectric shadow of its
 * service: network checks, the floating window, notifications, keyguard and wake locks, the Wi-Fi
 * lock and display density. setNetwork replaces the active network with an available Wi-Fi
 * NetworkInfo in the given state, or with none for null, so each network test sets the state it
 * asserts on.
 */
package com.example.androidutil.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class SystemServiceUtilTest {
	private final Application context = RuntimeEnvironment.getApplication();

	private void setNetwork(NetworkInfo.State state) {
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(state == null ? null
				: ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
	}

	@Test
	public void checkNetworkFollowsActiveNetwork() {
		setNetwork(NetworkInfo.State.CONNECTED);
		assertTrue(CheckNetworkUtil.checkNetworkBoo(context));
		// isWifiEnabled is expected to be true while the active network is Wi-Fi and false once
		// there is none.
		assertTrue(KeepWifiUtil.isWifiEnabled(context));
		setNetwork(NetworkInfo.State.DISCONNECTED);
		assertFalse(CheckNetworkUtil.checkNetworkBoo(context));
		setNetwork(null);
		assertFalse(CheckNetworkUtil.checkNetworkBoo(context));
		assertFalse(KeepWifiUtil.isWifiEnabled(context));
	}

	@Test
	public void floatWindowShowsOneViewUntilDismissed() {
		ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(WindowManager.class));
		FloatWindowUtil util = FloatWindowUtil.getInstance();
		// Dismissing first means the test starts with no shown view, whatever an earlier use of
		// the instance left behind.
		util.dismiss(context);
		View first = new View(context);
		util.show(context, first);
		// A second show while a view is up is expected to be ignored, so only first is attached.
		util.show(context, new View(context));
		assertEquals(Arrays.asList(first), windows.getViews());
		util.dismiss(context);
		assertTrue(windows.getViews().isEmpty());
	}

	@Test
	public void notificationsPostAndCancelById() {
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		NotificationUtil.sendNotification(context, 1);
		NotificationUtil.sendNotificationSlient(context, 2);
		// Both the normal and the silent send post a notification, so the count is two.
		assertEquals(2, shadowOf(manager).size());
		NotificationUtil.cancelNotification(context, 1);
		assertNull(shadowOf(manager).getNotification(1));
		assertNotNull(shadowOf(manager).getNotification(2).getChannelId());
		assertNotNull(shadowOf(manager).getNotification(2).getSmallIcon());
		NotificationUtil.cancelAllNotification(context);
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void screenUtilTogglesKeyguardAndWakeLock() {
		// The test reads ScreenUtil's effect through this separate probe lock, so it relies on the
		// shadow's locks sharing one enabled state.
		ShadowKeyguardManager.ShadowKeyguardLock keyguard = Shadow.extract(
				context.getSystemService(KeyguardManager.class).newKeyguardLock("probe"));
		ScreenUtil.open(context);
		assertFalse(keyguard.isEnabled());
		ScreenUtil.close();
		assertTrue(keyguard.isEnabled());
		ScreenUtil.cpu(context);
		PowerManager.WakeLock cpu = ShadowPowerManager.getLatestWakeLock();
		assertTrue(cpu.isHeld());
		// screenOn is expected to release the lock cpu took and to hold a newer one. A second
		// screenOff must leave the latest lock released without failing.
		ScreenUtil.screenOn(context);
		assertFalse(cpu.isHeld());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		ScreenUtil.screenOff(context);
		ScreenUtil.screenOff(context);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void toastScreenWakesOnlyWithoutNetwork() {
		setNetwork(NetworkInfo.State.CONNECTED);
		KeepWifiUtil.toastScreen(context);
		// With a connection, toastScreen takes no wake lock at all. Without one, it takes a lock
		// and releases it before returning.
		assertNull(ShadowPowerManager.getLatestWakeLock());
		setNetwork(null);
		KeepWifiUtil.toastScreen(context);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void wifiLockStaysHeldAndPowerLockIsReleased() {
		KeepWifiUtil.keepWifiAlive(context);
		// keepWifiAlive leaves its Wi-Fi lock held after returning, while PowerUtil's lock stays
		// held until destoryPower.
		assertEquals(1, shadowOf(context.getSystemService(WifiManager.class)).getActiveLockCount());
		PowerUtil power = new PowerUtil();
		PowerManager.WakeLock lock = power.initPower(context);
		assertTrue(lock.isHeld());
		power.destoryPower(lock);
		assertFalse(lock.isHeld());
	}

	@Test
	public void screenStateAndDensity() {
		shadowOf(context.getSystemService(PowerManager.class)).setIsScreenOn(false);
		assertFalse(ScreenUtil.isScreenOn(context));
		context.getResources().getDisplayMetrics().density = 1.5f;
		// 15 dp at density 1.5 is 22.5 px, and the expected 23 shows the result is rounded up at
		// one half rather than truncated.
		assertEquals(23, ScreenUtil.dip2px(context, 15));
	}
}
