/*
 * Tries to load the native library once and caches the outcome, so later al() calls return the
 * same answer without trying again.
 */
package com.dortara.hapticmedia.content;

/** The native haptics library (libImmEndpointWarp.so). */
public final class EndpointWarp
{
  private static Boolean loaded;

  /** Whether the native library could be loaded. */
  public static synchronized boolean al()
  {
    if (loaded == null)
    {
      try
      {
        System.loadLibrary("ImmEndpointWarp");
        loaded = Boolean.TRUE;
      } catch (UnsatisfiedLinkError e)
      {
        loaded = Boolean.FALSE;
      }
    }
    return loaded;
  }
}
