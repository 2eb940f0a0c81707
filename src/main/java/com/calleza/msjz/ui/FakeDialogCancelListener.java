/*
 * Cancel-button handler that dismisses the activity's fake-product dialog, which in turn fires
 * FakeDialogDismissListener.
 */
package com.calleza.msjz.ui;

import android.view.View;

class FakeDialogCancelListener implements View.OnClickListener {
    final FakeProductDialog dialog;

    FakeDialogCancelListener(FakeProductDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.baseActivity.fakeProductDialog.dismiss();
    }
}
