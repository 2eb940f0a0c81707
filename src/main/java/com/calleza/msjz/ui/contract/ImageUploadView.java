/*
 * Callbacks a QR screen implements. onUpload passes items as one string, while onResult passes
 * them as an array together with a code type.
 */
package com.calleza.msjz.ui.contract;

/**
 * View side of QrCodePresenter.
 */
public interface ImageUploadView {
    void onFinish();

    void onRetry();

    void onUpload(String qrCode, String qrCodeId, String items, String[] types);

    void onResult(String skipUrl, String qrCode, String qrCodeId, int codeType, String[] items, String type);

    void close();
}
