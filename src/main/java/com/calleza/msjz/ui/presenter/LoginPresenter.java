/*
 * Runs the account, SMS and WeChat sign-in requests for a LoginView. Each public method builds a
 * JSON body with JSONParams, sends it through LoginApiService on the io scheduler, and handles the
 * reply on the main thread. Successful logins write values such as the username and login flags
 * into PrefsUtils, where MainPresenter reads username and login_status back, then close the view.
 * Four of the five requests are bound with AutoDispose to the calling activity's lifecycle, so the
 * context passed to them must be that exact activity type.
 */
package com.calleza.msjz.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.LoginApiService;
import com.calleza.msjz.api.response.CheckSmsCodeResponse;
import com.calleza.msjz.api.response.CommonResponse;
import com.calleza.msjz.api.response.LoginResponse;
import com.calleza.msjz.ui.LoginActivity;
import com.calleza.msjz.ui.SMSLoginActivity;
import com.calleza.msjz.ui.contract.LoginView;
import com.calleza.msjz.ui.contract.ILoginPresenter;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;

import io.reactivex.Observer;

public class LoginPresenter implements ILoginPresenter {

    /**
     * Held for the presenter's whole lifetime. Every callback below updates it on the main thread.
     */
    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    /**
     * SMS-code login. The context must be an SMSLoginActivity, because the cast feeds AutoDispose,
     * which ends the subscription when the activity's lifecycle scope ends. Any other context type
     * throws ClassCastException at this call.
     */
    @Override
    public void shareWithImage(final Context context, final String username, String password, String accessToken, String alias) {
        // The button flag brackets the request: true here, then false in whichever of onNext or
        // onError arrives.
        view.setLoginButtonEnabled(true);
        JSONObject object = JSONParams.getInstance().userSMSLogin(username, accessToken, password, alias);
        LoginApiService.INSTANCE.userSmSLogin(object)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((SMSLoginActivity) context)))
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        view.setProgressIndicator(false);
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        view.setLoginButtonEnabled(false);
                        // Return codes are compared as strings. "9101" routes to the main screen,
                        // "0030" to registration, and any other code toasts the server's message.
                        if (response.getRetCode().equals("0000")) {
                            // The user id is stored under the key "useid", which readers must use
                            // exactly as written. login_with_wechat is written false, overwriting
                            // any value left by an earlier WeChat sign-in.
                            PrefsUtils.setValue("token", response.getData().getToken());
                            PrefsUtils.setValue("useid", response.getData().getUserId());
                            PrefsUtils.setValue("username", username);
                            PrefsUtils.setValue("login_with_wechat", false);
                            // The view is closed before onLoginSuccess is called, so the view must
                            // still accept that call after close.
                            view.close();
                            view.onLoginSuccess(response.getData().getUserId(), response, username);

                        } else if (response.getRetCode().equals("9101")) {
                            view.navigateMain();
                        } else if (response.getRetCode().equals("0030")) {
                            view.showRegister();
                        } else {
                            AndroidUtilities.toast(context, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoginButtonEnabled(false);
                        // Errors show a generic connection message from string resources rather
                        // than any server text.
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {
                        view.setProgressIndicator(false);
                    }
                });
    }

    /**
     * Verifies an SMS code for an account. On "0000" the server's check token is passed to
     * view.saveAccount, together with the account, the fixed value "0" and the password. Nothing
     * is written to PrefsUtils here. Like shareWithImage, it requires an SMSLoginActivity context.
     */
    @Override
    public void showRegister(final Context context, final String account, final String password, String checkCode) {
        view.setLoginButtonEnabled(true);
        // The argument order differs from this method's: checkCode comes before password here.
        JSONObject object = JSONParams.getInstance().checkCode(account, checkCode, password);
        LoginApiService.INSTANCE.checkSmsCode(object)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((SMSLoginActivity) context)))
                .subscribe(new Observer<CheckSmsCodeResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(CheckSmsCodeResponse response) {
                        view.setLoginButtonEnabled(false);
                        if (response.getRetCode().equals("0000")) {
                            view.saveAccount(account, response.getData().getCheckToken(), "0", password);
                        } else {
                            AndroidUtilities.toast(context, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoginButtonEnabled(false);
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {
                        view.setProgressIndicator(false);
                    }
                });
    }

    /**
     * Requests an SMS code for the account and area code, and requires an SMSLoginActivity
     * context. Success only toasts a fixed confirmation text.
     */
    @Override
    public void launch(final Context context, String account, String areaCode) {
        view.setLoginButtonEnabled(true);
        JSONObject object = JSONParams.getInstance().requestSmsCode(account, areaCode);
        LoginApiService.INSTANCE.requestSmsCode(object)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((SMSLoginActivity) context)))
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        view.setLoginButtonEnabled(false);
                        if (response.getRetCode().equals("0000")) {
                            AndroidUtilities.toast(context, "发送成功");
                        } else {
                            AndroidUtilities.toast(context, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoginButtonEnabled(false);
                        // Only a failed network call clears the remember-password option; a server
                        // error code does not.
                        view.setRememberPassword(false);
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {
                        view.setProgressIndicator(false);
                    }
                });
    }

    /**
     * Password login from a LoginActivity context. Both request bodies go to the same userLogin
     * endpoint. The reply is handled as in shareWithImage, with the entered account stored as the
     * username.
     */
    @Override
    public void shareToQq(final Context context, final String account, final String password, String checkCode) {
        view.setLoginButtonEnabled(true);
        JSONObject object = null;
        // TextUtils.isEmpty is true for both null and "", so either value sends the body without a
        // code; any other value selects userCheckLogin, which includes it.
        if (TextUtils.isEmpty(checkCode)) {
            object = JSONParams.getInstance().userLogin(account, password);
        } else {
            object = JSONParams.getInstance().userCheckLogin(account, password, checkCode);
        }

        LoginApiService.INSTANCE.userLogin(object)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LoginActivity) context)))
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        view.setProgressIndicator(false);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        view.setLoginButtonEnabled(false);
                        // Mirrors the handling in shareWithImage, so a change to the codes or
                        // stored keys in one should be made in the other.
                        if (loginResponse.getRetCode().equals("0000")) {
                            PrefsUtils.setValue("token", loginResponse.getData().getToken());
                            PrefsUtils.setValue("useid", loginResponse.getData().getUserId());
                            PrefsUtils.setValue("username", account);
                            PrefsUtils.setValue("login_with_wechat", false);
                            view.close();
                            view.onLoginSuccess(loginResponse.getData().getUserId(), loginResponse, account);

                        } else if (loginResponse.getRetCode().equals("9101")) {
                            view.navigateMain();
                        } else if (loginResponse.getRetCode().equals("0030")) {
                            view.showRegister();
                        } else {
                            AndroidUtilities.toast(context, loginResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoginButtonEnabled(false);
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {
                        view.setProgressIndicator(false);
                    }
                });
    }

    /**
     * WeChat sign-up by openId. Unlike the other requests it is not bound with AutoDispose and
     * accepts any Context. Success here is status 0 in the response body rather than a return
     * code. It stores the given userName, sets login_status and login_with_wechat to true, and
     * closes the view. It stores no token or user id.
     */
    @Override
    public void shareToWeibo(final Context context, String openId, final String userName) {
        JSONObject object = JSONParams.getInstance().wxUserSignUp(openId);
        LoginApiService.INSTANCE.wxUserSignUp(object)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.calleza.msjz.api.Response>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(com.calleza.msjz.api.Response mResponse) {
                        if (mResponse.getBody().getStatus() == 0) {
                            PrefsUtils.setValue("username", userName);
                            // Among the logins in this class, only this path writes login_status.
                            // MainPresenter.startService checks that flag before fetching the scan
                            // count.
                            PrefsUtils.setValue("login_status", true);
                            PrefsUtils.setValue("login_with_wechat", true);
                            view.close();
                        } else {
                            AndroidUtilities.toast(context, mResponse.getBody().getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {
                        view.setProgressIndicator(false);
                    }
                });
    }

}
