/*
 * Handles the reply to CodeActivity's scan-history upload and picks the next step from its
 * retCode. It uses the three values stored at construction to continue with submitScan or fall
 * back to onResult. Its subscription goes into the activity's shared disposable field so onDestroy
 * can cancel it.
 */
package com.calleza.msjz.ui;

import android.os.Handler;

import com.calleza.msjz.api.response.ScanResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ScanResponseObserver implements Observer<ScanResponse> {

    final CodeActivity activity;
    final String qrCode;
    final String qrCodeId;
    final String[] items;

    ScanResponseObserver(CodeActivity activity, String qrCode, String qrCodeId, String[] items) {
        this.activity = activity;
        this.qrCode = qrCode;
        this.qrCodeId = qrCodeId;
        this.items = items;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.disposable = d;
    }


    @Override
    public void onNext(ScanResponse t) {
        // "0000" calls submitScan at once, and "0023" toasts the message and calls it after 2 s.
        // Any other code toasts the message and closes the screen after 2.5 s, leaving the loading
        // dialog for onDestroy to dismiss.
        if (t.getRetCode().equals("0000")) {
            activity.submitScan(qrCode, qrCodeId, items, false);

        } else if (t.getRetCode().equals("0023")) {
            activity.showMessage(t.getMessage(), false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.submitScan(qrCode, qrCodeId, items, true);
                }
            }, 2000);
        } else {
            activity.showMessage(t.getMessage(), false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.close();
                }
            }, 2500);

        }
    }

    @Override
    public void onError(Throwable e) {
        // Failure mirrors submitScan's handling: dismiss loading, open WebViewActivity with an
        // empty URL and type 0, then finish.
        activity.showLoading(false);
        activity.onResult("", qrCode, qrCodeId, 0, items, "0");
        activity.close();
    }

    @Override
    public void onComplete() {

    }
}
