/*
 * Runnable posted by BaseActivity.showFakeProductDialog that builds the fake-product dialog on the
 * main thread. It reuses the mall dialog layout, sets a new title, reveals the content text and
 * relabels the positive button. The dialog is stored in the activity's fakeProductDialog field,
 * which the three listener classes read back through this object. The scanned code reaches the
 * confirm listener the same way.
 */
package com.calleza.msjz.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calleza.msjz.util.DialogUtil;
import com.selratro.lmjz.R;

class FakeProductDialog implements Runnable {
    final BaseActivity baseActivity;
    /**
     * Scanned code sent to the report screen directly, or saved in qrCode until login finishes.
     */
    final String code;

    FakeProductDialog(BaseActivity baseActivity, String code) {
        this.baseActivity = baseActivity;
        this.code = code;
    }

    @Override
    public void run() {
        View shoppingView = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_lmjz_kl, null);
        baseActivity.fakeProductDialog = DialogUtil.goShoppingMallDialog(shoppingView, baseActivity);
        TextView tvTitle = shoppingView.findViewById(R.id.tv_title);
        tvTitle.setText("您扫描的码非示例公司CCKS鉴真溯源码，请谨慎辨别。");
        TextView tvContent = shoppingView.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("是否向生产厂家提交此异常商品信息？");
        Button negativeButton = shoppingView.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new FakeDialogCancelListener(this));
        Button positiveButton = shoppingView.findViewById(R.id.positiveButton);
        positiveButton.setTextColor(baseActivity.getResources().getColor(R.color.jz_app_title_color));
        positiveButton.setText("一键打假");
        positiveButton.setOnClickListener(new FakeDialogConfirmListener(this));
        // The dismiss listener is attached before show, so every way of closing reaches
        // onFakeProductDialogDismissed.
        baseActivity.fakeProductDialog.setOnDismissListener(new FakeDialogDismissListener(this));
        if (baseActivity.fakeProductDialog != null) {
            baseActivity.fakeProductDialog.show();
        }
    }
}
