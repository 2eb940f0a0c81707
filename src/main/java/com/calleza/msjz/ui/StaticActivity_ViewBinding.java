/*
 * Binds StaticActivity's toolbar, title text and LargeImageView into its fields. ButterKnife.bind
 * in onCreate runs this before initContent reads them. Each lookup throws if its view is missing
 * or of another type. unbind nulls the three fields and throws if called twice.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.largeimage.LargeImageView;
import com.selratro.lmjz.R;

public class StaticActivity_ViewBinding implements Unbinder {
    private StaticActivity target;

    public StaticActivity_ViewBinding(StaticActivity staticActivity, View view) {
        this.target = staticActivity;
        staticActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        staticActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        staticActivity.ivPic = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'ivPic'", LargeImageView.class);
    }

    @Override
    public void unbind() {
        StaticActivity staticActivity = this.target;
        // Only the first unbind finds a target; it clears the target before the fields.
        if (staticActivity != null) {
            this.target = null;
            staticActivity.toolbar = null;
            staticActivity.tvTitle = null;
            staticActivity.ivPic = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
