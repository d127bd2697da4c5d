/*
 * Device identity helpers. getImei reads the phone id when READ_PHONE_STATE is granted, and
 * generateUuid hashes that id joined with the Wi-Fi MAC address into an uppercase MD5 hex string.
 * saveUuid and loadUuid keep the result under the key uuid in a private SharedPreferences file,
 * which AdAgent.init reads back on later launches.
 */
package com.belratix.adagent.b;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtils {

	
	private static String[][] zeroTable={{"0","0"},{"0","0"}};
	
	public static final String storageDirectory = Environment.getExternalStorageDirectory()+"/";
	
	private static int cacheVersion=-1;
	
	public static String getImei(final Context context){
		if(context==null)return "";
		String imei="unknown";
		// Without the permission this only requests it (when the context is an Activity) and
		// returns "unknown".
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			if (context instanceof Activity) {
				Activity activity= (Activity) context;
				int requestCode=0;
				ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.READ_PHONE_STATE},requestCode);
			}
		}else {
			// Reached only when the permission is granted; the device id returned by
			// TelephonyManager replaces unknown.
			TelephonyManager tm=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei=tm.getDeviceId();
			
		}
		Logger.log("when proc imei is ===="+imei);
		return imei;
	}
	
	/**
	 * 由设备号和mac地址生成MD5形式的uuid
	 */
	public static String generateUuid(final Context context){
		String imei= getImei(context);
		String macAddress=DeviceUtils.getMacAddress3(context);
		// The id and MAC are joined as text; without the permission this starts with unknown, and
		// a null MAC becomes the four letters null through string concatenation.
		String line= imei+macAddress;
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
		
		messageDigest.update(line.getBytes(), 0, line.length());
		byte[] md5Bytes = messageDigest.digest();
		String hexValue = new String();
		// Each byte is masked to 0..255 and written as two hex digits. Byte -1 gives 255 and ff;
		// byte 10 gives 10, which is at most 15, so 0 then a, giving 0a. Sixteen bytes give 32
		// characters.
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val <= 15) {
				hexValue += "0";
			}
			hexValue += Integer.toHexString(val);
		}
		return hexValue.toUpperCase();
	}
	
	public static String getMacAddress3(final Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String tmp = info.getMacAddress();
		return tmp;
	}
	
	/**
	 * 将uuid保存至手机上的sharedPreferences
	 * @param ctx
	 * @param uuid
	 */
	public static void saveUuid(Context ctx,String uuid){
		SharedPreferences pref= null;
		try{
			pref = ctx.getSharedPreferences("apprtdata", Context.MODE_PRIVATE);
			Editor edit= pref.edit();
			edit.putString("uuid", uuid);
			// commit writes synchronously; failures are only logged.
			edit.commit();
		}catch(Throwable t){
			Logger.log(" 将uuid保存在手机上出现异常:"+t);
		}
	}
	
	/**
	 * 读取保存在sharedPreferences中的uuid
	 * @param ctx
	 * @return
	 */
	public static String loadUuid(Context ctx){
		String uuid=null;
		// A null context yields an empty string, which init treats like a missing id.
		if(ctx==null)return "";
		try{
			SharedPreferences pref= ctx.getSharedPreferences("apprtdata", Context.MODE_PRIVATE);
			uuid= pref.getString("uuid", "");
		}catch(Throwable t){
			Logger.log(" 读取uuid出现异常:"+t);
		}
		return uuid;
	}
}
