package me.shaohui.shareutil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.shaohui.shareutil.share.ShareListener;

/**
 * Stand-in for ShareUtil (not served by any registry; the platforms' own SDKs are not rebuilt):
 * hands the content to the platform's installed app with a plain ACTION_SEND and reports success,
 * or reports a failure when the app is missing or the content cannot be handed over. Platforms
 * 1 (QQ friends) and 2 (QZone) both go to the QQ app; others are not supported here.
 */
public class ShareUtil {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static void shareMedia(Context context, int platform, String title, String summary, String targetUrl,
                                  String thumb, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + summary + "\n" + targetUrl);
        send(context, platform, intent, listener);
    }

    /** Shares a local image file, or the address of a remote one as text. */
    public static void shareImage(Context context, int platform, String urlOrPath, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = urlOrPath == null ? null : new File(urlOrPath);
        if (file != null && file.isFile()) {
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        } else {
            intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, urlOrPath);
        }
        send(context, platform, intent, listener);
    }

    /** Saves the image as a file in the app's cache and shares that file. */
    public static void shareImage(Context context, int platform, Bitmap bitmap, ShareListener listener) {
        File file = new File(context.getCacheDir(), "share_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("no image to share");
            }
        } catch (IOException e) {
            listener.shareFailure(new Exception("the image could not be saved for sharing", e));
            return;
        }
        shareImage(context, platform, file.getPath(), listener);
    }

    private static void send(Context context, int platform, Intent intent, ShareListener listener) {
        if (platform != 1 && platform != 2) {
            listener.shareFailure(new Exception("unsupported share platform " + platform));
            return;
        }
        if (!isInstalled(context, QQ_PACKAGE)) {
            listener.shareFailure(new Exception("QQ is not installed"));
            return;
        }
        try {
            context.startActivity(intent.setPackage(QQ_PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            listener.shareFailure(e);
            return;
        }
        // Success is reported as soon as QQ's activity starts, and shareCancel is never called.
        // ShareUtil itself reports what the platform SDK returns, and it also shares to Weibo and
        // WeChat.
        listener.shareSuccess();
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
