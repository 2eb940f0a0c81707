/*
 * Sends account requests for a MainView and reports each result back to it. Each request method
 * builds a JSON body with JSONParams, sends it through LoginApiService, and takes the reply on the
 * main thread. The method sets the view's switch checked before sending and resets it when the
 * reply arrives. On retCode "0000" it does that call's own follow-up; any other reply toasts the
 * server message, and a network error toasts the check_the_web_link string. The only shared state
 * is the view passed to the constructor, so the calls do not depend on each other and can run in
 * any order.
 */
package com.calleza.msjz.ui.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.LoginApiService;
import com.calleza.msjz.api.response.CheckExistResponse;
import com.calleza.msjz.api.response.CheckSmsCodeResponse;
import com.calleza.msjz.api.response.CommonResponse;
import com.calleza.msjz.api.response.LoginResponse;
import com.calleza.msjz.eventBus.FinishActivityEvent;
import com.calleza.msjz.ui.contract.DialogView;
import com.calleza.msjz.ui.contract.MainView;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements the DialogView callbacks. Most public methods start one request, and the result
 * reaches the rest of the app only through the view's methods, PrefsUtils and EventBus events.
 */
public class AccountPresenter implements DialogView{
    /**
     * Set once in the constructor and used only from the RxJava callbacks on the main thread and
     * at the start of each request.
     */
    private MainView view;
    public AccountPresenter(MainView view) {
        this.view = view;
    }

