/*
 * Attaches InstructionsActivity's views and two click handlers, and detaches them in unbind. The
 * toolbar and RecyclerView are looked up with their types checked. The feedback view is found once
 * and serves both as the btn_feedback field and as the click source for clickItemFeedBack. The
 * call button gets only a debounced listener for clickBtnCall. unbind throws if called twice,
 * because the first call clears target.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class InstructionsActivity_ViewBinding implements Unbinder {
  private InstructionsActivity target;

  /**
   * viewFeedback and viewCall are held only so unbind can remove their listeners.
   */
  private View viewFeedback;

  private View viewCall;

  public InstructionsActivity_ViewBinding(final InstructionsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_faq, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the handler, so the view must exist and be a TextView,
    // or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btn_feedback' and method 'clickItemFeedBack'");
    target.btn_feedback = Utils.castView(view, R.id.btn_feedback, "field 'btn_feedback'", TextView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItemFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'clickBtnCall'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnCall();
      }
    });
  }

  @Override
  public void unbind() {
    InstructionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; both must happen for the activity to drop
    // every view reference.
    target.toolbar = null;
    target.mRecyclerView = null;
    target.btn_feedback = null;

    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
