/*
 * Tests DeviceUtils against Robolectric's telephony, Bluetooth adapter and secure settings. setUp
 * grants the phone-state and Bluetooth permissions and sets ANDROID_ID to a1d. The IMEI test
 * expects the device id first; if a slot 1 IMEI is also set, that IMEI is returned instead, and
 * once both are null the result is ANDROID_ID. A null line number or IMSI is expected to come back
 * as an empty string.
 */
package com.example.androidutil.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
	private Application context;
	private ShadowTelephonyManager telephony;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		shadowOf(context).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH");
		telephony = shadowOf(context.getSystemService(TelephonyManager.class));
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1d");
	}

	@Test
	public void imeiFallsBackToSlotThenAndroidId() {
		telephony.setDeviceId("356938035643809");
		assertEquals("356938035643809", DeviceUtils.getDeviceIMEI(context));
		telephony.setDeviceId("900000000000005");
		telephony.setImei(1, "861234567890123");
		assertEquals("861234567890123", DeviceUtils.getDeviceIMEI(context));
		telephony.setDeviceId(null);
		telephony.setImei(1, null);
		assertEquals("a1d", DeviceUtils.getDeviceIMEI(context));
	}

	@Test
	public void uniqueIdSplicesBluetoothAddressAroundAndroidId() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("aa:bb:cc:dd:ee:ff");
		// The id is built from the prefix, 86, the first three address bytes, ANDROID_ID and the
		// last three bytes, with colons removed and letters uppercased. When the adapter reports
		// 02:00:00:00:00:00, the address comes from the bluetooth_address secure setting instead.
		assertEquals("AB86AABBCCa1dDDEEFF", DeviceUtils.getUniqueDeivceId(context, "AB"));
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:00");
		Settings.Secure.putString(context.getContentResolver(), "bluetooth_address", "11:22:33:44:55:66");
		assertEquals("AB86112233a1d445566", DeviceUtils.getUniqueDeivceId(context, "AB"));
	}

	@Test
	public void missingNumberAndImsiBecomeEmpty() {
		telephony.setLine1Number(null);
		telephony.setSubscriberId(null);
		assertEquals("", DeviceUtils.getDeviceTelephoneNum(context));
		assertEquals("", DeviceUtils.getDeviceIMSI(context));
	}
}
