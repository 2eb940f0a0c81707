/*
 * Connects RechargeSuccessActivity to its layout in the ButterKnife manner. The constructor looks
 * up each of ten required views by id under a root view, casts it to the field's type and writes
 * it into the activity's package-visible field. unbind later sets those same fields back to null.
 * Between the two calls the binding holds the activity in target.
 */
package com.selratro.qw.paysdk.moudle.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class RechargeSuccessActivity_ViewBinding implements Unbinder {

    private RechargeSuccessActivity target;

    /**
     * Binds against the window's decor view, so it must run after the content view is set, or the
     * required lookups fail.
     */
    public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity rechargeSuccessActivity, View source) {
        this.target = rechargeSuccessActivity;
        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view has another type. A layout that drops one of these views therefore fails here
        // rather than later.
        rechargeSuccessActivity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        rechargeSuccessActivity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        rechargeSuccessActivity.iv_detail_pic = Utils.findRequiredViewAsType(source, R.id.iv_detail_pic, "field 'iv_detail_pic'", ImageView.class);
        rechargeSuccessActivity.iv_detail_tradeName = Utils.findRequiredViewAsType(source, R.id.iv_detail_tradeName, "field 'iv_detail_tradeName'", TextView.class);
        rechargeSuccessActivity.iv_detail_direction = Utils.findRequiredViewAsType(source, R.id.iv_detail_direction, "field 'iv_detail_direction'", TextView.class);
        rechargeSuccessActivity.iv_detail_amount = Utils.findRequiredViewAsType(source, R.id.iv_detail_amount, "field 'iv_detail_amount'", TextView.class);
        rechargeSuccessActivity.tv_detail_name1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_name1, "field 'tv_detail_name1'", TextView.class);
        rechargeSuccessActivity.tv_detail_name2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_name2, "field 'tv_detail_name2'", TextView.class);
        rechargeSuccessActivity.tv_detail_item = Utils.findRequiredViewAsType(source, R.id.tv_detail_item, "field 'tv_detail_item'", TextView.class);
        rechargeSuccessActivity.btn_pay_comfirm = Utils.findRequiredViewAsType(source, R.id.btn_pay_comfirm, "field 'btn_pay_comfirm'", Button.class);
    }

    @Override
    public void unbind() {
        RechargeSuccessActivity rechargeSuccessActivity = this.target;
        if (rechargeSuccessActivity == null) {
            // A second unbind finds target already null and throws rather than clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // All ten fields bound above are cleared, so the activity holds no view references after
        // unbind.
        rechargeSuccessActivity.mToolbar = null;
        rechargeSuccessActivity.toolbarTitle = null;
        rechargeSuccessActivity.iv_detail_pic = null;
        rechargeSuccessActivity.iv_detail_tradeName = null;
        rechargeSuccessActivity.iv_detail_direction = null;
        rechargeSuccessActivity.iv_detail_amount = null;
        rechargeSuccessActivity.tv_detail_name1 = null;
        rechargeSuccessActivity.tv_detail_name2 = null;
        rechargeSuccessActivity.tv_detail_item = null;
        rechargeSuccessActivity.btn_pay_comfirm = null;
    }
}
