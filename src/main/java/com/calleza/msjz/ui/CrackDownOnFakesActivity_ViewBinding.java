/*
 * Binds CrackDownOnFakesActivity's views to its fields and sends clicks on four of them to its
 * onViewClicked. The constructor looks up each view in source by id and casts it to the field's
 * type. btn_submit, iv_exception, tv_select_company and tv_select_city share one debounced click
 * listener, and each of these views is also kept here so unbind can detach it. The toolbar and the
 * three EditTexts are only looked up. unbind must run at most once after construction: it clears
 * the activity's fields, then removes the listeners.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class CrackDownOnFakesActivity_ViewBinding implements Unbinder {
  private CrackDownOnFakesActivity target;

  private View viewSubmit;

  private View viewException;

  private View viewSelectCity;

  private View viewSelectCompany;

  public CrackDownOnFakesActivity_ViewBinding(final CrackDownOnFakesActivity target, View source) {
    this.target = target;

    View view;
    // One listener instance serves all four clickable views, so onViewClicked has to tell them
    // apart by v; the debouncing base class drops rapid repeat clicks.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // findRequiredView throws when the id is absent from source, and the description string
    // becomes part of that error message; castView then fails if the view is not the field's type.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_exception, "field 'iv_exception' and method 'onViewClicked'");
    target.iv_exception = Utils.castView(view, R.id.iv_exception, "field 'iv_exception'", ImageView.class);
    viewException = view;
    view.setOnClickListener(click);
    // The toolbar gets no listener, so it has no kept view and unbind only clears its field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_select_company, "field 'tv_select_company' and method 'onViewClicked'");
    target.tv_select_company = Utils.castView(view, R.id.tv_select_company, "field 'tv_select_company'", TextView.class);
    viewSelectCompany = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'tv_select_city' and method 'onViewClicked'");
    target.tv_select_city = Utils.castView(view, R.id.tv_select_city, "field 'tv_select_city'", TextView.class);
    viewSelectCity = view;
    view.setOnClickListener(click);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
  }

  @Override
  public void unbind() {
    CrackDownOnFakesActivity target = this.target;
    // target is cleared before anything else, so a second unbind call reaches this check and
    // throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_submit = null;
    target.iv_exception = null;
    target.toolbar = null;
    target.tv_select_company = null;
    target.tv_select_city = null;
    target.et_contact = null;
    target.et_area = null;
    target.et_remark = null;

    // The listeners are removed through the kept views, not the activity's fields, because those
    // fields were cleared just above.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewException.setOnClickListener(null);
    viewException = null;
    viewSelectCity.setOnClickListener(null);
    viewSelectCity = null;
    viewSelectCompany.setOnClickListener(null);
    viewSelectCompany = null;
  }
}
