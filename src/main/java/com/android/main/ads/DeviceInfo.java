/*
 * Collects device, subscriber and network identifiers as short strings. The constructor fetches
 * the telephony and sensor services and opens the "phoneinfo" preferences. The sensor manager is
 * static, so getAccelerometerState only works after some DeviceInfo has been constructed. Most
 * getters catch exceptions and return an empty string instead. getOperatorType builds on
 * getSubscriberId.
 */
package com.android.main.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.List;

/**
 * 获取手机型号，设备id，手机系统版本等
 */

public final class DeviceInfo {

    private Context context;
    private TelephonyManager telephonyManager;
    private SharedPreferences preferences;
    /**
     * Static and overwritten by each constructor call; it stays null until the first instance
     * exists.
     */
    private static SensorManager sensorManager;

    public DeviceInfo(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);// 取得相关系统服务

        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("phoneinfo", 0);

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);


    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        // Stays empty if reading Build.MODEL fails.
        String model = "";
        try {
            model = android.os.Build.MODEL;
        } catch (Exception e) {

        }
        return model;
    }

    /**
     * 获取是否有重力感应器
     */
    public static String getAccelerometerState() {
        String isAccelerometer = "";
        // Throws NullPointerException if no DeviceInfo has been constructed yet, because
        // sensorManager is still null.
        List<Sensor> sensorList = sensorManager
                .getSensorList(Sensor.TYPE_ALL);

        System.out.println(sensorList.size());

        boolean isHave = false;
        for (int i = 0; i < sensorList.size(); i++) {
            if (sensorList.get(i).getType() == (Sensor.TYPE_ACCELEROMETER)) {
                isHave = true;
                break;
            }
        }
        // The code is inverted relative to a yes flag: "1" means no accelerometer was found and
        // "0" means one exists.
        if (isHave == false) {
            isAccelerometer = "1";
        } else {
            isAccelerometer = "0";
        }

        return isAccelerometer;
    }
    /**
     * 获取Android版本号
     */
    public static String getOsVersion() {
        String osVersion = "";
        try {
            osVersion = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {

        }
        return osVersion;
    }

    /**
     * 取得手机的IMEI号码
     */
    public final String getDeviceId() {
        // Unlike the other getters this has no try block, so any exception, such as a
        // SecurityException when the phone-state permission is missing, reaches the caller.
        return telephonyManager.getDeviceId();
    }

    /**
     * 取得手机的IMSI号码
     */
    public final String getSubscriberId() {
        String subscriberId = "";
        try {
            // Can return null, for example when there is no SIM; the callers below must cope with
            // that.
            subscriberId = telephonyManager.getSubscriberId();
        } catch (Exception e) {

        }
        return subscriberId;
    }

    /**
     * 獲取 macAddress
     */
    public final String getMacAddress2() {
        // 如果 android sdk < 23 那麼就是以前的方案

        if (android.os.Build.VERSION.SDK_INT < 23) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info.getMacAddress();
        } else {

            StringBuffer buffer = new StringBuffer();

            try {


                NetworkInterface nif = NetworkInterface.getByName("eth1");
                if (nif == null) {
                    nif = NetworkInterface.getByName("wlan0");

                }
                if (nif == null) {
                    // The same fixed string is returned when there is no interface, no hardware
                    // address, or a SocketException.
                    return "02:00:00:00:00:02";
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "02:00:00:00:00:02";
                }

                // Each byte becomes two uppercase hex digits and a colon; for example {0x0A,
                // (byte) 0xFF} gives "0A:FF:", and the trailing colon is then removed to give
                // "0A:FF".
                for (byte b : macBytes) {
                    buffer.append(String.format("%02X:", b));
                }
                // An empty address array leaves the buffer empty, so "" is returned.
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                Log.i("----getMacAddress--1--", "" + buffer.toString());
            } catch (SocketException e) {
                e.printStackTrace();
                return "02:00:00:00:00:02";
            }
            return buffer.toString();

        }

    }

    /**
     * 获取Android_ID
     */
    public final String getAndroidId() {
        String androidId = "";
        final String buildId;

        try {
            buildId = Build.ID;
            // The "" prefix turns a null lookup result into the text "null" rather than a null
            // reference.
            androidId = "" + android.provider.Settings.Secure.getString(
                    context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // Just in case
        }
        return androidId;
    }

    /**
     * 登陆运营商
     */
    public final String getOperatorType() {
        String operator = "";
        try {
            // The first matching subscriber-ID prefix picks the code "2", "3" or "1", and anything
            // else gives "0". A null subscriber ID makes startsWith throw; that exception is
            // caught and operator stays "".
            if (getSubscriberId().startsWith("46000")
                    || getSubscriberId().startsWith("46002")) {
                operator = "2";// 移动
            } else if (getSubscriberId().startsWith("46001")) {
                operator = "3";// 联通
            } else if (getSubscriberId().startsWith("46003")) {
                operator = "1";// 电信
            } else {
                operator = "0";// 其他
            }
        } catch (Exception e) {

        }
        return operator;
    }

    /**
     * 网络类型(1:wifi;2:2g;3:3g或wap)
     */
    public final String getNetworkType2() {
        // Returns "1" for Wi-Fi, "2" for 2G, or "3" for 3G or a proxied mobile connection. It
        // returns "" when there is no active connection, or when the connection is neither WIFI
        // nor MOBILE.
        String feature = "";
        int v = 0;
        ConnectivityManager ctx = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ctx.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getTypeName().equalsIgnoreCase("WIFI")) {
                feature = "1";
            } else if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
                // 获取代理ip
                String ip = android.net.Proxy.getDefaultHost();
                // 以此来判断是否是wap
                if (TextUtils.isEmpty(ip)) {
                    TelephonyManager manager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    int type = manager.getNetworkType();
                    // Only the UMTS, EVDO and HSPA types listed below count as 3G; every other
                    // type, including LTE, falls to the default and is reported as 2G.
                    switch (type) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA: {
                            v = 3;
                            break;
                        }
                        default:
                            v = 2;
                            break;
                    }
                } else {
                    v = 1;
                }
                // v values 1 and 3 both map to "3", so the caller cannot tell wap apart from 3G.
                if (v == 1) {
                    // 代表是wap
                    feature = "3";
                } else if (v == 2) {
                    // 2g网络
                    feature = "2";
                } else {
                    // 3g网络
                    feature = "3";
                }

            }
        } else {
            feature = "";
        }
        return feature;
    }
}
