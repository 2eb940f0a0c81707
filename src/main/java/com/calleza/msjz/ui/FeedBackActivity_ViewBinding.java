/*
 * Wires FeedBackActivity's views and submit click when constructed, and undoes both in unbind. The
 * constructor looks up the toolbar, progress bar and feedback text field in source and stores them
 * in the activity's fields. It also attaches a debounced click listener to the submit button that
 * calls clickBtnFeedback. unbind clears target on its first call, so a second call throws.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept only so unbind can detach the submit listener, because the activity has no field for the
   * submit button.
   */
  private View viewSubmit;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
    target.mEditFeedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'mEditFeedback'", EditText.class);
    // A missing button makes this lookup throw, so the layout must contain btn_submit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickBtnFeedback'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProgress = null;
    target.mEditFeedback = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