    /**
     * Sends userName and password with the fixed code "JZSY001" to the checkSmsCode endpoint. On
     * "0000" the returned check token goes to view.showToast; on any other retCode the menu is
     * shown again and the server message is toasted.
     */
    @Override
    public void openPage(Context context,String userName, String password) {
        // Set before the body is built. The onNext and onError callbacks of this request both set
        // it back to false.
        view.setSwitchChecked(true);
        JSONObject jsonObject = JSONParams.getInstance().checkCode(userName, password,"JZSY001");
        // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread) lets the
        // callbacks touch the view directly.
        LoginApiService.INSTANCE.checkSmsCode(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckSmsCodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckSmsCodeResponse checkSmsCodeResponse) {
                        view.setSwitchChecked(false);
                        if(checkSmsCodeResponse.getRetCode().equals("0000")){
                          // getData() is read only in the "0000" branch. The token is handed to
                          // the view and is not kept in this class.
                          String tokenId =  checkSmsCodeResponse.getData().getCheckToken();
                            view.showToast(tokenId);

                        }else {
                            // The menu is made visible again here and in onError. The "0000"
                            // branch does not do this.
                            view.setMenuVisible(true);
                            AndroidUtilities.toast(context,checkSmsCodeResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setMenuVisible(true);
                        view.setSwitchChecked(false);
                        // The exception itself is dropped and the user sees a fixed resource
                        // string.
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends userName, the new password and tokenC through the resetPasswd endpoint. On "0000" it
     * posts FinishActivityEvent(true) and closes the view; otherwise it toasts the server message
     * and the view stays open.
     */
    @Override
    public void openUrl(Context context, String userName, String password,String tokenC) {
        view.setSwitchChecked(true);
        JSONObject jsonObject = JSONParams.getInstance().resetPasswd(userName, password,tokenC);
        LoginApiService.INSTANCE.resetPasswd(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        view.setSwitchChecked(false);
                        if(loginResponse.getRetCode().equals("0000")){
                            // Posts the one-argument form with true, whereas openApp posts the
                            // no-argument constructor. What each form triggers is decided by the
                            // event's subscribers.
                            EventBus.getDefault().post(new FinishActivityEvent(true));
                            view.close();
                        }else {
                            AndroidUtilities.toast(context,loginResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setSwitchChecked(false);
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks pathVal with the userCheck endpoint, and type decides which flag counts as a pass.
     * For type 526 the flag must be "2"; for every other type it must be "1". A pass calls
     * view.onBack(), and a wrong flag toasts phone_num_is_exist or phone_num_is_not_exist.
     */
    @Override
    public void openTab(Context context, String pathVal, final int type) {
        view.setSwitchChecked(true);
        JSONObject jsonObject = JSONParams.getInstance().userCheck(pathVal);
        LoginApiService.INSTANCE.userCheck(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckExistResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckExistResponse checkExistResponse) {
                        // Example: retCode "0000", type 526 and flag "2" give onBack(). The same
                        // reply with type 100 fails the flag "1" test and toasts
                        // phone_num_is_not_exist.
                        if(checkExistResponse.getRetCode().equals("0000")){
                            // 526: the number must not be registered yet
                            if(type == 526){

                                // Only the failing branches reset the switch; a pass leaves it
                                // checked and hands control to view.onBack(). A retCode other than
                                // "0000" skips both flag checks and toasts the server message.
                                if(checkExistResponse.getData().getFlag().equals("2")){
                                    view.onBack();
                                }else {
                                    view.setSwitchChecked(false);
                                    AndroidUtilities.toast(context, MyApplication.getInstance().getString(R.string.phone_num_is_exist));
                                }
                            }else {
                                if(checkExistResponse.getData().getFlag().equals("1")){
                                    view.onBack();
                                }else {
                                    view.setSwitchChecked(false);
                                    AndroidUtilities.toast(context, MyApplication.getInstance().getString(R.string.phone_num_is_not_exist));
                                }
                            }
                        }else {
                            view.setSwitchChecked(false);
                            AndroidUtilities.toast(context, checkExistResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setSwitchChecked(false);
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Signs up userName and passwd with isForce through the userSignUp endpoint. On "0000" it
     * stores the grant token and user id in PrefsUtils and then calls view.onLogout().
     */
    @Override
    public void openWebView(Context context, String userName, String passwd,String isForce) {
        view.setSwitchChecked(true);
        JSONObject jsonObject = JSONParams.getInstance().userSignUp(userName, passwd,isForce);
        LoginApiService.INSTANCE.userSignUp(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        view.setSwitchChecked(false);
                        if (loginResponse.getRetCode().equals("0000")){
                            // Both values are written before view.onLogout() runs, so they are
                            // already in PrefsUtils when the view reacts. The keys are "token" and
                            // "useid", spelled exactly as shown.
                            PrefsUtils.setValue("token", loginResponse.getData().getGrantToken());
                            PrefsUtils.setValue("useid", loginResponse.getData().getUserId());

                            view.onLogout();
                        }else {
                            AndroidUtilities.toast(context,loginResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setSwitchChecked(false);
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Makes no request. The flag goes straight to view.setMenuVisible.
     */
    @Override
    public void setRefreshing(boolean isuccess) {
        view.setMenuVisible(isuccess);
    }

    /**
     * Sends one paramName/paramVal pair through the userUpdate endpoint. On "0000" it posts a
     * no-argument FinishActivityEvent and closes the view; otherwise it toasts the server message.
     */
    @Override
    public void openApp(Context context, String paramName, String paramVal) {
        view.setSwitchChecked(true);
        JSONObject jsonObject = JSONParams.getInstance().userUpdate(paramName, paramVal);
        LoginApiService.INSTANCE.userUpdate(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        view.setSwitchChecked(false);
                        if(commonResponse.getRetCode().equals("0000")){
                            // 退出系统 关闭所有的Activity
                            EventBus.getDefault().post(new FinishActivityEvent());
                            // Closed after the event is posted, and only on "0000".
                            view.close();
                        }else {
                            AndroidUtilities.toast(context,commonResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setSwitchChecked(false);
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests an SMS code for phone with the fixed code "JZSY001". On "0000", ismain chooses
     * between view.showHome() and toasting the server message. Other retCodes only toast the
     * message.
     */
    @Override
    public void openLink(Context context, String phone,final boolean ismain) {
        view.setSwitchChecked(true);
        JSONObject jsonObject = JSONParams.getInstance().requestSmsCode(phone,"JZSY001");
        LoginApiService.INSTANCE.requestSmsCode(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        view.setSwitchChecked(false);
                        if(commonResponse.getRetCode().equals("0000")){
                            if(ismain){
                                // 进入Main主页面
                                view.showHome();
                            }else {
                                AndroidUtilities.toast(context,commonResponse.getMessage());
                            }
                            // Runs for both values of ismain, after that branch. A reply that is
                            // not "0000" reaches neither this line nor onRetryLoad().
                            view.setMenuVisible(true);
                            view.onRetryLoad();
                        }else {
                            AndroidUtilities.toast(context,commonResponse.getMessage());
                        }

                    }

                    // The menu is not touched on a network error, unlike the "0000" path above.
                    @Override
                    public void onError(Throwable e) {
                        view.setSwitchChecked(false);
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
