/*
 * Named analytics attribute: o() returns the name fixed at construction, and each subclass
 * supplies its JSON form through h().
 */
package com.dortara.hapticmedia.aws.analytics;

import org.json.JSONObject;

/** A named attribute reported with the analytics events. */
public abstract class a_2
{
  private final String name;

  protected a_2(String name)
  {
    this.name = name;
  }

  public String o()
  {
    return name;
  }

  public abstract JSONObject h();
}
