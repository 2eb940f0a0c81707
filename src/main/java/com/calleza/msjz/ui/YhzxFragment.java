/*
 * Builds the personal-center tab: it binds a fixed set of menu rows to one click handler, shows
 * the stored username and app version, and routes taps to other activities, the payment screen,
 * the SDK or the presenter. Log-out is asynchronous: a tap calls initAnySE on the SDK singleton,
 * and the result comes back through the SEInitListener callbacks, where "1002" clears the saved
 * login and token and notifies the host through YhzxButtonListener. Version checking goes through
 * MainPresenter, which is created with this fragment as its view, while alert and
 * setProgressIndicator drive the update prompt and the loading dialog.
 */
package com.calleza.msjz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import common.app.info.AppVersionHelper;

import com.calleza.msjz.api.response.VersionResponse;
import com.calleza.msjz.ui.contract.CheckoutView;
import com.calleza.msjz.ui.contract.VersionView;
import com.calleza.msjz.ui.presenter.MainPresenter;
import com.calleza.msjz.util.DialogUtil;
import com.calleza.msjz.util.NoticeCallBack;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.UpdateManager;
import com.calleza.msjz.widget.AppUpdateDialog;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.moudle.PayMainActivity;
import com.selratro.qw.paysdk.sdk.SDKInstance;
import com.selratro.qw.paysdk.utils.CalculateUtils;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;

/**
 * 个人中心
 */

public class YhzxFragment extends Fragment implements View.OnClickListener, VersionView, SDKInstance.SEInitListener {

    /**
     * View ids are bound into tvs in this order; index 0 must stay R.id.tv_phone because initView
     * and onHiddenChanged write the username into tvs[0].
     */
    private int[] tvIds = {
            R.id.tv_phone
            , R.id.item_pay
            , R.id.item_change_pwd
            , R.id.item_about
            , R.id.item_help
            , R.id.tv_login_out
            , R.id.item_location_test
            , R.id.item_feedback
            , R.id.item_privacy_policy
    };
    /**
     * Parallel to tvIds and filled by initView; it is sized from tvIds, so both arrays always have
     * the same length.
     */
    private TextView[] tvs = new TextView[tvIds.length];

    private TextView tv_app_version;
    private RelativeLayout item_update;

    /**
     * The update prompt that is showing or was last shown; alert checks it so a second version
     * response does not stack another prompt while one is open.
     */
    private AlertDialog dialog;
    /**
     * Set in onCreateView, which must run before the update row can be tapped.
     */
    private CheckoutView mActionsListener;
    /**
     * Created in onCreateView and shown or hidden by setProgressIndicator.
     */
    private Dialog loading;

    /**
     * Every id in tvIds must exist in the layout as a TextView, or the cast or setOnClickListener
     * fails. The version label gets a "V" prefix, so version name 2.3.1 shows as V2.3.1.
     */
    private void initView(View view) {
        for (int i = 0; i < tvIds.length; i++) {
            tvs[i] = (TextView) view.findViewById(tvIds[i]);
            tvs[i].setOnClickListener(this);
        }
        tvs[0].setText(PrefsUtils.getString("username", ""));
        tv_app_version = (TextView) view.findViewById(R.id.tv_app_version);
        item_update = (RelativeLayout) view.findViewById(R.id.item_update);
        item_update.setOnClickListener(this);
        tv_app_version.setText("V"+ AppVersionHelper.getVersionName(getActivity()));
    }

    /**
     * Shows the update prompt for a version response. The outer AlertDialog is shown first and
     * only then receives the AppUpdateDialog view as its window content; a forced update makes it
     * non-cancelable, so back or outside taps cannot close it.
     */
    @Override
    public void alert(final VersionResponse versionResponse) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        final AlertDialog b = new AlertDialog.Builder(getActivity(), R.style.TransDialog)
                .setCancelable(!versionResponse.getData().isForceUpdate())
                .show();
        this.dialog = b;
        // This local name hides the dialog field, so from here on dialog means the content view
        // and not the stored prompt.
        AppUpdateDialog dialog=new AppUpdateDialog(getActivity());
        dialog.setDialogInterface(new AppUpdateDialog.UpdateDialogListener() {
            @Override
            public void onPositiveClick(View v) {
                // UpdateManager reports progress through onStatus; for a forced update, status 100
                // dismisses the prompt.
                UpdateManager updateManager = new UpdateManager(getActivity(), new NoticeCallBack() {
                    @Override
                    public void onStatus(int status) {
                        if (status == 100 && versionResponse.getData().isForceUpdate()) {
                            b.dismiss();
                        }

                    }
                });
                updateManager.showDownloadDialog(versionResponse.getData().getDownloadUrl());
                // The prompt is dismissed as soon as the download dialog has been requested,
                // whether or not the update is forced.
                b.dismiss();
            }

            @Override
            public void onNegativeClick(View v) {
                // An optional update just closes the prompt. A forced one keeps it open and
                // non-cancelable and sends the user to the launcher home screen instead.
                if (!versionResponse.getData().isForceUpdate()) {
                    b.setCancelable(true);
                    b.dismiss();
                } else {
                    b.setCancelable(false);
                    // ACTION_MAIN with CATEGORY_HOME opens the launcher, and NEW_TASK lets it
                    // start in its own task.
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addCategory(Intent.CATEGORY_HOME);

                    startActivity(i);

                }
            }
        });
        dialog.setUpdateJson(versionResponse);

