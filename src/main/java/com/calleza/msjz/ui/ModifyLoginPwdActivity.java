/*
 * A step in the login-password change path, started with the user's phone number in the "phone"
 * extra. Tapping the sure button asks the presenter to openLink with that phone. The presenter
 * replies through MainView, and setMenuVisible is the only callback that does anything: it opens
 * PhoneCodeCheckActivity with the phone and a "param" extra. The screen closes itself when a
 * ModifyLowPwdEvent arrives on the EventBus it registers with in onCreate.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleza.msjz.eventBus.ModifyLowPwdEvent;
import com.calleza.msjz.ui.contract.DialogView;
import com.calleza.msjz.ui.contract.MainView;
import com.calleza.msjz.ui.presenter.AccountPresenter;
import com.selratro.lmjz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyLoginPwdActivity extends BaseActivity implements MainView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_sure)
    TextView btnSure;


    /**
     * Typed as DialogView but built as an AccountPresenter in onCreate.
     */
    private DialogView presenter;
    /*手机号码*/
    private String phone;


    /**
     * 数据初始化
     */
    private void initData() {
        // phone stays null if the extra is absent, and it is passed on unchanged either way.
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_pwd);
        presenter = new AccountPresenter(this);
        ButterKnife.bind(this);
        //注册事件
        EventBus.getDefault().register(this);
        initToolbar(toolbar, null);
        //初始化数据
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default bus to match the registration in onCreate; otherwise the
        // bus keeps a reference to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyPwdEvent(ModifyLowPwdEvent event) {
        this.finish();
    }

    @Override
    public void setMenuVisible(boolean visible) {
        // Ignores visible and always starts PhoneCodeCheckActivity, forwarding phone and the fixed
        // param value 757.
        Intent intent = new Intent(this, PhoneCodeCheckActivity.class);
        intent.putExtra("param", 757);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    @Override
    public void setSwitchChecked(boolean isChecked) {
    }


    @Override
    public void showToast(String message) {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void close() {

    }

    @Override
    public void showHome() {

    }

    @Override
    public void onLogout() {

    }

    @OnClick({R.id.btn_sure})
    public void onViewClicked(View view) {
        // Only btn_sure is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_sure:
                // phone may be null here if the starting intent lacked the extra.
                presenter.openLink(this, this.phone, true);
                break;
        }
    }
}
