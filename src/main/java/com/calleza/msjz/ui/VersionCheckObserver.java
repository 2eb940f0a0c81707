/*
 * Consumes the app-update check started by HomeActivity.checkAppVersion and decides what the home
 * screen shows next. On code "200" it saves the server's agreement text. It then builds the update
 * dialog when a newer version exists. Otherwise it compares the server's agreement version with
 * the one saved in MMKV to choose between a PrivacyPopup and processing the launch intent through
 * handleIntent. It reads and writes the activity's kv store and privacyPopup field directly,
 * relying on checkAppVersion to deliver results on the main thread within the activity's
 * lifecycle.
 */
package com.calleza.msjz.ui;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.response.VersionResponse;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.widget.AppUpdateDialog;
import com.lxj.xpopup.XPopup;
import com.selratro.lmjz.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VersionCheckObserver implements Observer<VersionResponse> {

    /**
     * The activity whose kv, privacyPopup and handleIntent are used here, and which the update
     * listeners reach through observer.homeActivity.
     */
    final HomeActivity homeActivity;
    VersionCheckObserver(HomeActivity homeActivity){
        this.homeActivity = homeActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(VersionResponse response) {
        // Responses with any other code are dropped without feedback. onError only handles a
        // failed stream.
        if (response.getCode().equals("200")) {
            Log.e("code", "" + response.getCode());
            String agreeVersion = response.getData().getAgreementVersion();
            Log.e("agreeVersion", "" + agreeVersion);
            String agreement = response.getData().getAgreement();
            Log.e("agreement", "" + agreement);
            String saveagreeVersion = homeActivity.kv.decodeString("agreementVersion");
            Log.e("saveagreeVersion", "" + saveagreeVersion);
            boolean status = PrefsUtils.getBoolean("login_status", false);
            Log.e("isLogin", "" + status);
            String privacy = homeActivity.kv.decodeString("privacy");
            Log.e("privacy","" + privacy);
            // The agreement text is stored before branching, so every "200" reply refreshes it,
            // even when no popup appears.
            homeActivity.kv.encode("agreement", agreement);
            // When an update exists, the privacy checks below are skipped. The update dialog's
            // listeners and callbacks call handleIntent themselves on their non-forced paths.
            if (response.getData().isHasNewVersion()) {
                // A bare dialog is shown first and its window content is then replaced with
                // AppUpdateDialog. The listener receives this same dialog so the download and
                // permission callbacks can dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity, R.style.TransDialog);
                if (!homeActivity.isFinishing()) {
                    AlertDialog dialog = builder.show();//显示对话框
                    AppUpdateDialog updateDialog = new AppUpdateDialog(homeActivity);
                    // A forced update makes the dialog impossible to dismiss by back or outside
                    // touch, leaving only its buttons.
                    if (!response.getData().isForceUpdate()) {
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                    } else {
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                    }
                    updateDialog.setDialogInterface(new VersionUpdateDialogListener(this, response, dialog));
                    updateDialog.setUpdateJson(response);
                    dialog.getWindow().setContentView(updateDialog);
                }
            } else {
                // For a logged-in user, a missing saved version is adopted silently, an equal
                // version proceeds straight to handleIntent, and a changed version may show the
                // updated-policy popup.
                if (status) {
                    if (TextUtils.isEmpty(saveagreeVersion)) {
                        homeActivity.kv.encode("agreementVersion", agreeVersion);
                        homeActivity.handleIntent(homeActivity.getIntent());
                    } else {
                        if (saveagreeVersion.equals(agreeVersion)) {
                            homeActivity.handleIntent(homeActivity.getIntent());
                        } else {
                            // updateAgree is set to "1" just before being read, so the popup
                            // depends only on updateApp also being "1". Setting updateApp to "0"
                            // when the popup shows means later checks skip it until updateApp is
                            // "1" again.
                            homeActivity.kv.encode("updateAgree", "1");
                            String updateAgree = homeActivity.kv.decodeString("updateAgree");
                            String updateApp = homeActivity.kv.decodeString("updateApp");
                            if (!TextUtils.isEmpty(updateAgree) && !TextUtils.isEmpty(updateApp)) {
                                if (updateAgree.equals("1") && updateApp.equals("1")) {
                                    homeActivity.kv.encode("agreement", agreement);
                                    homeActivity.kv.encode("updateApp", "0");
                                    XPopup.Builder builder = new XPopup.Builder(homeActivity);
                                    builder.dismissOnBackPressed(false);
                                    builder.dismissOnTouchOutside(false);
                                    HomeActivity.PrivacyPopup popupView = homeActivity.new PrivacyPopup(homeActivity, agreement, "1", agreeVersion);
                                    builder.asCustom(popupView);

                                    homeActivity.privacyPopup = popupView;
                                    homeActivity.privacyPopup.show();
                                }
                            }
                            // handleIntent runs whether or not the popup appeared, so a pending
                            // deep link is processed behind it.
                            homeActivity.handleIntent(homeActivity.getIntent());
                        }

                    }
                } else {
                    // A logged-out user with no saved version sees the first-use popup with the
                    // bundled asset page. handleIntent is not called on this path, and the popup's
                    // agree button does not call it either.
                    if (TextUtils.isEmpty(saveagreeVersion)) {
                        XPopup.Builder builder = new XPopup.Builder(homeActivity);
                        builder.dismissOnBackPressed(false);
                        builder.dismissOnTouchOutside(false);
                        HomeActivity.PrivacyPopup popupView = homeActivity.new PrivacyPopup(homeActivity, "file:///android_asset/privacy01.html", "0", agreeVersion);
                        builder.asCustom(popupView);

                        homeActivity.privacyPopup = popupView;
                        homeActivity.privacyPopup.show();
                    } else {
                        if (saveagreeVersion.equals(agreeVersion)) {
                            homeActivity.handleIntent(homeActivity.getIntent());
                        } else {
                            // For a logged-out user a changed version always shows the
                            // updated-policy popup, without the updateAgree and updateApp flags
                            // used for logged-in users.
                            homeActivity.kv.encode("agreement", agreement);
                            XPopup.Builder builder = new XPopup.Builder(homeActivity);
                            builder.dismissOnBackPressed(false);
                            builder.dismissOnTouchOutside(false);
                            HomeActivity.PrivacyPopup popupView = homeActivity.new PrivacyPopup(homeActivity, agreement, "1", agreeVersion);
                            builder.asCustom(popupView);

                            homeActivity.privacyPopup = popupView;
                            homeActivity.privacyPopup.show();

                            homeActivity.handleIntent(homeActivity.getIntent());
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only a toast is shown, so the privacy and update flow does not run and handleIntent is
        // not called from here.
        AndroidUtilities.toast(homeActivity, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
    }

    @Override
    public void onComplete() {

    }

}
