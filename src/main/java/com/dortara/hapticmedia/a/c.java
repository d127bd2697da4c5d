/*
 * Immutable pair of user and password, with public final fields set only by the constructor.
 */
package com.dortara.hapticmedia.a;

/** The account, as the endpoints sign their requests with it. */
public final class c
{
  public final String user;
  public final String password;

  public c(String user, String password)
  {
    this.user = user;
    this.password = password;
  }
}
