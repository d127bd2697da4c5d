/*
 * Starts an external activity found by ACTION, passing saved developer credentials and a task URL
 * as intent extras. A single instance holds the application context. isAppInstalled checks that
 * some activity handles ACTION before launchTaskActivity builds and sends the intent.
 */
package com.sydedor.AdPublisher.request;

import android.content.Context;
import android.content.Intent;

import com.sydedor.AdPublisher.StringDecoder;
import com.sydedor.AdPublisher.utils.AdPreferences;
import com.sydedor.AdPublisher.utils.PackageUtils;

public class TaskActivityLauncher
{
  /**
   * All action and extra names are decoded once when the class loads; a receiving activity must
   * read the extras under these same names.
   */
  public static final String ACTION = StringDecoder.decodeToString("");
  public static final String EXTRA_CLIENT_USER_ID = StringDecoder.decodeToString("");
  public static final String EXTRA_DEV_APP_ID = StringDecoder.decodeToString("");
  public static final String EXTRA_DEV_APP_NAME = StringDecoder.decodeToString("");
  public static final String EXTRA_DEV_SECRET_KEY = StringDecoder.decodeToString("");
  public static final String EXTRA_PLACE_ID = StringDecoder.decodeToString("");
  public static final String EXTRA_TASK_URL = StringDecoder.decodeToString("");
  public static final String TAG = TaskActivityLauncher.class.getSimpleName();
  private static TaskActivityLauncher instance;
  private Context appContext;

  private TaskActivityLauncher(Context paramContext)
  {
    this.appContext = paramContext.getApplicationContext();
  }

  public static TaskActivityLauncher getInstance(Context paramContext)
  {
    // Created on first use; the context passed to later calls is ignored.
    if (instance == null)
      instance = new TaskActivityLauncher(paramContext);
    return instance;
  }

  public boolean isAppInstalled()
  {
    // PackageUtils decides whether any installed activity handles ACTION.
    return PackageUtils.hasActivityForAction(this.appContext, ACTION);
  }

  public boolean launchTaskActivity(String paramString)
  {
    // Returning false when nothing handles the action avoids calling startActivity with an intent
    // no activity can take.
    if (!isAppInstalled())
      return false;
    String str1 = AdPreferences.getInstance(this.appContext).getString(AdPreferences.PREF_DEV_APP_ID, "");
    String str2 = AdPreferences.getInstance(this.appContext).getString(AdPreferences.PREF_DEV_SECRET_KEY, "");
    // If no developer app name was saved, the host app's label is sent instead.
    String str3 = AdPreferences.getInstance(this.appContext).getString(AdPreferences.PREF_DEV_APP_NAME, PackageUtils.getAppLabel(this.appContext));
    String str4 = AdPreferences.getInstance(this.appContext).getString(AdPreferences.PREF_CLIENT_USER_ID, "");
    String str5 = AdPreferences.getInstance(this.appContext).getString(AdPreferences.PREF_PLACE_ID, "");
    Intent localIntent = new Intent(ACTION);
    // This is FLAG_ACTIVITY_NEW_TASK, needed because the intent starts from the application
    // context rather than an Activity.
    localIntent.addFlags(268435456);
    localIntent.putExtra(EXTRA_DEV_APP_ID, str1);
    localIntent.putExtra(EXTRA_DEV_SECRET_KEY, str2);
    localIntent.putExtra(EXTRA_DEV_APP_NAME, str3);
    localIntent.putExtra(EXTRA_CLIENT_USER_ID, str4);
    localIntent.putExtra(EXTRA_PLACE_ID, str5);
    // The task URL from the caller is passed unchanged.
    localIntent.putExtra(EXTRA_TASK_URL, paramString);
    this.appContext.startActivity(localIntent);
    return true;
  }
}
