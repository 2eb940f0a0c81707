/*
 * Wires the views of SignUpCheckInfoActivity's layout into that activity's fields and routes taps
 * on two text views to its clickBtnComplete and clickBtnJump methods. The constructor does all the
 * binding at once, and unbind undoes it by clearing the activity's fields and detaching both click
 * listeners. The two clickable views are also held here, so unbind can still reach them after the
 * activity's own fields are nulled. Calling unbind a second time throws.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class SignUpCheckInfoActivity_ViewBinding implements Unbinder {
    private SignUpCheckInfoActivity target;
    private View viewTvRegisterJump;
    private View viewTvComplete;

    public SignUpCheckInfoActivity_ViewBinding(final SignUpCheckInfoActivity signUpCheckInfoActivity, View view) {
        this.target = signUpCheckInfoActivity;
        signUpCheckInfoActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        signUpCheckInfoActivity.et_register_name = Utils.findRequiredViewAsType(view, R.id.et_register_name, "field 'et_register_name'", EditText.class);
        signUpCheckInfoActivity.et_register_idcard = Utils.findRequiredViewAsType(view, R.id.et_register_idcard, "field 'et_register_idcard'", EditText.class);
        // A single lookup serves both the field and the click handler. The description string
        // names both, so the exception for a missing view says what needed it.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_complete, "field 'tv_complete' and method 'clickBtnComplete'");
        signUpCheckInfoActivity.tv_complete = Utils.castView(findRequiredView, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        this.viewTvComplete = findRequiredView;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
        // clickBtnComplete only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                signUpCheckInfoActivity.clickBtnComplete();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_register_jump, "field 'tv_register_jump' and method 'clickBtnJump'");
        signUpCheckInfoActivity.tv_register_jump = Utils.castView(findRequiredView2, R.id.tv_register_jump, "field 'tv_register_jump'", TextView.class);
        this.viewTvRegisterJump = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                signUpCheckInfoActivity.clickBtnJump();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks the bindings as already cleared. The first call nulls it before
        // anything else, so a second call falls through to the exception.
        SignUpCheckInfoActivity signUpCheckInfoActivity = this.target;
        if (signUpCheckInfoActivity != null) {
            this.target = null;
            signUpCheckInfoActivity.toolbar = null;
            signUpCheckInfoActivity.et_register_name = null;
            signUpCheckInfoActivity.et_register_idcard = null;
            signUpCheckInfoActivity.tv_complete = null;
            signUpCheckInfoActivity.tv_register_jump = null;
            // The listeners are removed through the stored views, because the activity's
            // tv_complete and tv_register_jump were nulled just above.
            this.viewTvComplete.setOnClickListener(null);
            this.viewTvComplete = null;
            this.viewTvRegisterJump.setOnClickListener(null);
            this.viewTvRegisterJump = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
