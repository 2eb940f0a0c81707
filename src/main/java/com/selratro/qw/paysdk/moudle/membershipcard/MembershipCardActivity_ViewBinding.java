/*
 * Binds the membership-card screen's toolbar, title and card-list views to the activity's fields,
 * and clears them again in unbind. Lookups use the activity's decor view unless another root view
 * is passed, and unbind throws IllegalStateException if it is called a second time.
 */
package com.selratro.qw.paysdk.moudle.membershipcard;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class MembershipCardActivity_ViewBinding implements Unbinder {
  private MembershipCardActivity target;

  public MembershipCardActivity_ViewBinding(MembershipCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembershipCardActivity_ViewBinding(MembershipCardActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rvMembercard = Utils.findRequiredViewAsType(source, R.id.rv_membercard, "field 'rvMembercard'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so the null check catches a repeat call before any
    // field is touched.
    MembershipCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvMembercard = null;
    target.toolbarTitle = null;
  }
}
