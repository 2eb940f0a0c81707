/*
 * Binds ScanActivity's toolbar, progress bar and NFC image from a source view in the constructor,
 * failing if any id is missing, and clears the same fields in unbind.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
    target.ivNfc = Utils.findRequiredViewAsType(source, R.id.iv_nfc, "field 'ivNfc'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind on the same binding throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProgress = null;
    target.ivNfc = null;
  }
}
