/*
 * ScanActivity implements these. onUploadStart builds the code-info URL and hands it to
 * onScanResult, and showError hides the progress bar first.
 */
package com.calleza.msjz.ui.contract;

/**
 * View side of CardCheckPresenter.
 */
public interface ScanResultView {
    void onUploadStart(String qrCode, String result, String uid, String[] items);

    void onScanResult(String skipUrl, String qrCode, String result, int codeType, String[] items, String type, String uid);

    void close();

    void showError(String result);
}
