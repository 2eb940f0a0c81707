/*
 * Stand-in for EasyPermission (com.zyq.easypermission, not served by any registry): the outcome of a request. onDismissAsk is told of permissions the user refused for good;
 * returning true there means the caller handled it (onPermissionsDismiss is then not called).
 */
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {
    EasyPermission easyPermission;

    public void onPermissionsAccess(int requestCode) {
    }

    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
    }

    public boolean onDismissAsk(int requestCode, List<String> permissions) {
        return false;
    }

    /** Offers to open the app's settings page, where the user can still allow them. */
    public void openAppDetails() {
        if (easyPermission != null) {
            easyPermission.showAppDetailsDialog();
        }
    }
}
