/*
 * Connects the host to the install SDK through shared static fields. The constructor sets
 * AppConfig.appKey and registers a LocalAppContrast receiver for package add and remove
 * broadcasts. install records the promoted app in AppConfig.currentApp before asking AppInstaller
 * to install its file, so the app is already known when its package add arrives.
 */
package com.zenvafen.luckygold.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.sellevo.dr.h.AppConfig;
import com.sellevo.dr.pkg.AppInstaller;
import com.sellevo.dr.pkg.LocalAppContrast;

import java.io.File;

/**
 * Library example of the install SDK com.sellevo: a host that sets its app key, lets the SDK watch package changes
 * ({@link LocalAppContrast}: the first starts the SDK, later ones sync the installed apps) and installs a promoted
 * app's package through {@link AppInstaller}. The SDK's listeners only log: what it did shows on its server.
 */
public class SellevoExample {

    static final String APP_KEY = "sellevo-example";

    private final Context context;

    public SellevoExample(Context context) {
        this.context = context;
        AppConfig.appKey = APP_KEY;
        IntentFilter changes = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        changes.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        changes.addDataScheme("package");
        context.registerReceiver(new LocalAppContrast(), changes);
    }

    /** Installs the promoted app from its package file; once added, the SDK opens it and reports it. */
    public void install(File apk, String packageName, String appName) {
        AppConfig.App app = new AppConfig.App();
        app.packageName = packageName;
        app.appName = appName;
        // Set before installApk, so the promoted app is in place before any add can be broadcast.
        AppConfig.currentApp = app;
        AppInstaller.getInstance(context).installApk(Uri.fromFile(apk), packageName);
    }
}
