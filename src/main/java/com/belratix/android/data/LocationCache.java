/*
 * Static holder of a longitude and a latitude, both starting at 0 and exposed through getters.
 */
package com.belratix.android.data;

public class LocationCache {

    private static double longitude = 0D;//经度
    private static double latitude = 0D;//纬度


    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }
}
