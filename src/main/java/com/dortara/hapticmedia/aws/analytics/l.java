/*
 * Checked exception that the sink's constructor throws when the context is null.
 */
package com.dortara.hapticmedia.aws.analytics;

/** The analytics sink lacks its context. */
public class l extends Exception
{
  public l(String msg)
  {
    super(msg);
  }
}
