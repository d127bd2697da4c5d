/*
 * Collects device identifiers and network state. getImei and getMacAddress4 feed getUuid, which
 * hashes their concatenation with MD5 into a 32-character uppercase hex string. saveUuid and
 * readUuid keep that string under the key "uuid" in the private "apprtdata" preferences, so a
 * value from saveUuid is what readUuid returns later. getNetworkType3 reduces the active
 * connection to WIFI, 2G, 3G, 4G or CHECKING.
 */
package com.belratix.newssdk.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceInfoUtils {
	
	/**
	 * Computed once, when the class loads.
	 */
	public static final String externalStorageDir = Environment.getExternalStorageDirectory() + "/";
	
	private static String[][] defaultPairs = { { "0", "0" }, { "0", "0" } };

	private static int cachedIndex = -1;

	/** 获取imei */
	public static String getImei( Context ctx ){
		String ret = "";
		// A null context yields "" without touching any system service.
		if( ctx == null ){
			ret = "";
		}
		else{
			// Stays "unknown" while the permission is not granted; requestPermissions only starts
			// an asynchronous prompt, so this call then returns "iunknown".
			String imei = "unknown";
			
			String [] permission= new String[]{"android.permission.READ_PHONE_STATE"};
			// 检查该权限是否已经获取
			int i = ActivityCompat.checkSelfPermission(ctx, permission[0]);
			// 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
			if (i != PackageManager.PERMISSION_GRANTED) {
				// 如果没有授予该权限，就去提示用户请求
				if (ctx instanceof Activity) {
					// Only an Activity can show the prompt; any other context skips the request.
					ActivityCompat.requestPermissions((Activity) ctx, permission, 0);
				}
			} else {
				TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
				imei = tm.getDeviceId(); // 这里获取imei码
			}
            
            TLog.log("when proc imei is ====" + imei);
			
			// The "i" prefix is always added, so a null device id becomes "inull".
			ret = "i" + imei;
		}
		return ret;
	}

	/** 获取uuid */
	public static String getUuid( Context ctx ){
		String imei = getImei(ctx);
		String macAddress0 = getMacAddress4(ctx);
		// A null MAC address appends the text "null" to the hash input.
		String longID = imei + macAddress0;
		TLog.log(
				"imei........=================" + imei + "   macAddress......====================" + macAddress0
				+ "     longID.....======================" + longID);
		// 进行md5编码
		// MessageDigest,此类提供消息摘要算法的功能，如 MD5
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		}
		catch( NoSuchAlgorithmException e ){
			e.printStackTrace();
		}
		messageDigest.update(longID.getBytes(), 0, longID.length());
		byte[] md = messageDigest.digest();// 获取md5加密后的byte数组
		String uuidStr = new String();
		for( byte temp0 : md ){
			// Masking removes sign extension, so byte -1 becomes 255 and prints as "ff".
			int temp = temp0 & 0xff;// 获取每个byte的16进制
			// Pads single-digit bytes, so 0x0A gives "0a"; each of the 16 digest bytes yields two
			// characters, 32 in total.
			if( temp <= 0xF ){
				uuidStr += "0";
			}
			uuidStr += Integer.toHexString(temp);
		}

		String uuid = uuidStr.toUpperCase();
		TLog.log("uuid...................===================" + uuid);
		return uuid;
	}

	/** 获取设备类型 */
	public static String getDeviceModel(){
		return android.os.Build.MODEL.trim();
	}

	/** 获取wifi的mac地址 */
	public static String getMacAddress4( Context ctx ){
		/** wifi mac address */
		WifiManager wifiMan = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMan.getConnectionInfo();
		String mac = wifiInfo.getMacAddress();
		return mac;
	}

	/**
	 * 将uuid保存在手机上
	 */
	public static void saveUuid( Context ctx, String uuid ){
		try{
			// Same file and key that readUuid reads; commit writes synchronously before returning.
			SharedPreferences preferences = ctx.getSharedPreferences("apprtdata", ctx.MODE_PRIVATE);
			//步骤2：获取编辑器
			SharedPreferences.Editor editor = preferences.edit();
			//步骤3：存入数据
			editor.putString("uuid", uuid);
			//步骤4：提交修改
			editor.commit();
		}
		catch( Throwable e ){
			TLog.log(" 将uuid保存在手机上出现异常:" + e);
		}
	}

	/**
	 * 读取uuid 读取不到会返回 字符串 ""
	 */
	public static String readUuid( Context ctx ){
		if( ctx == null ){
			return "";
		}
		else{
			try{
				SharedPreferences sharedPreferences = ctx.getSharedPreferences("apprtdata",ctx.MODE_PRIVATE);
				// "" when nothing was saved; null is returned only when reading throws.
				String uuid = sharedPreferences.getString("uuid","");
				return uuid;
			}
			catch( Throwable e ){
				TLog.log(" 读取uuid出现异常:" + e);
			}
			return null;
		}
	}
	
	/** 获取网络类型(英文大写，让后台方便判断)：CHECKING(网络检测中)|2G|WIFI|4G|3G */
    public static String getNetworkType3(Context ctx){
        if(ctx == null){
            return "";
        }
        else{
            ConnectivityManager cm = (ConnectivityManager)ctx.getApplicationContext().getSystemService("connectivity");
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            // No active network is reported as CHECKING.
            if (activeNetInfo == null) {
                return "CHECKING";
            }
            String ret = activeNetInfo.getTypeName();
            // A WIFI connection is returned as getTypeName gives it; any other type is replaced by
            // a generation derived from the telephony network code.
            if(!ret.equalsIgnoreCase("WIFI")){
                //未使用wifi
                TelephonyManager tmgr = (TelephonyManager) ctx.getSystemService(ctx.TELEPHONY_SERVICE);
                int netType = tmgr.getNetworkType();
                
                // These raw codes map to "3G", the LTE constant maps to "4G", the codes in the
                // next group map to "2G", and any other code gives "CHECKING".
                if(netType == 3 || netType == 5 || netType == 6 || netType == 8 || netType == 9 || netType == 15 || netType == 10){
                    ret = "3G";
                }
                else if(netType == TelephonyManager.NETWORK_TYPE_LTE){
                    ret = "4G";
                }
                else if(netType == 1 || netType == 2 || netType == 4 || netType == 7){
                    ret = "2G";
                }
                else{
                    ret = "CHECKING";
                }
            }
            return ret;
        }
    }


}
