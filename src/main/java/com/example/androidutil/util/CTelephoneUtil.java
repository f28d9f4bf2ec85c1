/*
 * Reads the IMEI of SIM slots 0 and 1 from the TelephonyManager; a slot that can't be read stays
 * null.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CTelephoneUtil {
	/**
	 * Shared instance made by the first getInstance call; later calls return it and ignore the
	 * context they pass.
	 */
	private static CTelephoneUtil instance;
	private Context context;
	private String imeiSIM1;
	private String imeiSIM2;

	private CTelephoneUtil(Context context) {
		this.context = context;
	}

	public static synchronized CTelephoneUtil getInstance(Context context) {
		if (instance == null) {
			instance = new CTelephoneUtil(context);
		}
		return instance;
	}

	/**
	 * Reads both slots again on each call; until it has run once, both getters return null.
	 */
	public void setCTelephoneInfo() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		imeiSIM1 = getImei(tm, 0);
		imeiSIM2 = getImei(tm, 1);
	}

	/**
	 * Any exception from the TelephonyManager becomes null, so a failing slot 0 still lets slot 1
	 * be read.
	 */
	private String getImei(TelephonyManager tm, int slot) {
		try {
			return tm.getImei(slot);
		} catch (Exception e) {
			return null;
		}
	}

	public String getImeiSIM1() {
		return imeiSIM1;
	}

	public String getImeiSIM2() {
		return imeiSIM2;
	}
}
