/*
 * Checked exception that the sink's constructor throws when the account or its user is missing.
 */
package com.dortara.hapticmedia.aws.analytics;

/** The analytics sink lacks its account. */
public class k extends Exception
{
  public k(String msg)
  {
    super(msg);
  }
}
