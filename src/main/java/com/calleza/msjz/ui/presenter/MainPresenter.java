/*
 * Handles the main screen's update check, login-state refresh and virtual-card reset for a
 * VersionView, with requests on the io scheduler and results on the main thread. startService and
 * stopScan both rebuild the login display from the login_status and username values that the login
 * flows store in PrefsUtils. startService adds the scan count from the server, while stopScan
 * shows zero. startScan resets the virtual card for a user id read through SpLocationUtils and, on
 * success, logs out.
 */
package com.calleza.msjz.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.IAppCommonService;
import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.LoginApiService;
import com.calleza.msjz.api.request.AppCheckUpdateRequest;
import com.calleza.msjz.api.response.ScanResponse;
import com.calleza.msjz.api.response.VersionResponse;
import com.calleza.msjz.ui.contract.CheckoutView;
import com.calleza.msjz.ui.contract.VersionView;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.SpLocationUtils;
import com.selratro.lmjz.R;
import com.selratro.virtualcard.User;

import io.reactivex.Observer;

public class MainPresenter implements CheckoutView {

    private VersionView view;

    public MainPresenter(VersionView view) {
        this.view = view;
    }

    @Override
    public void checkPermission(final Context context) {
        // The indicator is shown here and hidden in onNext or onError, whichever ends the request.
        view.setProgressIndicator(true);
        // The version sent is a fixed string, not one read from the installed package.
        AppCheckUpdateRequest request = new AppCheckUpdateRequest();
        request.setAppId("YOUR_APP_ID");
        request.setChannelId("10001");
        request.setOsType("android");
        request.setVersion("2.8.0");
        IAppCommonService.INSTANCE.appCheckUpdate(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(VersionResponse response) {
                        view.setProgressIndicator(false);
                        // Only code "200" is acted on. If there is no new version, a toast says
                        // the app is current; if there is one, the whole response goes to
                        // view.alert. Any other code ends with the indicator hidden and nothing
                        // shown.
                        if (response.getCode().equals("200")) {
                            if (!response.getData().isHasNewVersion()) {
                                AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.already_the_latest_version));
                                return;
                            } else {
                                view.alert(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setProgressIndicator(false);
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void startScan() {
        // The id is read through SpLocationUtils, not PrefsUtils; an empty string is sent when it
        // is unset.
        final String userid = SpLocationUtils.getString("tempuseid", "");
        MyApplication.getInstance().getVirtualCardManager().userInitAnySe(userid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<User>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(User user) {
                // Only a successful init clears the stored login and redraws the view as logged
                // out. An unsuccessful result or an error changes nothing.
                if (user.isSuccess()) {
                    PrefsUtils.logout();
                    view.init(false);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void startService(final Context context) {
        // Without a true login_status no request is made and the view is left as it is.
        if (PrefsUtils.getBoolean("login_status", false)) {
            // Captured before the request, so the name shown with the count is the one stored at
            // call time.
            final String username = PrefsUtils.getString("username", "");
            JSONObject object = JSONParams.getInstance().userScanSum();
            LoginApiService.INSTANCE.userScanSum(object)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ScanResponse>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            view.setProgressIndicator(false);
                        }

                        @Override
                        public void onNext(ScanResponse mScanResponse) {
                            if (mScanResponse.getRetCode().equals("0000")) {
                                // times arrives as a string and is parsed with Integer.parseInt,
                                // so a non-numeric value throws NumberFormatException inside
                                // onNext.
                                view.refresh(username, Integer.parseInt(mScanResponse.getData().getTimes()));
                                // login_status is read again here rather than assumed true, since
                                // it may have changed while the request ran.
                                view.init(PrefsUtils.getBoolean("login_status", false));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void stopScan() {
        // Local refresh only: no request is made and the count shown is 0. With no stored
        // username, the count is not refreshed at all.
        view.init(PrefsUtils.getBoolean("login_status", false));
        String userName = PrefsUtils.getString("username", "");
        if (!TextUtils.isEmpty(userName)) {
            view.refresh(userName, 0);
        }
    }

}
