/*
 * Provides one blocking HTTP call that opens a connection, may write a body, and reads the whole
 * answer as UTF-8 text. Each call uses its own connection and closes it in finally. The class
 * therefore holds no state, and one instance can be reused.
 */
package com.sydedor.AdPublisher;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlFetcher
{
  private static final int TIMEOUT = 15000;

  /**
   * Fetches the text at the address: a GET, or a POST of the given body when it is not empty.
   * Returns null when the address cannot be reached or does not answer 200.
   */
  public String fetch(String paramString1, String paramString2)
  {
    HttpURLConnection localHttpURLConnection = null;
    try
    {
      localHttpURLConnection = (HttpURLConnection) new URL(paramString1).openConnection();
      localHttpURLConnection.setConnectTimeout(TIMEOUT);
      localHttpURLConnection.setReadTimeout(TIMEOUT);
      // An empty or null body keeps the default GET; a non-empty body switches to POST and is
      // written before the response code is read.
      if (!TextUtils.isEmpty(paramString2))
      {
        localHttpURLConnection.setRequestMethod("POST");
        localHttpURLConnection.setDoOutput(true);
        OutputStream localOutputStream = localHttpURLConnection.getOutputStream();
        localOutputStream.write(paramString2.getBytes("UTF-8"));
        localOutputStream.close();
      }
      // Any status but 200, including other 2xx codes, returns null, just as a network failure
      // does.
      if (localHttpURLConnection.getResponseCode() != 200)
        return null;
      InputStream localInputStream = localHttpURLConnection.getInputStream();
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      byte[] arrayOfByte = new byte[4096];
      int i;
      while ((i = localInputStream.read(arrayOfByte)) != -1)
        localByteArrayOutputStream.write(arrayOfByte, 0, i);
      localInputStream.close();
      // Bytes are gathered before decoding, so a multi-byte UTF-8 character split across two
      // 4096-byte reads stays whole.
      return localByteArrayOutputStream.toString("UTF-8");
    }
    catch (Exception localException)
    {
      return null;
    }
    finally
    {
      if (localHttpURLConnection != null)
        localHttpURLConnection.disconnect();
    }
  }
}
