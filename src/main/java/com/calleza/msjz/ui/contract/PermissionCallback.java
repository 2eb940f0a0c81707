package com.calleza.msjz.ui.contract;

/**
 * View side of the permission result (WebViewActivity).
 */
public interface PermissionCallback {
    void onPermissionGranted(boolean isLogin);

    void onPermissionDenied(boolean isSuccess);

    void onPermissionsRequested(String[] permissions);
}
