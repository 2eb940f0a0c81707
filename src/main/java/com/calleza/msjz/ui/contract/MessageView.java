package com.calleza.msjz.ui.contract;

/**
 * Presenter side of the QR scan (QrCodePresenter): showMessage checks a scanned code.
 */
public interface MessageView {
    void showMessage(String result);
}
