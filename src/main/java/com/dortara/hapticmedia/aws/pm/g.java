/*
 * Immutable pairing of the account and the SDK name, built only through the static a(); the
 * context passed to a() is not kept.
 */
package com.dortara.hapticmedia.aws.pm;

import android.content.Context;

import com.dortara.hapticmedia.a.c;

/** Where the policy comes from: the account and the SDK name. */
public class g
{
  public final c account;
  public final String sdkName;

  private g(c account, String sdkName)
  {
    this.account = account;
    this.sdkName = sdkName;
  }

  public static g a(Context context, c account, String sdkName)
  {
    return new g(account, sdkName);
  }
}
