/*
 * Changes the stored user's password. It reads "username" from PrefsUtils and stops if that is
 * empty. Otherwise it sends the old and new password through ApiService.updateUserPasswd and
 * enables the ToggleView button while the request runs. Any reply or error disables the button
 * again. A "0000" reply closes the view, other replies toast the server message, and network
 * failures toast check_the_web_link.
 */
package com.calleza.msjz.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.ApiService;
import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.response.CommonResponse;
import com.calleza.msjz.ui.contract.NavigationView;
import com.calleza.msjz.ui.contract.ToggleView;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PasswordUpdatePresenter implements NavigationView {
    private ToggleView view;

    public PasswordUpdatePresenter(ToggleView view) {
        this.view = view;
    }

    @Override
    public void showDialog(final Context context, String oldPasswd, String newPaswd) {
        String username = PrefsUtils.getString("username","");
        // With no stored username the method returns before touching the view. No request is sent
        // and no toast is shown.
        if(TextUtils.isEmpty(username)){
            return;
        }
        // Set true before sending. Both onNext and onError set it back to false, so each path that
        // sends a request leaves the button in the same state it ends in.
        view.setButtonEnabled(true);
        JSONObject jsonObject = JSONParams.getInstance().updateUserPasswd(username,oldPasswd,newPaswd);
        ApiService.INSTANCE.updateUserPasswd(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        view.setButtonEnabled(false);
                        // Only "0000" closes the view. Any other retCode keeps it open with the
                        // server message shown, so the user can submit again.
                        if(commonResponse.getRetCode().equals("0000")){
                            view.close();

                        } else {
                            AndroidUtilities.toast(context,commonResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setButtonEnabled(false);
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
