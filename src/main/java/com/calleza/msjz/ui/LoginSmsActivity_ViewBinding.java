/*
 * Binds LoginSmsActivity's fields to its layout and routes clicks on five views to its annotated
 * methods. unbind reverses all of it and may run only once.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

/**
 * Keeps the target and each clicked view so unbind can detach the listeners.
 */
public class LoginSmsActivity_ViewBinding implements Unbinder {
  private LoginSmsActivity target;

  private View viewBtnLogin;

  private View viewLoginWithPwd;

  private View viewResendSms;

  private View viewSignUp;

  private View viewBtnReset;

  /**
   * A lookup fails with its description text when an id is missing, so the layout must contain
   * every id used here.
   */
  public LoginSmsActivity_ViewBinding(final LoginSmsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mEditAccount'", EditText.class);
    target.mEditSecret = Utils.findRequiredViewAsType(source, R.id.secret, "field 'mEditSecret'", EditText.class);
    // Views that are both a field and a click target are found once, cast for the field, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'clickBtnLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_with_pwd, "field 'tv_login_with_pwd' and method 'clickBtnLoginPwd'");
    target.tv_login_with_pwd = Utils.castView(view, R.id.tv_login_with_pwd, "field 'tv_login_with_pwd'", TextView.class);
    viewLoginWithPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnLoginPwd();
      }
    });
    // Clicks reach clickBtnResendSms through a debouncing listener, so rapid taps collapse into
    // one call.
    view = Utils.findRequiredView(source, R.id.tv_resend_sms, "field 'tv_resend_sms' and method 'clickBtnResendSms'");
    target.tv_resend_sms = Utils.castView(view, R.id.tv_resend_sms, "field 'tv_resend_sms'", TextView.class);
    viewResendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnResendSms();
      }
    });
    // sign_up and btn_reset have only click bindings and no field.
    view = Utils.findRequiredView(source, R.id.sign_up, "method 'clickBtnSignUp'");
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'clickBtnReset'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnReset();
      }
    });
  }

  @Override
  public void unbind() {
    LoginSmsActivity target = this.target;
    // The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seven bound fields.
    target.toolbar = null;
    target.mProgress = null;
    target.mEditAccount = null;
    target.mEditSecret = null;
    target.mBtnLogin = null;
    target.tv_login_with_pwd = null;
    target.tv_resend_sms = null;

    // Detaches every click listener before dropping the view references.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLoginWithPwd.setOnClickListener(null);
    viewLoginWithPwd = null;
    viewResendSms.setOnClickListener(null);
    viewResendSms = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
  }
}
