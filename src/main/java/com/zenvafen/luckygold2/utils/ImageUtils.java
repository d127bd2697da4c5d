/*
 * Static helpers that each start one system screen for a result, plus two readers for the Uri that
 * comes back. openAlbum and openCamera produce an image, and startCrop sends it to the crop
 * screen, which writes to a Uri the caller supplies. getImagePath and decodeBitmap then turn a Uri
 * into a file path or a bitmap. Each start method takes a requestCode that the calling activity
 * matches in onActivityResult.
 */
package com.zenvafen.luckygold2.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Picking, taking and cropping the avatar image (the system album, camera and crop screens).
 */
public class ImageUtils {

    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setType clears the data Uri given to the constructor, so the picker is chosen by MIME
        // type alone.
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openCamera(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app write the photo into output.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Crops source to an aspectX:aspectY image of outputX x outputY pixels, written to output.
     */
    public static void startCrop(Activity activity, Uri source, Uri output, int aspectX, int aspectY,
                                 int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // With return-data false, the result comes back only as the file at output, not as a
        // bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Passed as the enum constant's name, "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The file path of an image Uri: a file Uri's own path, or the path the media store keeps for
     * a content Uri.
     */
    public static String getImagePath(Context context, Uri uri) {
        // A file Uri needs no query, because its path is the file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks only for the DATA column. A null cursor or an empty result leaves path null, which
        // is then returned.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the result has no DATA
                // column.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    /**
     * The image at uri, or null when it cannot be read.
     */
    public static Bitmap decodeBitmap(Uri uri, Context context) {
        try {
            // openInputStream throws FileNotFoundException for a Uri it cannot open, and
            // decodeStream returns null for data it cannot decode, so both cases give null.
            InputStream in = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
