/*
 * Binds the seven views that SignUpCheckPhoneNumActivity marks with @BindView into its fields, and
 * connects the next button to clickBtnNext. ButterKnife.bind in the activity's onCreate creates
 * this object, so every field is set before initToolbar and the listeners there use them. unbind
 * nulls the fields, detaches the click listener through the stored button and throws if called
 * again.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class SignUpCheckPhoneNumActivity_ViewBinding implements Unbinder {
    private SignUpCheckPhoneNumActivity target;
    private View viewBtnNext;

    public SignUpCheckPhoneNumActivity_ViewBinding(final SignUpCheckPhoneNumActivity signUpCheckPhoneNumActivity, View view) {
        this.target = signUpCheckPhoneNumActivity;
        signUpCheckPhoneNumActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        signUpCheckPhoneNumActivity.et_phone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'et_phone'", EditText.class);
        // btn_next is looked up once for both the field and the click handler. If the view is
        // missing or is not a TextView, binding fails here with the description text in the
        // exception.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_next, "field 'btn_next' and method 'clickBtnNext'");
        signUpCheckPhoneNumActivity.btn_next = Utils.castView(findRequiredView, R.id.btn_next, "field 'btn_next'", TextView.class);
        this.viewBtnNext = findRequiredView;
        // Debounced, so rapid repeat taps don't run clickBtnNext's validation and presenter call
        // several times.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                signUpCheckPhoneNumActivity.clickBtnNext();
            }
        });
        // The order of these bindings does not matter, since nothing reads the fields until the
        // constructor returns.
        signUpCheckPhoneNumActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        signUpCheckPhoneNumActivity.tvAgree = Utils.findRequiredViewAsType(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        signUpCheckPhoneNumActivity.cbAgree = Utils.findRequiredViewAsType(view, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        signUpCheckPhoneNumActivity.llPrivacyPolicy = Utils.findRequiredViewAsType(view, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SignUpCheckPhoneNumActivity signUpCheckPhoneNumActivity = this.target;
        if (signUpCheckPhoneNumActivity != null) {
            this.target = null;
            signUpCheckPhoneNumActivity.toolbar = null;
            signUpCheckPhoneNumActivity.et_phone = null;
            signUpCheckPhoneNumActivity.btn_next = null;
            signUpCheckPhoneNumActivity.tv_title = null;
            signUpCheckPhoneNumActivity.tvAgree = null;
            signUpCheckPhoneNumActivity.cbAgree = null;
            signUpCheckPhoneNumActivity.llPrivacyPolicy = null;
            // The stored view is used because the activity's btn_next was nulled a few lines
            // above.
            this.viewBtnNext.setOnClickListener(null);
            this.viewBtnNext = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
