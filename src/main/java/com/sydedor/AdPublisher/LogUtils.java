/*
 * Logs at debug level; a null message is written as the text null.
 */
package com.sydedor.AdPublisher;

import android.util.Log;

public class LogUtils
{
  public static void log(String paramString1, String paramString2)
  {
    Log.d(paramString1, String.valueOf(paramString2));
  }
}
