/*
 * Binds the required WebView into PrivacyPolicyActivity.wvPrivacyPolicy and fails if the id is
 * missing or is not a WebView. unbind clears the field and may run only once.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.wvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.wv_privacy_policy, "field 'wvPrivacyPolicy'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // The first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvPrivacyPolicy = null;
  }
}
