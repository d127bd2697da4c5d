/*
 * Checks whether a path names an existing regular file, treating null or empty as absent, and
 * deletes a file by path.
 */
package com.valderen.sdk.util;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
