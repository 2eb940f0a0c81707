/*
 * Looks up the four views that JsWebSecondaryPageActivity annotates by id in the source view and
 * assigns them to its fields, failing with a message naming the field if one is missing or has the
 * wrong type; unbind clears them again.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class JsWebSecondaryPageActivity_ViewBinding implements Unbinder {
  private JsWebSecondaryPageActivity target;

  public JsWebSecondaryPageActivity_ViewBinding(JsWebSecondaryPageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.wvJs = Utils.findRequiredViewAsType(source, R.id.wv_js, "field 'wvJs'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    JsWebSecondaryPageActivity target = this.target;
    // Unbind works once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.wvJs = null;
    target.mProgress = null;
  }
}
