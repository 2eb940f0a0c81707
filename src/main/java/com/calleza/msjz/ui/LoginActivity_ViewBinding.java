/*
 * Connects LoginActivity's fields to the views in its layout and routes clicks on four views to
 * its annotated methods. The constructor does all the binding, and unbind undoes it exactly once.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

/**
 * Holds the target and the four clicked views so unbind can clear them; tv_sms_login is not bound
 * here because the activity looks it up itself.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnLogin;

  private View viewLoginWithSms;

  private View viewSignUp;

  private View viewBtnReset;

  /**
   * A lookup fails with an error naming the field or method from its description string when the
   * id is missing from source, so the layout and the annotations must stay in step.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mEditAccount'", EditText.class);
    target.mEditSecret = Utils.findRequiredViewAsType(source, R.id.secret, "field 'mEditSecret'", EditText.class);
    target.mClearAccount = Utils.findRequiredViewAsType(source, R.id.account_clear, "field 'mClearAccount'", ImageView.class);
    target.mClearSecret = Utils.findRequiredViewAsType(source, R.id.secret_clear, "field 'mClearSecret'", ImageView.class);
    // btn_login is both a field and a click target, so it is found once as a View, cast for
    // mBtnLogin and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'clickBtnLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    viewBtnLogin = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap triggers only one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_with_sms, "field 'tv_login_with_sms' and method 'clickBtnLoginSMS'");
    target.tv_login_with_sms = Utils.castView(view, R.id.tv_login_with_sms, "field 'tv_login_with_sms'", TextView.class);
    viewLoginWithSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnLoginSMS();
      }
    });
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // sign_up and btn_reset have no field; only their views are kept, for detaching the listeners
    // later.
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

  /**
   * Throws on a second call, because the first call clears target.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the views are no longer reached through the activity after
    // unbinding.
    target.toolbar = null;
    target.mProgress = null;
    target.mEditAccount = null;
    target.mEditSecret = null;
    target.mClearAccount = null;
    target.mClearSecret = null;
    target.mBtnLogin = null;
    target.tv_login_with_sms = null;
    target.tvAgree = null;
    target.cbAgree = null;

    // Listeners are detached before the view references are dropped, which breaks each view's link
    // back to the target.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLoginWithSms.setOnClickListener(null);
    viewLoginWithSms = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
  }
}
