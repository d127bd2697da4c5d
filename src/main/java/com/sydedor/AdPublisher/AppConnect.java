/*
 * Keeps one connection object for the whole process. Every getInstance call that receives settings
 * either creates that object or overwrites its context and config, and both paths rewrite the SDK
 * preferences from them. ShowAdsOffers builds the offer URL and offers it to the task launcher
 * first. Only when the launcher declines does it open a dialog web view, whose callbacks close the
 * dialog or launch or download a task's app. close commits the preferences and drops the instance,
 * so getInstance(Context) returns null until settings are supplied again.
 */
package com.sydedor.AdPublisher;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.sydedor.AdPublisher.cache.AdTask;
import com.sydedor.AdPublisher.request.AdRequestHelper;
import com.sydedor.AdPublisher.request.RequestConstants;
import com.sydedor.AdPublisher.request.TaskActivityLauncher;
import com.sydedor.AdPublisher.utils.AdPreferences;
import com.sydedor.AdPublisher.utils.DeviceUtils;
import com.sydedor.AdPublisher.utils.PackageUtils;
import com.sydedor.AdPublisher.widget.AdWebView;

/**
 * Entry point of the ad publisher: keeps the developer's settings in the SDK's preferences, where
 * the banner, spot and offer requests read them, and shows the offer wall.
 */
public class AppConnect
{
  /**
   * Shared across the process; it is null before the first getInstance call that carries settings,
   * and again after close.
   */
  private static AppConnect instance;
  private Context context;
  private AppConfig config;

  private AppConnect(AppConfig paramAppConfig)
  {
    this.context = paramAppConfig.getCtx();
    this.config = paramAppConfig;
    // Runs in the constructor, so the first getInstance call already leaves the preferences
    // filled.
    saveConfig();
  }

  /** The connection made before, or null when the app has not connected. */
  public static AppConnect getInstance(Context paramContext)
  {
    // The context argument is not read; only the static field decides the result.
    return instance;
  }

  public static AppConnect getInstance(Context paramContext, String paramString1, String paramString2,
      String paramString3, String paramString4, String paramString5)
  {
    AppConfig localAppConfig = new AppConfig();
    localAppConfig.setCtx(paramContext);
    localAppConfig.setAppID(paramString1);
    localAppConfig.setSecretKey(paramString2);
    localAppConfig.setClientUserID(paramString3);
    localAppConfig.setPlaceID(paramString4);
    localAppConfig.setDevAppName(paramString5);
    return getInstance(localAppConfig);
  }

  public static AppConnect getInstance(AppConfig paramAppConfig)
  {
    // A later call reuses the same object, so the newest settings replace the old ones rather than
    // being ignored.
    if (instance == null)
    {
      instance = new AppConnect(paramAppConfig);
    }
    else
    {
      instance.context = paramAppConfig.getCtx();
      instance.config = paramAppConfig;
      instance.saveConfig();
    }
    return instance;
  }

  private void saveConfig()
  {
    AdPreferences localAdPreferences = AdPreferences.getInstance(this.context);
    // Null fields are stored as empty strings, so neither the preferences nor the query prefix
    // ever contain the text null.
    String str1 = nonNull(this.config.getAppID());
    String str2 = nonNull(this.config.getClientUserID());
    String str3 = nonNull(this.config.getPlaceID());
    // An empty or null display name falls back to the host app's label from the package manager.
    String str4 = TextUtils.isEmpty(this.config.getDevAppName()) ? PackageUtils.getAppLabel(this.context)
        : this.config.getDevAppName();
    localAdPreferences.putString(AdPreferences.PREF_DEV_APP_ID, str1);
    localAdPreferences.putString(AdPreferences.PREF_DEV_SECRET_KEY, nonNull(this.config.getSecretKey()));
    localAdPreferences.putString(AdPreferences.PREF_CLIENT_USER_ID, str2);
    localAdPreferences.putString(AdPreferences.PREF_PLACE_ID, str3);
    localAdPreferences.putString(AdPreferences.PREF_DEV_APP_NAME, str4);
    // Example: app ID a1, client user ID u7 and place ID p2 give
    // KEY_DEV_APP_ID=a1&KEY_DEV_CLIENT_USER_ID=u7&KEY_DEV_PLACE_ID=p2&, with each key spelled as
    // its AdTask constant. The trailing ampersand lets more parameters be appended directly.
    localAdPreferences.putString(AdPreferences.PREF_QUERY_PREFIX, AdTask.KEY_DEV_APP_ID + "=" + str1 + "&"
        + AdTask.KEY_DEV_CLIENT_USER_ID + "=" + str2 + "&" + AdTask.KEY_DEV_PLACE_ID + "=" + str3 + "&");
    // A single commit after all the puts writes the settings together.
    localAdPreferences.commit();
  }

  private static String nonNull(String paramString)
  {
    return paramString == null ? "" : paramString;
  }

  /**
   * Shows the offer wall: through the task app when it is installed, else in a dialog holding the
   * offer page.
   */
  public void ShowAdsOffers()
  {
    // The same URL goes to the task app and, if that declines, to the web view below.
    String str = RequestConstants.getPrimaryServerUrl()
        + DeviceUtils.scramble(AdRequestHelper.buildQueryString(this.context));
    // A true result means the task app took the URL, so no dialog is built.
    if (TaskActivityLauncher.getInstance(this.context).launchTaskActivity(str))
      return;
    final Dialog localDialog = new Dialog(this.context);
    // Must come before setContentView, because a Dialog's window features are fixed once its
    // content is set.
    localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    AdWebView localAdWebView = new AdWebView(this.context);
    localAdWebView.setWebViewListener(new AdWebView.WebViewListener()
    {
      public void onLoadingChanged(boolean paramBoolean, String paramString) {}

      public void onProgress(int paramInt) {}

      public void onError(int paramInt, String paramString1, String paramString2)
      {
        // a wall page that fails leaves nothing to show: close the dialog and say why
        localDialog.dismiss();
        Toast.makeText(AppConnect.this.context, "积分墙加载失败：" + paramString1, Toast.LENGTH_SHORT).show();
      }

      public void onUrlResolved(String paramString1, String paramString2)
      {
        // Looks the task up from the second resolved value; a null task means no valid task, and
        // the resolved URL is ignored.
        AdTask localAdTask = AdRequestHelper.getValidTask(AppConnect.this.context, paramString2);
        // An installed app is only launched; otherwise a download starts with the task's URL,
        // package and name, and no listener is passed.
        if ((localAdTask != null) && (!PackageUtils.launchApp(AppConnect.this.context, localAdTask.getPackageName())))
          AdRequestHelper.startAdRequest(AppConnect.this.context, localAdTask.getDownloadUrl(),
              localAdTask.getPackageName(), localAdTask.getAppName(), null, null);
      }

      public void onBackKeyPressed()
      {
        localDialog.dismiss();
      }

      public void onPageStarted2() {}

      // The return URL, like the back key, closes the dialog without any result.
      public void onReturnUrl()
      {
        localDialog.dismiss();
      }
    });
    localDialog.setContentView(localAdWebView);
    localAdWebView.loadUrl(str);
    localDialog.show();
  }

  public void close()
  {
    // Commits any pending preference edits before the instance is dropped; after this,
    // getInstance(Context) returns null.
    AdPreferences.getInstance(this.context).commit();
    instance = null;
  }
}
