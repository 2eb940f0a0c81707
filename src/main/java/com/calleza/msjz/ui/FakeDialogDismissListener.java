/*
 * Passes every dismissal of the fake-product dialog, from a button or any other close, to the
 * activity's onFakeProductDialogDismissed hook, which subclasses can override.
 */
package com.calleza.msjz.ui;

import android.content.DialogInterface;

class FakeDialogDismissListener implements DialogInterface.OnDismissListener {
    final FakeProductDialog dialog;

    FakeDialogDismissListener(FakeProductDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.baseActivity.onFakeProductDialogDismissed();
    }
}
