/*
 * Carries the context and the five identifying strings that a host app hands to AppConnect, with
 * getters and setters that check nothing. AppConnect copies the strings into preferences only when
 * getInstance runs, so a field set later changes nothing stored until getInstance is called again.
 */
package com.sydedor.AdPublisher;

import android.content.Context;

/** The developer's settings for connecting to the ad publisher. */
public class AppConfig
{
  private Context ctx;
  private String appID;
  private String secretKey;
  private String clientUserID;
  private String placeID;
  /**
   * May be left empty; AppConnect then stores the app's own label instead.
   */
  private String devAppName;

  public Context getCtx()
  {
    return this.ctx;
  }

  public void setCtx(Context paramContext)
  {
    this.ctx = paramContext;
  }

  public String getAppID()
  {
    return this.appID;
  }

  public void setAppID(String paramString)
  {
    this.appID = paramString;
  }

  public String getSecretKey()
  {
    return this.secretKey;
  }

  public void setSecretKey(String paramString)
  {
    this.secretKey = paramString;
  }

  public String getClientUserID()
  {
    return this.clientUserID;
  }

  public void setClientUserID(String paramString)
  {
    this.clientUserID = paramString;
  }

  public String getPlaceID()
  {
    return this.placeID;
  }

  public void setPlaceID(String paramString)
  {
    this.placeID = paramString;
  }

  public String getDevAppName()
  {
    return this.devAppName;
  }

  public void setDevAppName(String paramString)
  {
    this.devAppName = paramString;
  }
}
