/*
 * Synchronized buffer of analytics JSON records for one app: a() appends a record, and b() copies
 * everything collected so far into a new array and then empties the buffer, so each record is
 * handed out only once. The constructor rejects a null context with l, and a missing account or
 * user with k, before any field is set.
 */
package com.dortara.hapticmedia.aws.analytics;

import android.content.Context;

import com.dortara.hapticmedia.a.c;

import org.json.JSONArray;
import org.json.JSONObject;

/** Collects the analytics records of one app until they are pulled. */
public class i
{
  private final String appName;
  private final c account;
  private final String dns;
  private final JSONArray records = new JSONArray();

  public i(Context context, String appName, c account, String dns) throws l, k
  {
    if (context == null)
      throw new l("no context");
    if (account == null || account.user == null)
      throw new k("no account");
    this.appName = appName;
    this.account = account;
    this.dns = dns;
  }

  public synchronized void a(JSONObject record)
  {
    records.put(record);
  }

  /** The records so far, removed from the sink. */
  public synchronized JSONArray b()
  {
    JSONArray out = new JSONArray();
    for (int n = 0; n < records.length(); n++)
      out.put(records.opt(n));
    while (records.length() > 0)
      records.remove(0);
    return out;
  }
}
