/*
 * Handles progress reports for the update download started from the update dialog's confirm
 * button. At exactly 100, a normal update resumes HomeActivity's launch intent and closes the
 * dialog, and a forced update finishes the activity.
 */
package com.calleza.msjz.ui;

import com.calleza.msjz.util.NoticeCallBack;

class DownloadStatusCallback implements NoticeCallBack {

    final VersionUpdateDialogListener listener;
    DownloadStatusCallback(VersionUpdateDialogListener listener){
        this.listener = listener;
    }

    @Override
    public void onStatus(int current) {
        if (current == 100) {
            if (!listener.response.getData().isForceUpdate()) {
                listener.observer.homeActivity.handleIntent(listener.observer.homeActivity.getIntent());
                listener.alertDialog.dismiss();
            } else {
                listener.observer.homeActivity.finish();
            }
        }
    }

}
