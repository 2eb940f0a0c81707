/*
 * Runs the step where the user types the SMS code sent to a phone number and reacts to an
 * AccountPresenter through the MainView callbacks. onCreate reads the "param" and "phone" extras,
 * starts a 60-second countdown on the resend label, builds the presenter and registers with
 * EventBus; onDestroy undoes the registration and cancels the timer. Next sends the phone and
 * typed code to the presenter, and resend passes the phone to openLink. The callbacks show or hide
 * the loading dialog, restart the countdown, clear the code, or open SignUpAndResetPwdActivity
 * with the returned string. A FinishActivityEvent on the bus closes the screen.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.calleza.msjz.util.CountDownTimerUtils;
import com.selratro.lmjz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入手机验证码的界面
 */
public class PhoneCodeCheckActivity extends BaseActivity implements MainView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(butterknife.runtime.R.id.title)
    TextView title;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_resend_sms)
    TextView tv_resend_sms;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_register_code)
    EditText et_register_code;

    /**
     * Built in onCreate over tv_resend_sms with 60 000 ms in total and 1000 ms ticks, so it counts
     * 60 seconds a second at a time. It is started there and again by onRetryLoad, and cancelled
     * in onDestroy.
     */
    private CountDownTimerUtils countDownTimer;
    /**
     * Typed as DialogView but built as an AccountPresenter, which receives this activity as its
     * view.
     */
    private DialogView presenter;
    //页面显示模式
    private int mode;
    /**
     * Taken from the "phone" extra and passed on to every presenter call and to the next screen.
     */
    private String phone;

    private void addCodeWatcher(final EditText editText) {
        editText.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Moves the caret after the last character on every change, whether the user typed
                // or setText ran.
                editText.setSelection(editText.length());
                // The next button follows the field: enabled once it holds text and disabled when
                // it is cleared, including the clear done by setMenuVisible. It reads
                // et_register_code rather than the parameter, which is the same view for the
                // single call in onCreate.
                if (AndroidUtilities.isEmpty(et_register_code)) {
                    tv_next.setEnabled(false);
                } else {
                    tv_next.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void setSwitchChecked(boolean switchChecked) {
        // loadingDialog comes from BaseActivity; while it is null, show and hide requests are
        // dropped.
        if (null == loadingDialog) {
            return;
        }

        if (switchChecked) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }


    @OnClick(R.id.tv_next)
    void clickBtnNext() {
        // The code is sent exactly as typed; the watcher only keeps the button off while the field
        // is empty.
        String code = et_register_code.getText().toString();
        presenter.openPage(this, phone, code);
    }

    @OnClick(R.id.tv_resend_sms)
    void clickResnd() {
        // The countdown is not restarted here but only when the presenter calls onRetryLoad.
        presenter.openLink(this, phone, false);
    }

    @Override
    public void onRetryLoad() {
        // Restarts the countdown created in onCreate after a resend.
        countDownTimer.start();
    }

    @Override
    public void setMenuVisible(boolean linkVisible) {
        // Clearing the field triggers the watcher, which disables the next button again.
        et_register_code.setText("");
    }

    @Override
    public void showHome() {
    }

    @Override
    public void showToast(String msg) {
        // msg is passed on as the "checkToken" extra, with the same mode and phone, so the next
        // screen continues the same flow.
        Intent intent = new Intent(this, SignUpAndResetPwdActivity.class);
        intent.putExtra("param", mode);//设置页面模式
        intent.putExtra("phone", phone);
        intent.putExtra("checkToken", msg);
        startActivity(intent);
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Runs on the main thread whatever thread posted the event. It only fires after the
     * registration at the end of onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(FinishActivityEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code_check);
        //初始化butterKnife
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        addCodeWatcher(et_register_code);
        //timer 设置
        countDownTimer = new CountDownTimerUtils(tv_resend_sms, 60 * 1000, 1000);
        // The countdown begins as soon as the screen opens, before any resend.
        countDownTimer.start();//开始计时

        //页面布局显示
        mode = getIntent().getIntExtra("param", -1);
        // A missing "param" extra gives -1, which matches no branch, so the layout's own title is
        // kept.
        if (mode == 526) {//注册登陆
            title.setText("注册");
        } else if (mode == 756) {//重设密码
            title.setText("重设密码");
        } else if (mode == 757) {//修改登陆密码
            title.setText("修改登录密码");
        }

        //设置手机号
        phone = getIntent().getStringExtra("phone");
        // The phone is formatted into the input_phone_sms_code string to form the tip.
        tv_tip.setText(String.format(getString(R.string.input_phone_sms_code), phone));


        presenter = new AccountPresenter(this);
        presenter.setRefreshing(false);
        // Registration comes last, so events only arrive once the views and presenter exist. It is
        // paired with unregister in onDestroy; without that, the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Guards against onCreate failing before the timer was built.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
