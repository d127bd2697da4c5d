/*
 * Turns player events and attributes into JSON records appended to the analytics sink; with a null
 * sink, every call does nothing.
 */
package com.dortara.hapticmedia.e;

import com.dortara.hapticmedia.aws.analytics.a_2;
import com.dortara.hapticmedia.aws.analytics.i;

import org.json.JSONObject;

/** Player events and attributes, recorded in the analytics sink when there is one. */
public class c
{
  private final i sink;

  public c(i sink)
  {
    this.sink = sink;
  }

  /** The recorder of attributes. */
  public c aS()
  {
    return this;
  }

  public void a(a_2 attribute)
  {
    if (sink != null)
      sink.a(attribute.h());
  }

  private void event(String name)
  {
    if (sink == null)
      return;
    try
    {
      // Each event record holds the event name and the wall-clock time in ms; JSON errors are
      // swallowed, so an event call never throws from here.
      sink.a(new JSONObject().put("event", name).put("time", System.currentTimeMillis()));
    } catch (Exception ignored)
    {}
  }

  /** Muted. */
  public void aU()
  {
    event("mute");
  }

  /** Unmuted. */
  public void aV()
  {
    event("unmute");
  }
}
