package com.calleza.msjz.ui.contract;

import android.content.Context;

/**
 * Presenter side of the account screens (MainPresenter). checkPermission is the version check,
 * startScan the logout, startService the scan count, stopScan the header reset.
 */
public interface CheckoutView {
    void checkPermission(Context context);

    void startScan();

    void startService(Context context);

    void stopScan();
}
