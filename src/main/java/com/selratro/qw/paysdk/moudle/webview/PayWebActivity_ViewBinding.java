/*
 * Looks up the three views annotated in PayWebActivity by id and assigns them to its fields, and
 * unbind clears them again.
 */
package com.selratro.qw.paysdk.moudle.webview;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.moudle.view.ProgressWebView;

public class PayWebActivity_ViewBinding implements Unbinder {
  private PayWebActivity target;

  public PayWebActivity_ViewBinding(PayWebActivity target) {
    // Binds against the window's decor view, so views anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public PayWebActivity_ViewBinding(PayWebActivity target, View source) {
    this.target = target;

    // In ButterKnife, findRequiredViewAsType throws if the id is missing or the view has a
    // different type. The quoted field name appears in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.wvDescription = Utils.findRequiredViewAsType(source, R.id.wv_description, "field 'wvDescription'", ProgressWebView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PayWebActivity target = this.target;
    // A second call to unbind throws, because the target was already cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.wvDescription = null;
    target.toolbarTitle = null;
  }
}
