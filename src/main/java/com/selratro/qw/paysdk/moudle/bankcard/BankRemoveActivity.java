/*
 * Unbinds a bank card in two network steps once the user has typed a six-character payment
 * password. A text watcher starts password verification when the field reaches six characters. The
 * pass token from a successful check is sent with the contractId from the launching intent in the
 * unbind request. On success the screen returns RESULT_OK and closes. A failure in either step
 * clears the field and re-arms flag, so the next full entry retries.
 */
package com.selratro.qw.paysdk.moudle.bankcard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.http.BaseHttpResponse;
import com.selratro.qw.paysdk.http.request.bank.BankRemoveRequest;
import com.selratro.qw.paysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.paysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.http.service.IUserService;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BankRemoveActivity extends RxBaseActivity{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.piv_remove_card)
    PasswordInputView pivRemoveCard;

    /**
     * Comes from the "contractId" extra that BankCardListActivity puts in the intent bundle.
     */
    private String contractId;
    /**
     * True while a new check may start. It goes false as checkPassword is called and back to true
     * only in doSomethingOnFail, so only one check runs at a time.
     */
    private boolean flag=true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_remove;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("银行卡解绑");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // getExtras is dereferenced directly, so this screen must be started with an extras
        // bundle, as BankCardListActivity does.
        contractId=getIntent().getExtras().getString("contractId");
        pivRemoveCard.addTextChangedListener(new EditChangedListener());
    }

    /**
     * 校验支付密码
     *
     * @param password
     */
    private void checkPassword(String password) {
        showProgressBar();
        VerifyPayPwdRequest request = new VerifyPayPwdRequest();
        // Only the output of CommonUtils.encryptPwd goes into the request, never the typed text.
        request.setPayPwd(CommonUtils.encryptPwd(password));
        IUserService.INSTANCE.validPayPwd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyPayPwdResponse>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(VerifyPayPwdResponse response) {
                                   closeProgressBar();
                                   if (response.getHead().isSuccessful()) {
                                       // The pass token, not the password, is what doRemoveBank
                                       // receives in its password parameter.
                                       String payPwdPassToken = response.getMessage().getPayPwdPassToken();
                                       doRemoveBank(payPwdPassToken);
                                   } else {
                                       // A rejected password clears the field and re-arms the
                                       // watcher before showing the server's retInfo.
                                       doSomethingOnFail();
                                       ToastUtil.showLong(BankRemoveActivity.this, response.getHead().getRetInfo());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   doSomethingOnFail();
                                   networkError(e);
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    /**
     * 银行卡解绑
     *
     * @param password
     */
    private void doRemoveBank(String password) {
        // A second progress bar is shown here because the verification step closed the first one
        // before calling this method.
        showProgressBar();
        BankRemoveRequest bankRemoveRequest = new BankRemoveRequest();
        bankRemoveRequest.setContractId(contractId);
        bankRemoveRequest.setPayPwdPassToken(password);
        IBankService.INSTANCE.bankRemove(bankRemoveRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResponse response) {
                        closeProgressBar();
                        if (response.getHead().isSuccessful()) {
                            displayToast("解绑成功");
                            // Sends back the launching intent with RESULT_OK, which makes
                            // BankCardListActivity reload its list.
                            setResult(RESULT_OK,getIntent());
                            finish();
                        } else {
                            doSomethingOnFail();
                            ToastUtil.showLong(BankRemoveActivity.this, response.getHead().getRetInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        doSomethingOnFail();
                        networkError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Focus and the soft keyboard are requested on every resume, so the user can type as soon
        // as the screen appears.
        pivRemoveCard.requestFocus();
        hideOrShowSoftInput(true, pivRemoveCard);
    }

    /**
     * 输入文本监听器
     */
    class EditChangedListener implements TextWatcher {
        /**
         * Holds the sequence last passed to beforeTextChanged; afterTextChanged measures its
         * length.
         */
        private CharSequence temp;
        /**
         * The password length that triggers verification.
         */
        private final int charMaxNum = 6;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { //获取输入的内容
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) { //判断字数
            // With flag true and temp reporting six characters, flag is set false before
            // checkPassword runs. Further edits therefore start nothing until a failure resets it.
            if (flag) {
                if (temp.length() == charMaxNum) {
                    flag=false;
                   // The password is read from the view at this moment, not from temp.
                   checkPassword(pivRemoveCard.getText().toString());
                }
            }
        }
    }

    private void doSomethingOnFail() {
        // The field is cleared before flag is re-armed, so the text change caused by setText
        // happens while flag is still false and cannot start a check.
        pivRemoveCard.setText("");
        flag=true;
    }
}
