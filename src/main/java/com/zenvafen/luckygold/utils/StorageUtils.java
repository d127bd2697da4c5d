/*
 * Picks the directory images are saved in and returns its absolute path.
 */
package com.zenvafen.luckygold.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用保存文件的目录
 */
public class StorageUtils {

    /** 保存图片的目录：应用在外部存储上的目录，没有外部存储时用内部目录 */
    public static String getImageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
