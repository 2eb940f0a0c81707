/*
 * Binds SplashActivity's toolbar, pager and page indicator into its fields when ButterKnife.bind
 * runs in onCreate. It throws if any view is missing or of the wrong type. No click listeners are
 * bound. unbind nulls the three fields and throws on a second call.
 */
package com.calleza.msjz.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leef.vpindicator.CirclePagerIndicator;
import com.selratro.lmjz.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity splashActivity, View view) {
        this.target = splashActivity;
        splashActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        splashActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mViewPager'", ViewPager.class);
        splashActivity.mIndicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'mIndicator'", CirclePagerIndicator.class);
    }

    @Override
    public void unbind() {
        SplashActivity splashActivity = this.target;
        // The target is cleared first, so a repeated unbind reaches the exception.
        if (splashActivity != null) {
            this.target = null;
            splashActivity.toolbar = null;
            splashActivity.mViewPager = null;
            splashActivity.mIndicator = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
