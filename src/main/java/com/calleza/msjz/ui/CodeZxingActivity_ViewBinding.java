/*
 * Binds CodeZxingActivity's toolbar field to the view with id toolbar. unbind nulls the field
 * again and throws if it is called a second time.
 */
package com.calleza.msjz.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class CodeZxingActivity_ViewBinding implements Unbinder {
  private CodeZxingActivity target;

  public CodeZxingActivity_ViewBinding(CodeZxingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CodeZxingActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
