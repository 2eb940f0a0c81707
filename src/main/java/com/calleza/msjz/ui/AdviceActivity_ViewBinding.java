/*
 * Binds AdviceActivity's toolbar field and sends clicks on the btn_call view to its clickBtnCall
 * method; unbind clears both and may run only once.
 */
package com.calleza.msjz.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  private View viewBtnCall;

  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'clickBtnCall'");
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because clickBtnCall takes no arguments.
        target.clickBtnCall();
      }
    });
  }

  @Override
  public void unbind() {
    AdviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
  }
}