        // Replaces the shown dialog's window content with the custom view; this relies on show()
        // above having already created the window.
        b.getWindow().setContentView(dialog);
    }

    /**
     * Callback the host sets to learn that log-out finished; onSuccess calls it after clearing the
     * stored credentials.
     */
    public interface YhzxButtonListener {
        void onClick();
    }

    private YhzxButtonListener onButtonClick;

    public YhzxButtonListener getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(YhzxButtonListener onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.item_pay:
                // The payment SDK's HTTP helper reads a static context, so it is set before the
                // payment activity starts.
                SEHttpUtil.context = getActivity();
                intent = new Intent(getActivity(), PayMainActivity.class);
                // Stored login values are passed as extras, and a missing key sends an empty
                // string.
                String phone = PrefsUtils.getString("username", "");
                String uid = PrefsUtils.getString("useid", "");
                intent.putExtra("phone", phone);
                intent.putExtra("cuserId", uid);
                startActivity(intent);
                break;
            case R.id.item_change_pwd:
                intent = new Intent(getActivity(), ModifyActivity.class);
                startActivity(intent);


                break;
            case R.id.item_about:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);

                break;
            case R.id.item_help:
                intent = new Intent(getActivity(), InstructionsActivity.class);
                startActivity(intent);

                break;
            // Nothing is cleared here; initAnySE starts SDK work whose result arrives later in
            // onSuccess.
            case R.id.tv_login_out:
                //初始化SE
                SDKInstance.getInstance().initAnySE( getActivity());
                break;
            case R.id.item_feedback:
                intent = new Intent(getActivity(), AdviceActivity.class);
                startActivity(intent);
                break;
            case R.id.item_update:
                mActionsListener.checkPermission(getActivity());
                break;
            case R.id.tv_phone:
                String oldMoney = "1000";
                String allMaxMoney = "10000";
                String balance = "11000";
                Log.e("debug", "outMoney:"+CalculateUtils.getBankMoney(oldMoney,allMaxMoney,balance));
                break;
            case R.id.item_location_test:
                Intent i1 = new Intent(getActivity(), LocationTestActivity.class);
                startActivity(i1);
                break;
            case R.id.item_privacy_policy:
                Intent i =new Intent(getActivity(),JsWebActivity.class);
                // Opens the privacy page in the in-app web view with its title bar shown.
                i.putExtra("webviewurl","https://c.company.example/#/privacy");
                i.putExtra("isShowTitle",true);
                i.putExtra("jsTitle","隐私政策");
                startActivity(i);
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.fragment_yhzx, container, false);
        initView(myFragmentView);

        // Registers for SDK results so that the log-out started in onClick reaches onSuccess.
        SDKInstance.getInstance().setSeInitListener(this);

        mActionsListener = new MainPresenter(this);
        mActionsListener.stopScan();
        // Outside taps cannot dismiss the loading dialog; it is closed by
        // setProgressIndicator(false) or onDestroy.
        loading = DialogUtil.createLoadingDialog(getActivity());
        loading.setCanceledOnTouchOutside(false);
        return myFragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loading dialog that is still showing is dismissed so its window is not left attached
        // after the fragment is destroyed.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /**
     * Shows the loading dialog for true and dismisses it for false; before onCreateView there is
     * no dialog, so the call does nothing.
     */
    @Override
    public void setProgressIndicator(boolean active) {
        if (loading != null) {
            if (active) {
                loading.show();
            } else {
                loading.dismiss();
            }
        }
    }

    /**
     * Show/hide tab switching does not recreate the view, so when the tab becomes visible the
     * fragment re-registers as the SDK listener and reloads a username that may have changed while
     * it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            SDKInstance.getInstance().setSeInitListener(this);
            tvs[0].setText(PrefsUtils.getString("username", ""));
        }
    }

    /**
     * The SDK init state is not used; only onSuccess acts on SDK results.
     */
    @Override
    public void init(boolean initState) {

    }

    /**
     * Only the result "1002" is handled: it clears the saved login and the stored token, then
     * tells the host through onButtonClick, which must have been set. Any other result is ignored.
     */
    @Override
    public void onSuccess(String s) {
        switch (s) {
            case "1002":
                PrefsUtils.logout();
                SharedPreferencesHelper.removeValueByKey(getActivity(),"token");
                onButtonClick.onClick();
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(String s) {

    }

    @Override
    public void refresh(String s, int i) {

    }
}
