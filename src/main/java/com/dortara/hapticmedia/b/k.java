/*
 * Performs one blocking HTTP round trip on each b() call. It POSTs the drained analytics records
 * to the server's policy path for the account's user, and passes a 200 response body to the policy
 * manager. Both collaborators are optional and are attached through the a() overloads before b()
 * runs. Any exception is dropped, so the previously stored policy stays in place.
 */
package com.dortara.hapticmedia.b;

import android.content.Context;

import com.dortara.hapticmedia.SyncPlayer;
import com.dortara.hapticmedia.a.c;
import com.dortara.hapticmedia.aws.analytics.i;
import com.dortara.hapticmedia.aws.pm.d;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The endpoint the player pulls its policy from and sends its analytics to. The server is the
 * credential's DNS, or for {@link SyncPlayer#DEFAULT_DNS} the system property sdk.hapticmediaUrl.
 */
public class k
{
  private final c account;
  private final String server;
  private d policyManager;
  private i analyticSink;

  public k(Context context, c account, String dns)
  {
    this.account = account;
    // A null DNS or the default marker switches to the system property, which falls back to an
    // empty string; the URL built in b() is then relative, new URL throws, and the catch ends the
    // exchange.
    this.server = dns == null || SyncPlayer.DEFAULT_DNS.equals(dns) ? System.getProperty("sdk.hapticmediaUrl", "") : dns;
  }

  public void a(d policyManager)
  {
    this.policyManager = policyManager;
  }

  public void a(i analyticSink)
  {
    this.analyticSink = analyticSink;
  }

  /** One exchange: sends the collected analytics and takes the policy from the answer. */
  public void b()
  {
    HttpURLConnection conn = null;
    try
    {
      conn = (HttpURLConnection) new URL(server + "/policy?user=" + account.user).openConnection();
      conn.setConnectTimeout(10000);
      conn.setReadTimeout(10000);
      conn.setRequestMethod("POST");
      conn.setDoOutput(true);
      OutputStream out = conn.getOutputStream();
      out.write((analyticSink == null ? "[]" : analyticSink.b().toString()).getBytes("UTF-8"));
      out.close();
      // A non-200 status ends the exchange without touching the policy, and the finally block
      // still disconnects.
      if (conn.getResponseCode() != 200)
        return;
      InputStream in = conn.getInputStream();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      while ((n = in.read(buf)) != -1)
        bytes.write(buf, 0, n);
      in.close();
      if (policyManager != null)
        policyManager.b(bytes.toString("UTF-8"));
    } catch (Exception ignored)
    {
    } finally
    {
      if (conn != null)
        conn.disconnect();
    }
  }
}
