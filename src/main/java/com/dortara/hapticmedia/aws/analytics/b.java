/*
 * Serializes one name/value pair as a new JSON object on each p() call; if a put fails, the
 * exception is swallowed and whatever was filled so far is returned.
 */
package com.dortara.hapticmedia.aws.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/** One attribute value: {"name": .., "value": ..}. */
public class b
{
  private final String name;
  private final String value;

  public b(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  public JSONObject p()
  {
    JSONObject jo = new JSONObject();
    try
    {
      jo.put("name", name);
      jo.put("value", value);
    } catch (JSONException ignored)
    {}
    return jo;
  }
}
