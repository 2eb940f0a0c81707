/*
 * Applies the same completion handling as DownloadStatusCallback on the path where the download
 * starts only after storage permission was granted. It reaches the response, dialog and activity
 * through the permission callback's listener.
 */
package com.calleza.msjz.ui;

import com.calleza.msjz.util.NoticeCallBack;

class InstallStatusCallback implements NoticeCallBack {

    final UpdatePermissionCallback permissionCallback;
    InstallStatusCallback(UpdatePermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }
    @Override
    public void onStatus(int i) {
        // Progress values other than exactly 100 are ignored.
        if (i == 100) {
            if (!permissionCallback.listener.response.getData().isForceUpdate()) {
                permissionCallback.listener.observer.homeActivity.handleIntent(permissionCallback.listener.observer.homeActivity.getIntent());
                permissionCallback.listener.alertDialog.dismiss();
            } else {
                permissionCallback.listener.observer.homeActivity.finish();
            }
        }
    }

}
