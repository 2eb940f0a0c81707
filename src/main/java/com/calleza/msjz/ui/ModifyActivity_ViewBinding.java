/*
 * Connects ModifyActivity's layout to its nine view fields and sends clicks on the modify button
 * to clickBtnModify through a debouncing listener. Every lookup is required, so a missing or
 * wrongly typed view throws while the activity is being bound. unbind() clears the fields and the
 * listener once, and throws if it is called again.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class ModifyActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), so a null value here means the bindings were already released.
   */
  private ModifyActivity target;

  /**
   * Kept so unbind() can remove the click listener. ButterKnife nulls the target's own field
   * first, so it cannot be reached through the target.
   */
  private View btnModifyView;

  public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is absent or the view is
    // not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
    target.mEditPwdOld = Utils.findRequiredViewAsType(source, R.id.passwd_old, "field 'mEditPwdOld'", EditText.class);
    target.mClearPwdOld = Utils.findRequiredViewAsType(source, R.id.passwd_old_clear, "field 'mClearPwdOld'", ImageView.class);
    target.mEditPwdNew = Utils.findRequiredViewAsType(source, R.id.passwd_new, "field 'mEditPwdNew'", EditText.class);
    target.mClearPwdNew = Utils.findRequiredViewAsType(source, R.id.passwd_new_clear, "field 'mClearPwdNew'", ImageView.class);
    target.mEditPwdConfirm = Utils.findRequiredViewAsType(source, R.id.passwd_confirm, "field 'mEditPwdConfirm'", EditText.class);
    target.mClearPwdConfirm = Utils.findRequiredViewAsType(source, R.id.passwd_confirm_clear, "field 'mClearPwdConfirm'", ImageView.class);
    // The modify button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'mBtnModify' and method 'clickBtnModify'");
    target.mBtnModify = Utils.castView(view, R.id.btn_modify, "field 'mBtnModify'", TextView.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnModify();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProgress = null;
    target.mEditPwdOld = null;
    target.mClearPwdOld = null;
    target.mEditPwdNew = null;
    target.mClearPwdNew = null;
    target.mEditPwdConfirm = null;
    target.mClearPwdConfirm = null;
    target.mBtnModify = null;

    // Detaching the listener drops the button's reference to the anonymous listener, which holds
    // the activity.
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
  }
}
