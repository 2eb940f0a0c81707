/*
 * First step of resetting a forgotten pay password. The user types a name and an ID number, and
 * the screen asks the SMS service to send a verification code for that identity. The next-step
 * button checks both fields. sendValidCode then sends the request off the main thread and handles
 * the answer on the main thread. On success, the returned phone number and token, plus the typed
 * name and ID number, go in a Bundle to ForgetPayPwdCheckCodeActivity, and this screen closes.
 */
package com.selratro.qw.paysdk.moudle.setting.forget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.http.request.validcode.SendValidCodeByUserRequest;
import com.selratro.qw.paysdk.http.response.user.SendValidCodeByUserResponse;
import com.selratro.qw.paysdk.http.service.ISMSService;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 忘记支付密码流程中的姓名和证件号验证界面
 */
public class ForgetPayPwdVerifiedActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.next_step)
    Button next_step;
    @BindView(R.id.et_forget_verified_name)
    EditText et_forget_verified_name;
    @BindView(R.id.et_forget_verified_number)
    EditText et_forget_verified_number;


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_paypwd_verified;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("身份认证");
        //使用 toolbar 替换 actionbar
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Back navigation only finishes this screen; nothing is sent and no result is returned.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_forget_verified_name.getText().toString();
                String cardNo = et_forget_verified_number.getText().toString();
                // The name is checked before the ID number, so with both empty only the name
                // message shows. Text made only of spaces passes, since TextUtils.isEmpty tests
                // length only.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showLong(ForgetPayPwdVerifiedActivity.this, R.string.valid_cardholder_empty);
                    return;
                }
                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtil.showLong(ForgetPayPwdVerifiedActivity.this, R.string.valid_idcardno_empty);
                    return;
                }
                sendValidCode(name, cardNo);
            }
        });
    }

    /**
     * Shows the progress bar before building the request. Both onNext branches and onError close
     * it again, while onComplete does nothing.
     */
    private void sendValidCode(final String name, final String cardNo) {
        showProgressBar();
        SendValidCodeByUserRequest sendValidCodeByUserRequest = new SendValidCodeByUserRequest();
        sendValidCodeByUserRequest.setCardNo(cardNo);
        sendValidCodeByUserRequest.setRealName(name);
        sendValidCodeByUserRequest.setAppId("YOUR_APP_ID");
        sendValidCodeByUserRequest.setTemplateId("P004");
        // subscribeOn runs the network call on the IO scheduler. observeOn brings the callbacks
        // back to the main thread, which they need because they update views, show toasts and
        // start activities.
        ISMSService.INSTANCE.sendValidCodeByUser(sendValidCodeByUserRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendValidCodeByUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SendValidCodeByUserResponse sendValidCodeByUserResponse) {
                        closeProgressBar();
                        // The response head decides success. On failure the server's retInfo text
                        // is shown, and the user stays on this screen to correct the input.
                        if (sendValidCodeByUserResponse.getHead().isSuccessful()) {
                            Bundle bundle = new Bundle();
                            // The next screen receives these four values only under these keys:
                            // phone, name, cardNo and userValidToken.
                            bundle.putString("phone", sendValidCodeByUserResponse.getMessage().getPhone());
                            bundle.putString("name", name);
                            bundle.putString("cardNo", cardNo);
                            bundle.putString("userValidToken", sendValidCodeByUserResponse.getMessage().getUserValidToken());
                            openActivity(ForgetPayPwdCheckCodeActivity.class,bundle);
                            // Finishing takes this step off the back stack, so pressing Back on
                            // the code screen does not return here.
                            finish();
                        } else {
                            ToastUtil.showLong(ForgetPayPwdVerifiedActivity.this, sendValidCodeByUserResponse.getHead().getRetInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error only hides the progress bar. No message is shown, and
                        // both fields keep their text for another try.
                        closeProgressBar();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
