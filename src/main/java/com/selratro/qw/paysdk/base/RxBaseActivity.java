/*
 * Base screen for the SDK. onCreate sets the layout from getLayoutId, registers with EventBus and
 * AppManager, builds a loading dialog, binds views, then calls initViews and initToolBar in that
 * order; onDestroy undoes each of these. A LogoutEvent clears stored preferences and shows a
 * non-cancelable dialog whose confirm button closes every activity AppManager tracks. The
 * remaining methods are small helpers for progress, toasts, soft input and starting screens.
 */
package com.selratro.qw.paysdk.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.enevt.LogoutEvent;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.moudle.view.CustomDialog;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;
import com.selratro.qw.paysdk.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RxBaseActivity extends RxAppCompatActivity {

    private Dialog progressDialog;
    protected InputMethodManager imm;

    private Dialog logoutDialog;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds views by id in it, and bind
        // comes before initViews so subclasses can use bound fields there.
        setContentView(getLayoutId());
        // Paired with unregister in onDestroy; onLogoutEvent fires only while registered.
        EventBus.getDefault().register(this);
        // Built before initViews, so subclasses may call showProgressBar during setup.
        initProgressBar();
        AppManager.getInstance().addActivity(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bind = ButterKnife.bind(this);
        initViews(savedInstanceState);
        initToolBar();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity.
        closeProgressBar();
        bind.unbind();
        AppManager.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
    }

    /**
     * 获取Activity的布局ID
     */
    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public void loadData(){}

    public abstract void initToolBar();

    public void initRefreshLayout(){}

    public void initRecyclerView(){}

    public void finishTask(){}

    /**
     * ThreadMode.MAIN runs this on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // 清除持久化数据
        SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "token", "");
        // Every registered activity gets the event and clears preferences, and each builds its own
        // dialog; the guard below only stops a second dialog in this same activity.
        SharedPreferencesHelper.clearSp(SEHttpUtil.context);
        if (logoutDialog != null && logoutDialog.isShowing()) {
            // Returning after the clear means repeated events still wipe the stored data.
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.token_invalid));
        // Not cancelable, so the only way out is confirm, which closes all tracked activities.
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.btn_confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishAll();
                    }
                });
        logoutDialog = builder.create();
        logoutDialog.show();
    }

    public void finishAll (){
        AppManager.getInstance().killAllActivity();
    }

    private void initProgressBar() {
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_loading);
        // Back can cancel it, but a touch outside cannot.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    public void showProgressBar() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * The text is only set when the dialog is not already showing, and it stays for later
     * showProgressBar() calls since the same dialog is reused.
     */
    public void showProgressBar(String msg) {
        if (!progressDialog.isShowing()) {
            TextView tv = (TextView) progressDialog.findViewById(R.id.tv_dialog_load);
            tv.setText(msg);
            progressDialog.show();
        }
    }
    public void closeProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null){
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * Overloads Context.getString(int) by parameter type. Returns "" when there is no intent or no
     * extras, but Bundle.getString gives null when extras exist without the key.
     */
    public String getString(String key){
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                return bundle.getString(key);
            }
        }
        return "";
    }

    public void displayToast(String msg) {
        // Skips the toast once the activity is finishing.
        if (isFinishing()){
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the loading dialog so a failed request does not leave it on screen.
     */
    protected void networkError(Throwable throwable) {
        throwable.printStackTrace();
        closeProgressBar();
        ToastUtil.showLong(this, getResources().getString(R.string.network_error));
    }

    /**
     * Uses the InputMethodManager fetched in onCreate; hiding needs the field's window token.
     */
    protected void hideOrShowSoftInput(boolean isShow, EditText etContent) {

        if (isShow) {
            imm.showSoftInput(etContent, 0);
        } else {
            imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        }
    }

}
