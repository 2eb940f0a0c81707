/*
 * Binds RechargeActivity's views. The constructor finds each required view by id under the given
 * root and assigns it to the activity field of the same name. It also routes clicks on the
 * next-step button and the pay-bank row to onViewClicked. unbind undoes all of this and may run
 * only once.
 */
package com.selratro.qw.paysdk.moudle.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * Kept so unbind can remove the click listeners after the activity fields are cleared.
     */
    private View nextStepView;
    private View payBankView;

    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with a message naming the field when the id is missing or the view has
        // another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvRechargeBank = Utils.findRequiredViewAsType(source, R.id.tv_recharge_bank, "field 'tvRechargeBank'", TextView.class);
        target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
        target.etRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'etRechargeMoney'", EditText.class);
        target.tv_total_info = Utils.findRequiredViewAsType(source, R.id.tv_total_info, "field 'tv_total_info'", TextView.class);
        target.tvRechargeRealmoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_realmoney, "field 'tvRechargeRealmoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
        target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", Button.class);
        nextStepView = view;
        // The debouncing listener drops a click that follows another too quickly, then forwards it
        // to onViewClicked, which tells the two targets apart by view identity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_bank, "field 'rlPayBank' and method 'onViewClicked'");
        target.rlPayBank = Utils.castView(view, R.id.rl_pay_bank, "field 'rlPayBank'", RelativeLayout.class);
        payBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvExtinfo = Utils.findRequiredViewAsType(source, R.id.rv_extinfo, "field 'rvExtinfo'", RecyclerView.class);
        target.llSxcMoney = Utils.findRequiredViewAsType(source, R.id.ll_sxc_money, "field 'llSxcMoney'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.tvRechargeBank = null;
        target.ivBankIcon = null;
        target.etRechargeMoney = null;
        target.tv_total_info = null;
        target.tvRechargeRealmoney = null;
        target.nextStep = null;
        target.rlPayBank = null;
        target.rvExtinfo = null;
        target.llSxcMoney = null;

        // Removing the listeners drops their references to the activity.
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        payBankView.setOnClickListener(null);
        payBankView = null;
    }
}
