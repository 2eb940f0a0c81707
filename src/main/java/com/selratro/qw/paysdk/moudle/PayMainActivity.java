/*
 * Logs a sub-account into the pay service using the phone and cuserId intent extras, saves the
 * returned token and status flags to shared preferences, then loads a virtual card container from
 * a local cfg and caches it. If loading the container throws, the code gets restore data from the
 * card library, sends it base64-encoded to the server, repairs or removes the container with the
 * server's reply, and loads again. Each failing recovery step shows a dialog whose retry button
 * restarts at loading. Once a container loads, SkipTo redirects to bank-card binding or
 * pay-password setup when the matching status is "0". Otherwise the screen stays as a menu of
 * three rows. The fields authStatus and pwdStatus are shared by initViews, the login callback and
 * SkipTo.
 */
package com.selratro.qw.paysdk.moudle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.Container;
import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.MainObserver;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.http.request.card.RestorePackRequest;
import com.selratro.qw.paysdk.http.request.user.ServiceRegisterRequest;
import com.selratro.qw.paysdk.http.response.card.RestoreContainerResponse;
import com.selratro.qw.paysdk.http.response.user.ServiceRegisterResponse;
import com.selratro.qw.paysdk.http.service.ICardService;
import com.selratro.qw.paysdk.http.service.IUserService;
import com.selratro.qw.paysdk.moudle.bankcard.BankCardListActivity;
import com.selratro.qw.paysdk.moudle.bankcard.BindBankCardActivity;
import com.selratro.qw.paysdk.moudle.membershipcard.MembershipCardActivity;
import com.selratro.qw.paysdk.moudle.setting.PaypwdActivity;
import com.selratro.qw.paysdk.moudle.setting.SetPayPwdActivity;
import com.selratro.qw.paysdk.moudle.view.CardLoadingDialog;
import com.selratro.qw.paysdk.utils.CacheUtils;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.FileUtils;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;
import com.selratro.qw.paysdk.utils.ToastUtil;
import com.selratro.virtualcard.SDKUser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PayMainActivity extends RxBaseActivity {

    /**
     * These views are assigned by PayMainActivity_ViewBinding when the activity binds, and are set
     * to null again on unbind.
     */
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.rl_membership_card)
    RelativeLayout rlMembershipCard;
    @BindView(R2.id.rl_pay_pwd)
    RelativeLayout rlPayPwd;
    @BindView(R2.id.rl_bank_card)
    RelativeLayout rlBankCard;
    /**
     * Both values are read from the launching intent; phone is sent as both the external user id
     * and the phone in the login request.
     */
    private String phone;
    private String cuserId;

    /**
     * These start from the values cached by an earlier login, and the login response overwrites
     * them before SkipTo can read them. A value of "0" triggers a redirect.
     */
    private String authStatus;
    private String pwdStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_main;
    }

    @Override
    public void initToolBar() {
        // The title is shown in the custom TextView because the action bar's own title display is
        // switched off below.
        toolbarTitle.setText("支付");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // getStringExtra returns null for an absent extra, so a missing extra becomes a null field
        // in the login request.
        phone = getIntent().getStringExtra("phone");
        cuserId = getIntent().getStringExtra("cuserId");
        authStatus = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "authStatus", "");
        pwdStatus = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "pwdStatus", "");
        SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "token", "");
        // Login has to run after the extras are read, because the request is built from phone and
        // cuserId.
        getLoginInfo();
    }


    /**
     * The binder sends clicks on all three rows here, and dispatch compares against the R ids of
     * the same views. An id that matches none of them starts no activity.
     */
    @OnClick({R2.id.rl_membership_card, R2.id.rl_pay_pwd, R2.id.rl_bank_card})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        if (view.getId() == R.id.rl_membership_card) {
            intent.setClass(this, MembershipCardActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_pay_pwd) {
            intent.setClass(this, PaypwdActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_bank_card) {
            intent.setClass(this, BankCardListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 子账户登陆
     */
    private void getLoginInfo() {
        // The progress bar is closed only in onNext; the error path passes the throwable to
        // networkError.
        showProgressBar();
        ServiceRegisterRequest request = new ServiceRegisterRequest();
        request.setCuserId(cuserId);
        request.setExtUserId(phone);
        request.setPhone(phone);
        request.setPwd("YOUR_DEFAULT_PWD");
        request.setAppId("YOUR_APP_ID");
        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // can touch views and start activities.
        IUserService.INSTANCE.serviceRegister(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceRegisterResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceRegisterResponse serviceRegisterResponse) {
                        closeProgressBar();
                        // On success the token and flags are stored before initCfg, so screens
                        // opened by the redirect can read this login from preferences. On failure
                        // the activity finishes and shows the server's retInfo as a toast.
                        if (serviceRegisterResponse.getHead().isSuccessful()) {
                            String loginToken = serviceRegisterResponse.getMessage().getLoginToken();
                            authStatus = serviceRegisterResponse.getMessage().getAuth_status();
                            pwdStatus = serviceRegisterResponse.getMessage().getPaypwd_status();
                            String user_name = serviceRegisterResponse.getMessage().getUser_name();
                            serviceRegisterResponse.getMessage().getReal_name();
                            String user_id = serviceRegisterResponse.getMessage().getUser_id();
                            serviceRegisterResponse.getMessage().getCard_no();
                            // 存储 loginToken
                            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "token", loginToken);
                            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "authStatus", authStatus);
                            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "pwdStatus", pwdStatus);
                            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "user_name", user_name);
                            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "user_id", user_id);
                            // 初始化
                            initCfg(user_id);
                        } else {
                            finish();
                            ToastUtil.showLong(PayMainActivity.this, serviceRegisterResponse.getHead().getRetInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        networkError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据实名认证和支付密码状态跳转
     */
    private void SkipTo() {
        // The auth check comes first, so when both flags are "0" only the binding screen opens.
        // For example, authStatus "1" with pwdStatus "0" opens SetPayPwdActivity. With neither
        // flag "0", nothing starts and the menu stays. The activityPage extra passes this caller's
        // name to the binding screen.
        if (authStatus.equals("0")) {
            Intent intent = new Intent(PayMainActivity.this, BindBankCardActivity.class);
            intent.putExtra("activityPage", "PayMainActivity");
            startActivity(intent);
            finish();
        } else if (pwdStatus.equals("0")) {
            startActivity(new Intent(this, SetPayPwdActivity.class));
            finish();
        }
    }

    /**
     * 初始化
     */
    private void initCfg(String user_id) {
        // 初始化cfg
        byte[] cfg = FileUtils.getCfg(this);
        // A null cfg makes initContainer log and return, so no container is cached and no redirect
        // happens.
        initContainer(user_id, cfg);
    }

    /**
     * 加载虚拟卡
     */
    private void initContainer(final String user_id, byte[] cfg) {
        Log.e("buscard", "initContainer");
        if (null == cfg) {
            Log.e("buscard", "cfg is null");
            return;
        }
        try {
            // The container is put in the CacheUtils singleton before SkipTo, so it is already
            // cached when a redirect starts.
            Container container = AndroidVCFactory.getContainer(cfg, SDKUser.getUserSe(), user_id, 1);
            CacheUtils.getSingleton().setCtn(container);
            SkipTo();
        } catch (SecurityLibExecption e) {
            e.printStackTrace();
            // A load failure moves into recovery instead of being shown to the user.
            getRepairData(user_id, cfg);
        }
    }

    /**
     * 获取虚拟卡恢复数据
     */
    private void getRepairData(String user_id, byte[] cfg) {
        try {
            // The library builds a restore pack for this cfg and user; if that throws, a retry
            // dialog is shown instead of contacting the server.
            byte[] tmpCardPack = AndroidVCFactory.findContainerRestore(cfg, SDKUser.getUserSe(), user_id, 1);
            restorePack(tmpCardPack, cfg, user_id);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            showErrorDialog(this.getResources().getString(R.string.get_restore_data_fail), user_id, cfg);
        }
    }

    /**
     * 解析加载最新的虚拟卡数据
     */
    private void repairContainer(byte[] restorePack, byte[] cfg, String user_id) {

        try {
            // When the repair reports false, the container is removed. In both cases initContainer
            // runs again, and that call re-enters recovery if loading throws once more.
            boolean repairSuccess = AndroidVCFactory.repairContainer(cfg, SDKUser.getUserSe(), user_id,
                    1, restorePack);
            // 修复失败则移除容器
            if (!repairSuccess) {
                AndroidVCFactory.removeContainer(cfg, SDKUser.getUserSe(), user_id, 1);
            }
            initContainer(user_id, cfg);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            showErrorDialog(this.getResources().getString(R.string.restore_data_fail), user_id, cfg);
        }
    }

    /**
     * 向服务器请求虚拟卡恢复文件
     */
    private void restorePack(byte[] cardBytes, byte[] cfg, final String user_id) {
        // 正在查询数据
        CardLoadingDialog.Builder builder = new CardLoadingDialog.Builder(this);
        // The loading dialog can't be dismissed by an outside touch; both callbacks close it, but
        // only while the activity is not finishing.
        builder.setMessage(this.getResources().getString(R.string.msg_check_data))
                .setImage(R.drawable.ic_time);
        CardLoadingDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        RestorePackRequest request = new RestorePackRequest();
        // The pack is sent as a base64 string, and the restoreFile in the reply is decoded back to
        // bytes before the repair.
        request.setCardFile(CommonUtils.Base64String(cardBytes));
        ICardService.INSTANCE.restoreContainer(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainObserver<RestoreContainerResponse>() {
                    @Override
                    public void onNext(RestoreContainerResponse restoreContainerResponse) {
                        if (!isFinishing()) {
                            // 隐藏
                            dialog.dismiss();
                        }
                        if (restoreContainerResponse.getHead().isSuccessful()) {
                            String restoreFile = restoreContainerResponse.getMessage().getRestoreFile();
                            byte[] tmpCardPack = CommonUtils.Base64Byte(restoreFile);
                            // 解析加载最新的虚拟卡数据
                            repairContainer(tmpCardPack, cfg, user_id);
                        } else {
                            // A server-side failure shows the server's retInfo with a retry
                            // button.
                            showErrorDialog(restoreContainerResponse.getHead().getRetInfo(), user_id, cfg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isFinishing()) {
                            // 隐藏
                            dialog.dismiss();
                        }
                        e.printStackTrace();
                        showErrorDialog(PayMainActivity.this.getResources().getString(R.string.network_error), user_id, cfg);

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 显示错误对话框，点击重试重新加载虚拟卡
     */
    private void showErrorDialog(String msg, final String user_id, final byte[] cfg) {
        // Retry restarts at initContainer with the same user_id and cfg, not at login, so the
        // stored token is kept. The dialog is shown only while the activity is not finishing;
        // otherwise the error is dropped.
        CardLoadingDialog.Builder builder = new CardLoadingDialog.Builder(this);
        builder.setMessage(msg)
                .setImage(R.drawable.ic_system_error);
        builder.setPositiveButton(this.getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                initContainer(user_id, cfg);
            }
        });
        Dialog alertDialog = builder.create();
        if (!this.isFinishing()) {
            alertDialog.show();
        }
    }

}
