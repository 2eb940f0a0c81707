/*
 * Sends a user's feedback text to the server and reports the outcome through a ProgressView.
 * showShare reads the stored username and builds the JSON body. It runs the request on the io
 * scheduler and handles the response on the Android main thread, where it drives the progress
 * indicator, the toasts and closing the view.
 */
package com.calleza.msjz.ui.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.ApiService;
import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.ui.contract.ContextView;
import com.calleza.msjz.ui.contract.ProgressView;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;

import io.reactivex.Observer;

public class FeedbackPresenter implements ContextView {

    private ProgressView view;

    public FeedbackPresenter(ProgressView view) {
        this.view = view;
    }

    @Override
    public void showShare(final Context context, String content) {
        // An empty string is sent when no username has been stored.
        String username = PrefsUtils.getString("username", "");
        JSONObject object = JSONParams.getInstance().addUserFeedback(username, content);
        ApiService.INSTANCE.addUserFeedback(object)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.calleza.msjz.api.Response>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        view.setProgressIndicator(true);
                    }

                    @Override
                    public void onNext(com.calleza.msjz.api.Response mResponse) {
                        // Status 0 counts as success: the server message is toasted and the view
                        // is closed. Any other status only toasts the message and leaves the view
                        // open.
                        if (mResponse.getBody().getStatus() == 0) {
                            AndroidUtilities.toast(context, mResponse.getBody().getErrMsg());
                            view.close();
                        } else {
                            AndroidUtilities.toast(context, mResponse.getBody().getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is hidden both here and in onComplete, because an RxJava
                        // stream ends with either onError or onComplete, never both.
                        view.setProgressIndicator(false);
                        AndroidUtilities.toast(context, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {
                        view.setProgressIndicator(false);
                    }
                });
    }

}
