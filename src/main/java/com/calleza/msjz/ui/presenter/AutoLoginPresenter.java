/*
 * Routes a permission result to the PermissionCallback. It first reports isSuccess through
 * onPermissionDenied. It then either passes the stored "login_status" flag (default false) to
 * onPermissionGranted or hands the permissions back through onPermissionsRequested.
 */
package com.calleza.msjz.ui.presenter;

import com.calleza.msjz.ui.contract.PermissionCallback;
import com.calleza.msjz.ui.contract.PermissionView;
import com.calleza.msjz.util.PrefsUtils;

public class AutoLoginPresenter implements PermissionView {
    private PermissionCallback view;

    public AutoLoginPresenter(PermissionCallback view) {
        this.view = view;
    }

    @Override
    public void onPermissionResult(String[] permissions, boolean isSuccess) {
        view.onPermissionDenied(isSuccess);
        if(isSuccess){
            boolean islogin = PrefsUtils.getBoolean("login_status",false);
            view.onPermissionGranted(islogin);
        }else {
            view.onPermissionsRequested(permissions);
        }
    }
}
