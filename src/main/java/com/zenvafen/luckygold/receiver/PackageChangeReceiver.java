package com.zenvafen.luckygold.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvafen.luckygold.database.DownloadDbService;
import com.zenvafen.luckygold.utils.LoginUtils;

/**
 * Registered by the main screens for installs and removals. An app that was downloaded for a task
 * is opened as soon as it is installed, so the task's trial starts from here.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
            String packageName = intent.getData().getSchemeSpecificPart();
            if (DownloadDbService.getInstance(context).queryByPackageName(packageName) != null) {
                LoginUtils.openApp(context, packageName);
            }
        }
    }
}
