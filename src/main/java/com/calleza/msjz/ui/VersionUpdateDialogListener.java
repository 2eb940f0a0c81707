/*
 * Handles the two buttons of the app-update dialog built by VersionCheckObserver. Confirm starts
 * the download through UpdateManager when write-storage permission is held; otherwise it requests
 * that permission and hands the outcome to UpdatePermissionCallback. Cancel either continues with
 * the launch intent and the old-app prompt, or, for a forced update, sends the user to the
 * launcher. The three fields are shared with the download and permission callbacks, which read
 * them after this listener returns.
 */
package com.calleza.msjz.ui;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calleza.msjz.api.response.VersionResponse;
import com.calleza.msjz.util.UpdateManager;
import com.calleza.msjz.widget.AppUpdateDialog;
import com.zyq.easypermission.EasyPermission;

class VersionUpdateDialogListener implements AppUpdateDialog.UpdateDialogListener {

    final VersionCheckObserver observer;
    final VersionResponse response;
    final AlertDialog alertDialog;

    VersionUpdateDialogListener(VersionCheckObserver observer, VersionResponse response, AlertDialog alertDialog) {
        this.observer = observer;
        this.response = response;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onPositiveClick(View v) {
        if (EasyPermission.build().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // DownloadStatusCallback receives this listener so that, when the download reaches
            // 100, it can resume or finish the activity and close the dialog.
            UpdateManager updateManager = new UpdateManager(observer.homeActivity, new DownloadStatusCallback(this));
            updateManager.showDownloadDialog(response.getData().getDownloadUrl());
            alertDialog.dismiss();
        } else {
            //申请存储权限
            com.zyq.easypermission.bean.PermissionAlertInfo info = new com.zyq.easypermission.bean.PermissionAlertInfo(
                    "立码见真需要申请存储权限",
                    "立码见真需要申请手机存储权限，以便您能够下载更新应用；拒绝或取消授权将影响以上功能，不影响使用其它服务"
            );
            EasyPermission request = EasyPermission.build();
            request.mAlertInfo(info);
            request.setAutoOpenAppDetails(true);
            request.mPerms(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            request.mResult(new UpdatePermissionCallback(this));
            request.requestPermission();
            // The activity keeps the request in permissionRequest, the same field the scan flow's
            // location request uses.
            observer.homeActivity.permissionRequest = request;
        }
    }

    @Override
    public void onNegativeClick(View v) {
        if (!response.getData().isForceUpdate()) {
            observer.homeActivity.handleIntent(observer.homeActivity.getIntent());
            observer.homeActivity.promptUninstallOldApp();
            alertDialog.dismiss();
        } else {
            // A forced-update cancel does not dismiss the non-cancelable dialog. It only starts
            // the home screen, so returning to the app shows the same dialog again.
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            observer.homeActivity.startActivity(i);
        }

    }
}
