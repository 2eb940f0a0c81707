/*
 * Binds WebViewActivity's views by id and wires the login and refresh buttons to clickBtnLogin and
 * clickBtnRefresh, then clears every field and listener in unbind.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View loginButtonView;

  private View refreshView;

  /**
   * Each required lookup fails with the quoted field name when the id is missing or has another
   * view type, so a layout that drops one of these views fails at binding time.
   */
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webviewTitle = Utils.findRequiredViewAsType(source, butterknife.runtime.R.id.title, "field 'webviewTitle'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
    target.rl_detail_js = Utils.findRequiredViewAsType(source, R.id.rl_detail_js, "field 'rl_detail_js'", RelativeLayout.class);
    target.mOfflineView = Utils.findRequiredViewAsType(source, R.id.offline, "field 'mOfflineView'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'clickBtnLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    loginButtonView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one tap starts one login activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'clickBtnRefresh'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    refreshView = view;
    // Same debouncing for refresh, so a double tap does not rebuild the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnRefresh();
      }
    });
    target.tv_offline_company = Utils.findRequiredViewAsType(source, R.id.tv_offline_company, "field 'tv_offline_company'", TextView.class);
    target.tv_offline_product = Utils.findRequiredViewAsType(source, R.id.tv_offline_product, "field 'tv_offline_product'", TextView.class);
    target.tv_offline_code = Utils.findRequiredViewAsType(source, R.id.tv_offline_code, "field 'tv_offline_code'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webviewTitle = null;
    target.mProgress = null;
    target.rl_detail_js = null;
    target.mOfflineView = null;
    target.mWebView = null;
    target.mBtnLogin = null;
    target.tvRefresh = null;
    target.tv_offline_company = null;
    target.tv_offline_product = null;
    target.tv_offline_code = null;

    // The listeners are removed so that the views no longer call back into the activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
