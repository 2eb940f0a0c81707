/*
 * Binds CompanySearchActivity's four annotated views by id and connects the cancel view to
 * clickSearchCancel through a debouncing click listener. unbind must be called at most once. It
 * nulls every bound field and removes the click listener so the view no longer refers to the
 * activity. A missing required view makes the constructor fail through Utils.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class CompanySearchActivity_ViewBinding implements Unbinder {
  private CompanySearchActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View cancelSearchView;

  public CompanySearchActivity_ViewBinding(final CompanySearchActivity target, View source) {
    this.target = target;

    View view;
    target.rv_search_company = Utils.findRequiredViewAsType(source, R.id.rv_search_company, "field 'rv_search_company'", RecyclerView.class);
    // One lookup serves both the tv_cancel_search field and the click binding, so the same view is
    // stored and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tv_cancel_search' and method 'clickSearchCancel'");
    target.tv_cancel_search = Utils.castView(view, R.id.tv_cancel_search, "field 'tv_cancel_search'", TextView.class);
    cancelSearchView = view;
    // DebouncingOnClickListener lets a burst of rapid taps trigger clickSearchCancel once instead
    // of finishing repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearchCancel();
      }
    });
    target.et_search_company = Utils.findRequiredViewAsType(source, R.id.et_search_company, "field 'et_search_company'", EditText.class);
    target.tv_no_company = Utils.findRequiredViewAsType(source, R.id.tv_no_company, "field 'tv_no_company'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanySearchActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_search_company = null;
    target.tv_cancel_search = null;
    target.et_search_company = null;
    target.tv_no_company = null;

    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
