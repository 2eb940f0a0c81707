package com.calleza.msjz.ui.contract;

/**
 * Presenter side of the permission result (AutoLoginPresenter).
 */
public interface PermissionView {
    void onPermissionResult(String[] permissions, boolean isSuccess);
}
