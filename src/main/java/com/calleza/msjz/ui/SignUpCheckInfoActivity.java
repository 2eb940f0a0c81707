/*
 * Screen that collects a name and an identity number. Both fields must be non-empty to enable the
 * complete button, and the number must match a fixed 18-character pattern before the
 * AccountPresenter receives it together with the name. The skip link and the back key both post
 * FinishActivityEvent and then finish, which also closes any registered subscriber such as
 * SignUpAndResetPwdActivity. This activity listens for the same event from onCreate until
 * onDestroy.
 */
package com.calleza.msjz.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;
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
import com.calleza.msjz.util.RegexUtils;
import com.selratro.lmjz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignUpCheckInfoActivity extends BaseActivity implements MainView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_register_name)
    EditText et_register_name;
    @BindView(R.id.et_register_idcard)
    EditText et_register_idcard;
    @BindView(R.id.tv_register_jump)
    TextView tv_register_jump;
    @BindView(R.id.tv_complete)
    TextView tv_complete;

    private DialogView presenter;

    private void addInputWatcher(EditText editText) {
        editText.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the caret at the end and re-evaluates the button after every edit of
                // either field.
                editText.setSelection(editText.length());
                if (!AndroidUtilities.isEmpty(et_register_name) && !AndroidUtilities.isEmpty(et_register_idcard)) {
                    tv_complete.setEnabled(true);
                } else {
                    tv_complete.setEnabled(false);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
        ButterKnife.bind(this);


        addInputWatcher(et_register_name);
        addInputWatcher(et_register_idcard);

        presenter = new AccountPresenter(this);


        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new FinishActivityEvent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void close() {
        finish();
    }


    @Override
    public void onBack() {

    }


    @Override
    public void onLogout() {

    }


    @Override
    public void setMenuVisible(boolean visible) {

    }

    @Override
    public void showHome() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onRetryLoad() {

    }


    @Override
    public void setSwitchChecked(boolean checked) {
        // Does nothing while BaseActivity has no loadingDialog.
        if (loadingDialog == null) {
            return;
        }
        if (checked) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }


    @OnClick(R.id.tv_register_jump)
    void clickBtnJump() {
        // Same exit as the back key: other subscribed screens close too.
        EventBus.getDefault().post(new FinishActivityEvent());
        finish();
    }


    @OnClick(R.id.tv_complete)
    void clickBtnComplete() {
        // Both values are trimmed, so surrounding spaces never reach the pattern or the presenter.
        String idcard = et_register_idcard.getText().toString().trim();

        String name = et_register_name.getText().toString().trim();

        // The pattern is a non-zero digit and five digits, a four-digit block starting non-zero, a
        // month from 00 to 12, a day from 00 to 31, three digits, then a digit or X/x; for
        // example, month 13 fails because 1[0-2] stops at 12. The name gets no check beyond being
        // non-empty.
        if (!RegexUtils.match("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([012]\\d)|3[0-1])\\d{3}([0-9]|X|x)$", idcard)) {
            AndroidUtilities.toast(this, getString(R.string.input_id_card_error));
        } else {
            presenter.openApp(this, idcard, name);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(FinishActivityEvent event) {
        finish();
    }


}
