/*
 * Stand-in for EasyPermission (com.zyq.easypermission, not served by any registry): the explanation shown before a permission is asked for.
 */
package com.zyq.easypermission.bean;

public class PermissionAlertInfo {
    private final String title;
    private final String message;

    public PermissionAlertInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
