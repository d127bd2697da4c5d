/*
 * Runnable that performs one blocking endpoint exchange, so the exchange can run on a thread other
 * than the caller's.
 */
package com.dortara.hapticmedia;

import com.dortara.hapticmedia.b.k;

/** Pulls the policy once, off the caller's thread. */
final class d_2 implements Runnable
{
  private final SyncPlayer player;
  private final k endpoint;

  d_2(SyncPlayer player, k endpoint)
  {
    this.player = player;
    this.endpoint = endpoint;
  }

  @Override
  public void run()
  {
    endpoint.b();
  }
}
