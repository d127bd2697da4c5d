/*
 * Keeps the player's state, the hapt file URL, its streaming flag and the playback position, all
 * under the object's lock. A move made with a(State) succeeds unless it needs a URL that is not
 * set, or, when the target is playing, the policy manager forbids haptics. Moving back to not
 * initialized clears both the URL and the position.
 */
package com.dortara.hapticmedia;

import android.content.Context;
import android.os.Handler;

import com.dortara.hapticmedia.SyncPlayer.State;

/**
 * The player's state and position. Moves between states on request; a move the policy forbids
 * (playing while haptics are not allowed) fails.
 */
final class c_2
{
  private final Handler handler;
  private final Context context;
  private final com.dortara.hapticmedia.e.c eventHub;
  private final com.dortara.hapticmedia.aws.pm.d policyManager;
  private State state = State.NOT_INITIALIZED;
  private String url;
  private boolean streaming;
  private long position;

  c_2(Handler handler, Context context, com.dortara.hapticmedia.e.c eventHub,
      com.dortara.hapticmedia.aws.pm.d policyManager)
  {
    this.handler = handler;
    this.context = context;
    this.eventHub = eventHub;
    this.policyManager = policyManager;
  }

  synchronized State getState()
  {
    return state;
  }

  /** Moves to the state: 0 on success, -1 when not allowed. */
  synchronized int a(State target)
  {
    // Example: with no URL set, both a(State.INITIALIZED) and a(State.PLAYING) return -1 and leave
    // the state unchanged; a null policy manager never blocks playing.
    if (target == State.INITIALIZED && url == null)
      return -1;
    if (target == State.PLAYING && (url == null || (policyManager != null && !policyManager.isAllowed())))
      return -1;
    if (target == State.NOT_INITIALIZED)
    {
      url = null;
      position = 0;
    }
    state = target;
    return 0;
  }

  /** The hapt file to play, and whether it is streamed. */
  synchronized void a(String url, boolean streaming)
  {
    this.url = url;
    this.streaming = streaming;
  }

  /** The media time in ms the haptics follow. */
  synchronized void a(long elapsed)
  {
    position = elapsed;
  }

  /** Seeks to a time in ms. */
  synchronized int a(int time)
  {
    // A negative time is rejected with -1 and leaves the position as it was.
    if (time < 0)
      return -1;
    position = time;
    return 0;
  }

  /** Resumes at the current position. */
  synchronized void c()
  {
  }
}
