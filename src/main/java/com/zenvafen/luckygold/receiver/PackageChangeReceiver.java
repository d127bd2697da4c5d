/*
 * Handles package-added broadcasts: if the new package matches a stored download record, the
 * record is set to status 2, saved, posted on the event bus and handed to LoginUtils.openApp.
 * Packages with no record are ignored.
 */
package com.zenvafen.luckygold.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvafen.luckygold.database.DownloadDbService;
import com.zenvafen.luckygold.database.DownloadModel;
import com.zenvafen.luckygold.utils.LoginUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by the main screens for installs and removals. An app that was downloaded for a task
 * is marked installed and opened as soon as it is installed, so the task's trial starts from here.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only additions that carry a data URI are handled; any other action reaching this
        // receiver falls through.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
            // The data URI has the form package:name, so its scheme-specific part is the bare
            // package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            DownloadModel model = DownloadDbService.getInstance(context).queryByPackageName(packageName);
            if (model != null) {
                // 2：已安装，任务界面据此显示“打开”
                model.setDownload_status(2);
                // The record is stored before the event is posted, so the database already holds
                // status 2 when subscribers receive the model.
                DownloadDbService.getInstance(context).saveOrUpdate(model);
                EventBus.getDefault().post(model);
                LoginUtils.openApp(context, packageName);
            }
        }
    }
}
