/*
 * Two unrelated helpers: an MD5 hex digest of a string, and a check through the package manager
 * for an installed package.
 */
package com.sydedor.AdPublisher;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class SignUtil
{
  /** Lower-case hex MD5 of the UTF-8 bytes of the text. */
  public static String sign(String paramString)
  {
    try
    {
      byte[] arrayOfByte = MessageDigest.getInstance("MD5").digest(paramString.getBytes("UTF-8"));
      StringBuilder localStringBuilder = new StringBuilder();
      for (byte b : arrayOfByte)
        localStringBuilder.append(String.format("%02x", b & 0xFF));
      return localStringBuilder.toString();
    }
    catch (Exception localException)
    {
      // Any failure, including a null input, gives the empty string rather than an exception.
      return "";
    }
  }

  public static boolean isInstalled(Context paramContext, String paramString)
  {
    try
    {
      paramContext.getPackageManager().getPackageInfo(paramString, 0);
      return true;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      // A missing package is the only exception caught here.
      return false;
    }
  }
}
