package com.calleza.msjz.ui;

import com.calleza.msjz.util.UpdateManager;
import com.zyq.easypermission.e_2;

import java.util.List;

/**
 * Callbacks for the storage request started in VersionUpdateDialogListener.onPositiveClick.
 */
class UpdatePermissionCallback extends e_2 {

    final VersionUpdateDialogListener listener;
    UpdatePermissionCallback(VersionUpdateDialogListener listener) {
        this.listener = listener;
    }
    @Override
    public boolean b(int requestCode, List<String> lacksPermissions) {

        return super.b(requestCode, lacksPermissions);
    }

    /**
     * d starts the download just as onPositiveClick does when the permission is already held, then
     * closes the update dialog.
     */
    @Override
    public void d(int requestCode) {
        super.d(requestCode);
        UpdateManager updateManager = new UpdateManager(listener.observer.homeActivity, new InstallStatusCallback(this));
        updateManager.showDownloadDialog(listener.response.getData().getDownloadUrl());
        listener.alertDialog.dismiss();
    }

    @Override
    public void e(int requestCode, List<String> givenPermissions) {
        super.e(requestCode, givenPermissions);
    }

    @Override
    public void f() {
        super.f();
    }

}
