/*
 * Lets a user change their password using old, new and confirm fields. Each field gets a clear
 * icon and a watcher that keeps the submit button enabled only while all three fields are
 * non-empty. On submit, the new and confirm entries must match and pass RegexUtils.isJzPwd. Only
 * then are the old and new values given to the presenter's showDialog. The presenter reports back
 * through ToggleView: setButtonEnabled shows or hides the loading dialog, and close() finishes the
 * screen.
 */
package com.calleza.msjz.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleza.msjz.ui.contract.NavigationView;
import com.calleza.msjz.ui.contract.ToggleView;
import com.calleza.msjz.ui.presenter.PasswordUpdatePresenter;
import com.calleza.msjz.util.AbsTextWatcher;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.RegexUtils;
import com.selratro.lmjz.R;

public class ModifyActivity extends BaseActivity implements ToggleView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.passwd_old)
    EditText mEditPwdOld;
    @BindView(R.id.passwd_old_clear)
    ImageView mClearPwdOld;
    @BindView(R.id.passwd_new)
    EditText mEditPwdNew;
    @BindView(R.id.passwd_new_clear)
    ImageView mClearPwdNew;
    @BindView(R.id.passwd_confirm)
    EditText mEditPwdConfirm;
    @BindView(R.id.passwd_confirm_clear)
    ImageView mClearPwdConfirm;
    @BindView(R.id.btn_modify)
    TextView mBtnModify;

    @OnClick(R.id.btn_modify)
    void clickBtnModify() {
        String oldPwd = mEditPwdOld.getText().toString();
        String newPwd = mEditPwdNew.getText().toString();
        String conPwd = mEditPwdConfirm.getText().toString();
        // Checked first, so a mismatch gets its own message. For example, new "abc123" against
        // confirm "abc124" stops here before the rule check runs.
        if (!newPwd.equals(conPwd)) {
            AndroidUtilities.toast(this, getString(R.string.inconsistent_password));
            return;
        }

        // Only the new password is checked against the rule; the old one is sent exactly as typed.
        if (!RegexUtils.isJzPwd(newPwd)) {
            AndroidUtilities.toast(this, "密码不符合规则，请重新输入");
            return;
        }

        //检查通过，提交修改
        presenter.showDialog(this, oldPwd, newPwd);
    }

    /**
     * Built in onCreate after binding, and clickBtnModify depends on it being set.
     */
    private NavigationView presenter;

    @Override
    public void setButtonEnabled(boolean isChecked) {
        // Shows the loading dialog for true and dismisses it for false. It does nothing when
        // BaseActivity has no loadingDialog.
        if (loadingDialog == null) {
            return;
        }
        if (isChecked) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        // All three fields share the same watcher logic, so the button state is recalculated
        // whichever field changes.
        bindClearableField(mEditPwdOld, mClearPwdOld);
        bindClearableField(mEditPwdNew, mClearPwdNew);
        bindClearableField(mEditPwdConfirm, mClearPwdConfirm);
        presenter = new PasswordUpdatePresenter(this);
    }

    /**
     * 绑定输入框与清除按钮
     */
    private void bindClearableField(final EditText field, final ImageView clearView) {
        field.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after every change, including changes made in code
                // such as clearing.
                field.setSelection(field.length());
                clearView.setVisibility(AndroidUtilities.isEmpty(field) ? View.INVISIBLE : View.VISIBLE);
                // Any one empty field disables the button. For example, old and new filled with
                // confirm empty leaves it disabled.
                if (AndroidUtilities.isEmpty(mEditPwdOld) || AndroidUtilities.isEmpty(mEditPwdNew) || AndroidUtilities.isEmpty(mEditPwdConfirm)) {
                    mBtnModify.setEnabled(false);
                } else {
                    mBtnModify.setEnabled(true);
                }
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing triggers afterTextChanged, which hides this icon and disables the
                // submit button.
                field.setText("");
            }
        });
    }

}
