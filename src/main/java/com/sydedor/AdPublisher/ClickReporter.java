/*
 * Handles two steps of reporting an ad click. sendClick makes a blocking request to the click
 * address and returns its status. report takes such a status, opens the address in an outside
 * activity and then notifies the request's handler. sendClick does network I/O, so it must run off
 * the main thread. The NEW_TASK flag in report lets it start the activity from a context that is
 * not an activity.
 */
package com.sydedor.AdPublisher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.net.HttpURLConnection;
import java.net.URL;

public class ClickReporter
{
  private static final String TAG = ClickReporter.class.getSimpleName();
  private Context context;

  public ClickReporter(Context paramContext)
  {
    this.context = paramContext.getApplicationContext();
  }

  /** Sends the click to the address; returns the HTTP status, or -1 when nothing answers. */
  public static long sendClick(Context paramContext, String paramString)
  {
    HttpURLConnection localHttpURLConnection = null;
    try
    {
      localHttpURLConnection = (HttpURLConnection) new URL(paramString).openConnection();
      localHttpURLConnection.setConnectTimeout(15000);
      localHttpURLConnection.setReadTimeout(15000);
      // Redirects are not followed, so a 3xx answer comes back as its own status rather than the
      // target's.
      localHttpURLConnection.setInstanceFollowRedirects(false);
      return localHttpURLConnection.getResponseCode();
    }
    catch (Exception localException)
    {
      LogUtils.log(TAG, localException.toString());
      return -1L;
    }
    finally
    {
      if (localHttpURLConnection != null)
        localHttpURLConnection.disconnect();
    }
  }

  /**
   * On an answered click (2xx or 3xx) opens the clicked address so the system downloads the app,
   * and tells the request's handler (message 0, the package name); any other status throws.
   */
  public void report(Context paramContext, ReportRequest paramReportRequest, String paramString1,
      String paramString2, Integer paramInteger, String paramString3)
  {
    // A null status becomes -1 and fails the range check below; for example, 302 passes while 404
    // and -1 throw.
    int i = paramInteger == null ? -1 : paramInteger.intValue();
    if (i < 200 || i >= 400)
      throw new IllegalStateException("click not answered: " + i);
    Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(paramString1));
    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    paramContext.startActivity(localIntent);
    Handler localHandler = paramReportRequest == null ? null : paramReportRequest.getCallbackHandler();
    // The handler receives message what 0 with the package name as obj, and only after the
    // activity has started.
    if (localHandler != null)
      localHandler.sendMessage(localHandler.obtainMessage(0, paramString3));
  }
}
