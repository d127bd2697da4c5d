/*
 * Checked exception that carries only a message; SyncPlayer.create throws it when
 * EndpointWarp.al() returns false.
 */
package com.dortara.hapticmedia;

public class MissingLibraryException extends Exception {
  public MissingLibraryException(String msg) {
    super(msg);
  }
}
