/*
 * Queries the media store for image paths through a CursorLoader run by the given LoaderManager.
 * It keeps the paths whose files still exist and passes them to the callback in an
 * ImageScanResult. Subclasses inherit this scan and add their own handling of the result.
 */
package com.zenvafen.luckygold.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.zenvafen.luckygold.model.ImageScanResult;

import java.io.File;

/**
 * 用 LoaderManager 查询媒体库里的图片（新的在前），跳过已不存在的文件，扫描完成后回调结果；查询不到时结果为 null
 */
public class ImageScanner {

    /**
     * The id is fixed, so a second startScan on the same LoaderManager reuses the existing loader.
     * Its new callbacks may then receive the last cursor again instead of a fresh query.
     */
    private static final int LOADER_ID = 1;

    public void startScan(final Context context, LoaderManager loaderManager, final ImageScanCallback callback) {
        loaderManager.initLoader(LOADER_ID, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                if (cursor == null) {
                    callback.onScanFinished(null);
                    return;
                }
                ImageScanResult result = new ImageScanResult();
                // Rewinds before reading, because a reused loader can hand back a cursor already
                // moved to its end.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    // The DATA column holds the image's file path.
                    File file = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    if (file.exists()) {
                        result.addImage(file);
                    }
                }
                callback.onScanFinished(result);
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }

    public interface ImageScanCallback {
        void onScanFinished(ImageScanResult result);
    }
}
