/*
 * Gathers device identifiers and properties from TelephonyManager, WifiManager, Bluetooth,
 * Settings.Secure, Build and sysfs files. getDeviceIMEI tries the base IMEI, then the two SIM
 * slots through CTelephoneUtil, and falls back to the Android ID when the result still looks like
 * one repeated digit; isImeiRepeated is the shared test. getUniqueDeivceId splices a Bluetooth address
 * around the Android ID, and getMac reads wlan0 through a shell command before falling back to
 * eth0 via the two file-reading helpers. Several getters swallow exceptions and return an empty
 * string instead.
 */
package com.example.androidutil.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.Locale;

/**
 * 
 * 获取设备唯一标志IMEI,获取手机序列号,获取deviceOS,获取手机号码,获取Mac地址,
 * 设备的品牌，指明了真实厂商，即device具体归属于哪个厂商。这些都是确定设备的唯一途径
 */
public class DeviceUtils {

	/**
	 * 手机底层IMEI
	 * @param context
	 * @return
	 */
	private static String getDeviceIMEI0(Context context){
		// Starts empty so that any failure yields an empty string rather than null, including a
		// missing telephony service or a permission error.
		String deviceID = "";
		try {
			//设备的唯一标识
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
			deviceID = telephonyManager.getDeviceId();
			if (OtherUtils.isEmpty(deviceID)) {
				deviceID = "";
			}
		} catch (Exception e) {
			deviceID = ""; 
		}
		return deviceID ;
	}
	
	/**
	 * 第一部卡IMEI
	 * @param context
	 * @return
	 */
	private static String getDeviceIMEI1(Context context){
		CTelephoneUtil ct  = CTelephoneUtil.getInstance(context);
		// setCTelephoneInfo runs before the slot value is read, on every call.
		ct.setCTelephoneInfo();
		return ct.getImeiSIM1();
	}
	
	/**
	 * 第二部卡IMEI
	 * @param context
	 * @return
	 */
	private static String getDeviceIMEI2(Context context){
		CTelephoneUtil ct  = CTelephoneUtil.getInstance(context);
		ct.setCTelephoneInfo();
		return ct.getImeiSIM2();
	}
	
	/**
	 * 获取IMEI,无效时返回AndroidId
	 * @param context
	 * @return
	 */
	public static String getDeviceIMEI(Context context ){
		String imei = getDeviceIMEI0(context);
		// Each fallback step runs only when the current value is empty or rejected by isImeiRepeated,
		// so a valid base IMEI skips the SIM lookups.
		if (OtherUtils.isEmpty(imei)||isImeiRepeated(imei)) {
			imei = getDeviceIMEI1(context);
		}
		if (OtherUtils.isEmpty(imei)||isImeiRepeated(imei)) {
			imei = getDeviceIMEI2(context);
		}
		// This final check needs no emptiness test: isImeiRepeated returns true for null or very short
		// input, so an empty result also ends in the Android ID.
		if (isImeiRepeated(imei)) {
			return getAndroidID(context);
		}else {
			return imei ;
		}
	}
	
	/**
	 * 判断IMEI是否重复的
	 * @param imei
	 * @return
	 */
	private static boolean isImeiRepeated(String imei) {
		try {
			// Drops the first and last characters and checks whether the rest is one character
			// repeated. For example, "123456789012345" gives "2345678901234", which differs from
			// "2222222222222", so the result is false, while "9000000000000005" leaves all zeros
			// and gives true. A two-character input leaves an empty middle and counts as repeated,
			// and a shorter one makes substring throw.
			String checkImei = imei.substring(1, imei.length() - 1);
			int checkIndex = checkImei.length();
			String checkImeiValue = "";
			for (int i = 0; i < checkIndex; i++) {
				checkImeiValue += checkImei.charAt(0);
			}
			if (checkImei.equals(checkImeiValue)) {
				return true;
			}
			return false;
		} catch (Exception e) {
			// Any exception, such as null input, counts as a repeated value, so callers move on to
			// the next source.
			return true;
		}

	}
	

	/**
	 * 设备OS
	 * @return
	 */
	public static String getDeviceOs() {
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * 手机号码:默认获取：未设置
	 * @param context
	 * @return
	 */
	public static String getDeviceTelephoneNum(Context context) {
		String deviceID = "" ;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
			// getLine1Number may return null or empty, and both cases become an empty string.
			deviceID = telephonyManager.getLine1Number();
			if (OtherUtils.isEmpty(deviceID)) {
				deviceID = "";
			}
		} catch (Exception e) {
			deviceID = "";
		}
		return deviceID  ;
	}
	
	/**
	 * 设备型号。
	 * @return
	 */
	public static String getDeviceModel() {
		return Build.MODEL ;
	}
	
