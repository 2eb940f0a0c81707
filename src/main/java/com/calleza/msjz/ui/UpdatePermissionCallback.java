/*
 * Receives the outcome of the storage-permission request made from the update dialog's confirm
 * button, and starts the update download once access is granted. The other callbacks only defer to
 * the EasyPermission base behaviour.
 */
package com.calleza.msjz.ui;

import com.calleza.msjz.util.UpdateManager;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class UpdatePermissionCallback extends EasyPermissionResult {

    /**
     * Gives access to the version response, the update AlertDialog and, through observer, the
     * HomeActivity.
     */
    final VersionUpdateDialogListener listener;
    UpdatePermissionCallback(VersionUpdateDialogListener listener) {
        this.listener = listener;
    }
    @Override
    public boolean onDismissAsk(int requestCode, List<String> lacksPermissions) {

        return super.onDismissAsk(requestCode, lacksPermissions);
    }

    /**
     * onPermissionsAccess starts the download just as onPositiveClick does when the permission is already held, then
     * closes the update dialog.
     */
    @Override
    public void onPermissionsAccess(int requestCode) {
        super.onPermissionsAccess(requestCode);
        // InstallStatusCallback wraps this instance so that download completion can reach the same
        // dialog and response through listener.
        UpdateManager updateManager = new UpdateManager(listener.observer.homeActivity, new InstallStatusCallback(this));
        updateManager.showDownloadDialog(listener.response.getData().getDownloadUrl());
        listener.alertDialog.dismiss();
    }

    @Override
    public void onPermissionsDismiss(int requestCode, List<String> givenPermissions) {
        super.onPermissionsDismiss(requestCode, givenPermissions);
    }

    @Override
    public void openAppDetails() {
        super.openAppDetails();
    }

}
