/*
 * Holds the last policy text from the server and answers whether haptics may play. Playback is
 * allowed until dispose() is called, unless the stored policy contains a disabled-true marker;
 * with no policy received yet, playback is allowed.
 */
package com.dortara.hapticmedia.aws.pm;

import android.content.Context;

import com.dortara.hapticmedia.content.EndpointWarp;

/** The playback policy: whether haptics may play, as the server last said. */
public class d
{
  private g source;
  private String version;
  private String policy;
  private boolean disposed = false;

  public void a(Context context, g source, String version)
  {
    // Setup needs the native library; without it, a() fails with UnsatisfiedLinkError before
    // storing anything.
    if (!EndpointWarp.al())
      throw new UnsatisfiedLinkError("ImmEndpointWarp");
    this.source = source;
    this.version = version;
  }

  /** Takes the policy the server sent. */
  public synchronized void b(String policy)
  {
    this.policy = policy;
  }

  public synchronized boolean isAllowed()
  {
    return !disposed && (policy == null || !policy.contains("\"disabled\":true"));
  }

  public synchronized void dispose()
  {
    disposed = true;
    policy = null;
  }
}