	/**
	 * 设备的品牌，指明了真实厂商，即device具体归属于哪个厂商。
	 * @return
	 */
	public static String getDeviceBrand() {
		return Build.BRAND ;
	}
	
	/**
	 * Mac地址
	 * @param context
	 * @return
	 */
	public static String getDeviceMac(Context context){
		String mac = "";
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// Keeps the empty default unless OtherUtils.isEmpty accepts the address; a missing
			// WifiManager or connection info lands in the catch and also returns empty.
			if (!OtherUtils.isEmpty(wifiInfo.getMacAddress())) {
				mac = wifiInfo.getMacAddress();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mac ;
	}
	
	
	public static String getDeviceIMSI(Context context) {
		TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		String imsi = phoneMgr.getSubscriberId(); 
		// Unlike the other telephony getters this one has no catch, so a missing permission or
		// service propagates to the caller; only a null IMSI is mapped to an empty string.
		if(imsi == null){return "";}
		return imsi ;
	}
	
	
	/**
	 * 获取AndroidId 
	 * @param ctx
	 * @return
	 */
	
	private static String getAndroidID( Context ctx){
        return Settings.Secure.getString( ctx.getContentResolver(), Settings.Secure.ANDROID_ID );
	}
	
	/**
	 * 生成唯一标识Id
	 * 自定义头部 + 86 + 蓝牙地址前半部分 + ANDROIDID + 蓝牙地址后半部分
	 * @return
	 */
	public static String getUniqueDeivceId(Context context , String customHeader ){
		//1.首先获取蓝牙
     	BluetoothAdapter blueAdapter=BluetoothAdapter.getDefaultAdapter();//获取蓝牙对象
     	String blueIp= blueAdapter == null ? "" : blueAdapter.getAddress();
     	// An empty address or the literal 02:00:00:00:00:00 value triggers a second lookup in
     	// Settings.Secure under bluetooth_address.
     	if (OtherUtils.isEmpty(blueIp)||blueIp.equals("02:00:00:00:00:00")) {
     		blueIp =  Settings.Secure.getString( context.getContentResolver(), "bluetooth_address" );
     	}
     	if (OtherUtils.isEmpty(blueIp)) {
			// If both sources fail, that same literal is used, so the split below has twelve hex
			// digits in that case.
			blueIp = "02:00:00:00:00:00";
     	}
		// Example: "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF" and is split at 6 into "AABBCC" and
		// "DDEEFF", giving customHeader + "86" + "AABBCC" + androidId + "DDEEFF". With an odd
		// length the extra character goes to the tail.
		blueIp =blueIp.replace(":", "").toUpperCase(Locale.US);
		int blueIpLength = blueIp.length();
		int subBlueIpLength = blueIpLength/2    ;
		String blueIpHead = blueIp.substring(0, subBlueIpLength);
		String blueIpFoot = blueIp.substring(subBlueIpLength,blueIpLength);
		return customHeader + "86" + blueIpHead + getAndroidID(context) + blueIpFoot;
	}

	
	
	

	/**
	 * 获取程序手机端的mac地址
	 * @return
	 */
	public static  String getMac() {
		String macSerial = "";
		String str = "";
		try {
			Process pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			// Takes only the first line of the command's output, trimmed; the loop ends after that
			// line or at end of stream.
			for (; null != str;) {
				str = input.readLine();
				if (str != null) {
					macSerial = str.trim();// 去空格
					break;
				}
			}
			input.close();
			pp.destroy();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// When wlan0 gave nothing, reads the eth0 file, uppercases it and keeps 17 characters. If
		// the file is shorter, substring throws, the trace is printed and the empty result is
		// returned.
		if (macSerial == null || "".equals(macSerial)) {
			try {
				return loadFileAsString("/sys/class/net/eth0/address")
						.toUpperCase().substring(0, 17);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return macSerial;
	}
	
	public static String loadFileAsString(String fileName) throws Exception {
		FileReader reader = new FileReader(fileName);
		// Reads the whole file through loadReaderAsString using the platform default encoding.
		String text = loadReaderAsString(reader);
		reader.close();
		return text;
	}

	public static String loadReaderAsString(Reader reader) throws Exception {
		StringBuilder builder = new StringBuilder();
		char[] buffer = new char[4096];
		// 表示已经读取到读取内容的长度
		int readLength = reader.read(buffer);
		// read returns -1 at end of stream, which ends the loop; each chunk of up to 4096
		// characters is appended in order.
		while (readLength >= 0) {
			builder.append(buffer, 0, readLength);
			readLength = reader.read(buffer);
		}
		return builder.toString();
	}
}
