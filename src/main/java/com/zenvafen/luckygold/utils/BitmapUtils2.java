/*
 * Saves a bitmap as PNG to a path. Marker files in the app's private files directory record that
 * something was done, since their existence alone is the record.
 */
package com.zenvafen.luckygold.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片保存到文件，以及用应用目录下的标记文件记住做过的事
 */
public class BitmapUtils2 {

    public static File getDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // Creates any missing parent directories first. A failure to open the file surfaces as an
        // IOException, and the method returns false.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.log(e);
            return false;
        }
    }

    /**
     * Pairs with setFlag: the flag is a file name inside getFilesDir.
     */
    public static boolean exists(Context context, String flag) {
        return new File(context.getFilesDir(), flag).exists();
    }

    public static void setFlag(Context context, String flag) {
        try {
            // createNewFile does nothing if the file already exists, so setting a flag twice is
            // harmless.
            new File(context.getFilesDir(), flag).createNewFile();
        } catch (IOException e) {
            LogUtils.log(e);
        }
    }
}
