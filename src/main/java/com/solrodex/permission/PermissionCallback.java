/*
 * Serializable set of callbacks through which a permission request reports grant, per-permission
 * denial and completion.
 */
package com.solrodex.permission;

import java.io.Serializable;

public interface PermissionCallback extends Serializable {
    void onGranted();

    void onDenied(String permission, int showRequest);

    void onFinished();
}
