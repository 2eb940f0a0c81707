/*
 * Collects and checks a phone number as the first step of a flow chosen by the "param" extra, then
 * hands it to an AccountPresenter built with this activity as its view. The next button is enabled
 * by two listeners, a text watcher on the phone field and the agreement checkbox, which both read
 * the shared agreed flag and the field's text. Tapping next validates the number and calls the
 * presenter. The MainView callbacks below open PhoneCodeCheckActivity, close the screen or toggle
 * the loading dialog. A FinishActivityEvent on the EventBus also closes it.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleza.msjz.eventBus.FinishActivityEvent;
import com.calleza.msjz.ui.contract.DialogView;
import com.calleza.msjz.ui.contract.MainView;
import com.calleza.msjz.ui.presenter.AccountPresenter;
import com.calleza.msjz.util.AbsTextWatcher;
import com.calleza.msjz.util.AndroidUtilities;
import com.selratro.lmjz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignUpCheckPhoneNumActivity extends BaseActivity implements MainView {
    /**
     * Read once from the "param" extra in onCreate, and -1 when that extra is absent. It picks the
     * title and the rule for enabling next, and it is forwarded to the presenter and to
     * PhoneCodeCheckActivity.
     */
    int flowType;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    /**
     * Set only by clickBtnNext, so showHome and onBack send the number last submitted, or null
     * before any tap on next.
     */
    String phoneNumber;
    private DialogView presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Mirrors the checkbox and starts false, so in the registration flow the text watcher keeps
     * next disabled until the box is ticked.
     */
    private boolean agreed;

    @OnClick({R.id.btn_next})
    void clickBtnNext() {
        // The number is trimmed before checking, so surrounding spaces don't count: " 12345 "
        // becomes "12345", which has length 5 and gets the error toast.
        this.phoneNumber = this.et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(this.phoneNumber)) {
            AndroidUtilities.toast(this, getString(R.string.please_input_phone_num));
        } else if (this.phoneNumber.length() != 11) {
            AndroidUtilities.toast(this, getString(R.string.phone_num_error));
        } else {
            // Only a non-empty string of exactly 11 characters reaches the presenter, together
            // with flowType. No check for digits is made here.
            this.presenter.openTab(this, this.phoneNumber, this.flowType);
        }
    }

    @Override
    public void showHome() {
        // Passes flowType under "param", the same key this activity reads its own flowType from,
        // and the submitted number under "phone".
        Intent intent = new Intent(this, PhoneCodeCheckActivity.class);
        intent.putExtra("param", this.flowType);
        intent.putExtra("phone", this.phoneNumber);
        startActivity(intent);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onBack() {
        // Delegates to the presenter's openLink with the last submitted number and a fixed true
        // flag.
        this.presenter.openLink(this, this.phoneNumber, true);
    }

    @Override
    public void onRetryLoad() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void setMenuVisible(boolean isShow) {
    }

    @Override
    public void showToast(String content) {
    }

    @Override
    public void setSwitchChecked(boolean checked) {
        // loadingDialog comes from BaseActivity. If it is null this does nothing; otherwise true
        // shows it and false dismisses it.
        if (this.loadingDialog != null) {
            if (checked) {
                this.loadingDialog.show();
            } else {
                this.loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_check_phone_num);
        ButterKnife.bind(this);
        initToolbar(this.toolbar, null);
        // Must be read before the text watcher and the title logic below, because both branch on
        // it.
        this.flowType = getIntent().getIntExtra("param", -1);
        addPhoneTextWatcher(this.et_phone);
        this.presenter = new AccountPresenter(this);
        // Pairs with the unregister call in onDestroy. Without this registration, onCodeEvent
        // would never be delivered.
        EventBus.getDefault().register(this);
        // 526: registration, 756: password reset
        // Any other flowType, including -1, leaves the title and the privacy row as the layout
        // defines them.
        if (this.flowType == 526) {
            this.tv_title.setText(getString(R.string.register));
            // The reset flow below has no agreement row.
            this.llPrivacyPolicy.setVisibility(View.VISIBLE);
        } else if (this.flowType == 756) {
            this.tv_title.setText(getString(R.string.reset_pwd));
            this.llPrivacyPolicy.setVisibility(View.GONE);
        }
        SpannableString spannableString = new SpannableString("注册即代表您已同意《立码见真隐私政策》");
        // Offset 9 is where the bracketed policy title begins, so only the title is coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1f9aff")), 9, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.tvAgree.setText(spannableString);
        this.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignUpCheckPhoneNumActivity.this, JsWebActivity.class);
                intent.putExtra("webviewurl", "file:///android_asset/privacy01.html");
                intent.putExtra("isShowTitle", true);
                intent.putExtra("jsTitle", "隐私政策");
                SignUpCheckPhoneNumActivity.this.startActivity(intent);
            }
        });
        this.cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SignUpCheckPhoneNumActivity.this.agreed = isChecked;
                // Unlike the text watcher, this rule ignores flowType. Next is enabled only when
                // the phone field is not empty and the box is ticked.
                if (AndroidUtilities.isEmpty(SignUpCheckPhoneNumActivity.this.et_phone) || !SignUpCheckPhoneNumActivity.this.agreed) {
                    SignUpCheckPhoneNumActivity.this.btn_next.setEnabled(false);
                } else {
                    SignUpCheckPhoneNumActivity.this.btn_next.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no FinishActivityEvent is delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(FinishActivityEvent finishActivityEvent) {
        finish();
    }

    private void addPhoneTextWatcher(EditText editText) {
        editText.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Moves the cursor to the end of the text after each change.
                editText.setSelection(editText.length());
                // Registration needs both a non-empty field and the agreement. Reset needs only
                // the field, since its agreement row is hidden. Any other flowType leaves the
                // button's state unchanged.
                if (SignUpCheckPhoneNumActivity.this.flowType == 526) {
                    if (AndroidUtilities.isEmpty(SignUpCheckPhoneNumActivity.this.et_phone) || !SignUpCheckPhoneNumActivity.this.agreed) {
                        SignUpCheckPhoneNumActivity.this.btn_next.setEnabled(false);
                    } else {
                        SignUpCheckPhoneNumActivity.this.btn_next.setEnabled(true);
                    }
                } else if (SignUpCheckPhoneNumActivity.this.flowType == 756) {
                    if (AndroidUtilities.isEmpty(SignUpCheckPhoneNumActivity.this.et_phone)) {
                        SignUpCheckPhoneNumActivity.this.btn_next.setEnabled(false);
                    } else {
                        SignUpCheckPhoneNumActivity.this.btn_next.setEnabled(true);
                    }
                }
            }
        });
    }
}
