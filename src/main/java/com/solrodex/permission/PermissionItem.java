/*
 * Serializable record of one pending permission: its name, a display title and an icon resource
 * id, as public fields with getters and setters; PermissionRequest fills these and sends the list
 * to PermissionActivity.
 */
package com.solrodex.permission;

import java.io.Serializable;

public class PermissionItem implements Serializable {
    public String psTitle;
    public String psName;
    public int psIcon;

    public String getTitle() {
        return psTitle;
    }

    public void setTitle(String name) {
        this.psTitle = name;
    }

    public String getName() {
        return psName;
    }

    public void setName(String name) {
        this.psName = name;
    }

    public int getIcon() {
        return psIcon;
    }

    public void setIcon(int icon) {
        this.psIcon = icon;
    }
}
