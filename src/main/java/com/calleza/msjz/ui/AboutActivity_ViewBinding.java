/*
 * Fills an AboutActivity's toolbar and info text fields from its inflated view, then clears them
 * again when unbind is called.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity activity;

  public AboutActivity_ViewBinding(AboutActivity activity, View view) {
    this.activity = activity;

    // A required lookup, so a missing view or one of the wrong type fails here.
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.infoText = Utils.findRequiredViewAsType(view, R.id.info, "field 'infoText'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity activity = this.activity;
    // Nulling the reference below makes a second unbind throw.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
    activity.infoText = null;
  }
}
