/*
 * Connects SignUpAndResetPwdActivity to its layout. The constructor looks up each view by id in
 * the given root, casts it and stores it in the activity's package-private fields. It also wires
 * four clickable views to the activity's handlers through DebouncingOnClickListener and keeps
 * those views here so unbind can detach their listeners. unbind may run only once: it clears the
 * activity fields and the kept views, and a second call throws IllegalStateException.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class SignUpAndResetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private SignUpAndResetPwdActivity target;

    /**
     * Held only so that unbind can remove the click listeners.
     */
    private View viewResendSms;
    private View viewNext;
    private View viewPwd;
    private View viewPwdConfirm;

    public SignUpAndResetPwdActivity_ViewBinding(final SignUpAndResetPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing from
        // source or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The title id is taken from butterknife.runtime.R, not the app's R.
        target.mTextTitle = Utils.findRequiredViewAsType(source, butterknife.runtime.R.id.title, "field 'mTextTitle'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
        target.et_register_pwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'et_register_pwd'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        // Views that have both a field and a click handler are found once, cast for the field,
        // then given a listener; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.tv_resend_sms, "field 'tv_resend_sms' and method 'clickResend'");
        target.tv_resend_sms = Utils.castView(view, R.id.tv_resend_sms, "field 'tv_resend_sms'", TextView.class);
        viewResendSms = view;
        // The debouncing listener drops repeated taps that arrive before it re-enables itself, so
        // a quick double tap on resend runs clickResend once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickResend();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'clickBtnNext'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        viewNext = view;
        // A tap on next runs the validation and the presenter call in clickBtnNext.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBtnNext();
            }
        });
        target.rlSetPwd = Utils.findRequiredViewAsType(source, R.id.rl_set_pwd, "field 'rlSetPwd'", RelativeLayout.class);
        target.rlRePwd = Utils.findRequiredViewAsType(source, R.id.rl_re_pwd, "field 'rlRePwd'", RelativeLayout.class);
        target.llPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'clickIvPwd'");
        target.ivPwd = Utils.castView(view, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
        viewPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIvPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pwd_confirm, "field 'ivPwdconfirm' and method 'clickIvConfirmPwd'");
        target.ivPwdconfirm = Utils.castView(view, R.id.iv_pwd_confirm, "field 'ivPwdconfirm'", ImageView.class);
        viewPwdConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIvConfirmPwd();
            }
        });
    }

    @Override
    public void unbind() {
        SignUpAndResetPwdActivity target = this.target;
        // Reading and nulling target first makes a second call fail instead of clearing everything
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.toolbar = null;
        target.mTextTitle = null;
        target.mProgress = null;
        target.tv_tip = null;
        target.et_register_code = null;
        target.et_register_pwd = null;
        target.etConfirmPwd = null;
        target.tv_resend_sms = null;
        target.tv_next = null;
        target.rlSetPwd = null;
        target.rlRePwd = null;
        target.llPrivacyPolicy = null;
        target.cbAgree = null;
        target.tvAgree = null;
        target.ivPwd = null;
        target.ivPwdconfirm = null;

        // Detaching the listeners removes their hold on the activity through target.
        viewResendSms.setOnClickListener(null);
        viewResendSms = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewPwd.setOnClickListener(null);
        viewPwd = null;
        viewPwdConfirm.setOnClickListener(null);
        viewPwdConfirm = null;
    }
}
