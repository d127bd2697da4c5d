package com.sellevo.dr.pkg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sellevo.dr.g.InstallReporter;
import com.sellevo.dr.h.AppConfig;
import com.sellevo.dr.j.CommonUtils;

/**
 * 安装成功之后的广播接收器
 */
public class AppInstaller$InstalledBroadcastReceiver extends BroadcastReceiver {

    private String packageName;

    private String appName;

    private String getAppName() {
        return appName;
    }

    private void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private AppInstaller installer;

    public AppInstaller$InstalledBroadcastReceiver(AppInstaller installer){
        super();
        this.installer = installer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The data string has the form "package:<name>". Stripping the prefix leaves the bare
            // package name.
            String pkgName = intent.getDataString();
            pkgName = pkgName.replace("package:", "");
            if (packageName != null && !pkgName.equals(packageName)) {
                return;
            }
            Intent i = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            // Launches the newly added package. If it has no launch intent, i is null and the
            // exception is caught below.
            context.startActivity(i);
            // The current-app handler runs only when the installed package is the one recorded in
            // AppConfig.currentApp.
            if (!CommonUtils.isEmpty((Object)AppConfig.currentApp.packageName)) {
                if(pkgName.equals(AppConfig.currentApp.packageName))	{
                    CommonUtils.handleInstalled(context, AppConfig.currentApp);
                }
            }
            // One-shot: the receiver removes itself after it sees the package set through
            // setPackageName.
            this.installer.unregisterReceiver();
            // This reports the name set through setPackageName, not the name taken from the
            // broadcast.
            InstallReporter.reportInstalled(context, packageName, new LaunchListener());
        } catch (Exception t) {
            Log.e("Receiver","Exception:" + t.getMessage());
        }
    }
}
