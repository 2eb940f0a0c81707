/*
 * Binds StayTunedActivity's toolbar and info text view into its fields when ButterKnife.bind runs
 * in onCreate. Either lookup throws if its view is missing or of another type. unbind nulls both
 * fields and clears the target, so a second call throws.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class StayTunedActivity_ViewBinding implements Unbinder {
    private StayTunedActivity target;

    public StayTunedActivity_ViewBinding(StayTunedActivity stayTunedActivity, View view) {
        this.target = stayTunedActivity;
        stayTunedActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        stayTunedActivity.tv_shop_info = Utils.findRequiredViewAsType(view, R.id.tv_shop_info, "field 'tv_shop_info'", TextView.class);
    }

    @Override
    public void unbind() {
        StayTunedActivity stayTunedActivity = this.target;
        // A null target means unbind already ran, which leads to the exception below.
        if (stayTunedActivity != null) {
            this.target = null;
            stayTunedActivity.toolbar = null;
            stayTunedActivity.tv_shop_info = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
