/*
 * Confirm-button handler for the fake-product dialog. A logged-in user goes straight to
 * CrackDownOnFakesActivity with the scanned code. Otherwise the code is saved in qrCode and
 * SMSLoginActivity starts for request 10086, and BaseActivity.onActivityResult opens the same
 * report screen on RESULT_OK. The dialog is dismissed in both cases.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.view.View;

import com.calleza.msjz.util.PrefsUtils;

class FakeDialogConfirmListener implements View.OnClickListener {
    final FakeProductDialog dialog;

    FakeDialogConfirmListener(FakeProductDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!PrefsUtils.getBoolean("login_status", false)) {
            Intent intent = new Intent(dialog.baseActivity, SMSLoginActivity.class);
            dialog.baseActivity.qrCode = dialog.code;
            dialog.baseActivity.startActivityForResult(intent, 10086);
        } else {
            Intent intent = new Intent(dialog.baseActivity, CrackDownOnFakesActivity.class);
            intent.putExtra("qrcode", dialog.code);
            dialog.baseActivity.startActivity(intent);
        }
        dialog.baseActivity.fakeProductDialog.dismiss();
    }
}
