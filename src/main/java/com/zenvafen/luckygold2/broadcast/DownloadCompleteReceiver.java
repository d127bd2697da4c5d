/*
 * Reacts to the download manager's completion broadcast by resolving the finished download's URI
 * and posting a WebLinkEvent on the default EventBus. When a URI exists, it also opens that URI
 * with a viewer for APK files.
 */
package com.zenvafen.luckygold2.broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.zenvafen.luckygold2.event.WebLinkEvent;
import com.solrodex.utils.logger.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        LogUtils.i("onReceive. intent:{}", new Object[]{intent == null ? null : intent.toUri(0)});

        if (intent == null || !DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()))
            return;

        // A missing download id extra gives -1.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        LogUtils.i("downloadId: " + id);

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadFileUri = dm.getUriForDownloadedFile(id);

        LogUtils.i("UriForDownloadedFile: " + downloadFileUri);
        // The event is posted before the null check, so subscribers hear of every completion,
        // including ones that yield no URI.
        EventBus.getDefault().post(new WebLinkEvent());
        if (downloadFileUri != null) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            // Starting an activity from a receiver's context, which is not an activity, requires a
            // new task.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On these versions the content URI can be read only if the opened app is granted
                // access explicitly.
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent2.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            context.startActivity(intent2);
        }
    }
}
