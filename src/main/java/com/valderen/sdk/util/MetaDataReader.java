/*
 * Reads one meta-data entry from the app's own manifest and returns it as a string, or null when
 * it cannot be found.
 */
package com.valderen.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取清单里的 meta-data
 */
public class MetaDataReader {

    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // The value can be of any type and goes through String.valueOf, so an integer entry 5
            // comes back as "5".
            if (info.metaData != null && info.metaData.get(name) != null) {
                return String.valueOf(info.metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Reached when the key is absent, the package has no meta-data bundle, or the package
        // lookup fails.
        return null;
    }
}
