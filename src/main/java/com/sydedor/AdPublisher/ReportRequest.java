/*
 * Holds a reported click's fixed details, plus a settable handler that ClickReporter.report
 * notifies once the clicked address has been opened.
 */
package com.sydedor.AdPublisher;

import android.content.Context;
import android.os.Handler;

/** One ad click being reported: the clicked address, the ad's package and its title. */
public class ReportRequest
{
  private Context context;
  private String url;
  private String packageName;
  private String title;
  /**
   * Optional; when it is null, report skips the notification.
   */
  private Handler callbackHandler;

  public ReportRequest(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    this.context = paramContext;
    this.url = paramString1;
    this.packageName = paramString2;
    this.title = paramString3;
  }

  /**
   * Must be set before report is called, because report reads the handler only at its end.
   */
  public void setCallbackHandler(Handler paramHandler)
  {
    this.callbackHandler = paramHandler;
  }

  public Handler getCallbackHandler()
  {
    return this.callbackHandler;
  }

  public String getUrl()
  {
    return this.url;
  }

  public String getPackageName()
  {
    return this.packageName;
  }

  public String getTitle()
  {
    return this.title;
  }
}
