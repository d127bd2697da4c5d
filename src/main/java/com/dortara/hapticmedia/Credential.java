/*
 * Immutable holder of the sign-in user name, password and server DNS, set once in the constructor
 * and read back through getters; nothing here validates them.
 */
package com.dortara.hapticmedia;

/** The account the player signs in with, and the server to use ({@link SyncPlayer#DEFAULT_DNS} for the default). */
public final class Credential
{
  private final String userName;
  private final String password;
  private final String dns;

  public Credential(String userName, String password, String dns)
  {
    this.userName = userName;
    this.password = password;
    this.dns = dns;
  }

  public String getUserName()
  {
    return userName;
  }

  public String getPassword()
  {
    return password;
  }

  public String getDNS()
  {
    return dns;
  }
}
