/*
 * Forwards package install and removal broadcasts to one registered listener, passing the affected
 * package name taken from the intent's data URI. setListener must be called before any such
 * broadcast arrives, because onReceive calls the listener directly.
 */
package com.zenvafen.luckygold2.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppBroadcast extends BroadcastReceiver {
    
    public interface PackageListener{
        void onPackageRemoved(String packageName);
        
        void onPackageAdded(String packageName);
    }

    PackageListener l;

    public void setListener(PackageListener l) {
        this.l = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The package name, without the data URI's "package:" scheme.
        String packageStr = intent.getData().getSchemeSpecificPart();
        //如果是安装
        if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            // The two action checks are independent, and an intent matching neither action is
            // ignored.
            l.onPackageAdded(packageStr);
        }
        //如果是删除
        if(intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            l.onPackageRemoved(packageStr);
        }
    }
}
