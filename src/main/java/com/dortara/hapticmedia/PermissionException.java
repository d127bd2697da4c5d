/*
 * Checked exception that carries only a message; SyncPlayer.create throws it when the VIBRATE
 * permission is not granted.
 */
package com.dortara.hapticmedia;

public class PermissionException extends Exception {

  public PermissionException(String msg) {
    super(msg);
  }
}
