/*
 * Shows the smart-services tab with three rows. The first row either runs an employer check
 * against the backend or, while MsjzFragment.isInit is false, hands control to the host through
 * the ButtonClickListener; the other two rows open StaticActivity with a title and an image. The
 * check runs on an RxJava io thread, delivers its result on the main thread, and keeps its
 * Disposable so that onDestroy can cancel it.
 */
package com.calleza.msjz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.calleza.msjz.api.ManageService;
import com.calleza.msjz.api.request.EmployerCheckRequest;
import com.calleza.msjz.api.response.EmployerCheckResponse;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.DialogUtil;
import com.calleza.msjz.util.MsjzH5Url;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ZhshFragment extends Fragment implements View.OnClickListener {

    /**
     * The order only matters for binding, because onClick dispatches by id and not by index.
     */
    private int[] rlIds = {
            R.id.rl_zhjz
            , R.id.rl_zmkm
            ,R.id.rl_zhtc
    };
    private RelativeLayout[] rls = new RelativeLayout[rlIds.length];

    private Dialog loading;

    /**
     * Subscription of the running employer check, kept so onDestroy can dispose it and no callback
     * reaches a destroyed fragment.
     */
    private Disposable checkDisposable;

    private void initView(View view) {
        for (int i = 0; i < rlIds.length; i++) {
            rls[i] = (RelativeLayout) view.findViewById(rlIds[i]);
            rls[i].setOnClickListener(this);
        }

    }

    /**
     * Uses MsjzFragment's listener type; it is called when the first row is tapped before
     * MsjzFragment.isInit becomes true.
     */
    public MsjzFragment.ButtonClickListener getOnButtonClick() {
        return onButtonClick;
    }

    private MsjzFragment.ButtonClickListener onButtonClick;

    public void setOnButtonClick(MsjzFragment.ButtonClickListener onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_zhjz:
                // The employer check runs only once MsjzFragment has set isInit; otherwise
                // onButtonClick must be non-null.
                if (MsjzFragment.isInit) {
                    checkEmployer();
                } else {
                    onButtonClick.onClick();
                }
                break;
            case R.id.rl_zmkm:
                // Both service rows reuse StaticActivity and pass it a title and a drawable
                // resource id as extras.
                intent = new Intent(getActivity(), StaticActivity.class);
                intent.putExtra("title","智能锁");
                intent.putExtra("pic",R.drawable.ic_zhinengsuo);
                startActivity(intent);
                break;
            case R.id.rl_zhtc:
                intent = new Intent(getActivity(), StaticActivity.class);
                intent.putExtra("title","智慧停车");
                intent.putExtra("pic",R.drawable.ic_h5_zhtc);
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.fragment_zhsh, container, false);
        initView(myFragmentView);
        // Shown during the employer check, and outside taps cannot close it.
        loading = DialogUtil.createLoadingDialog(getActivity());
        loading.setCanceledOnTouchOutside(false);
        return myFragmentView;
    }
    /**
     * Disposing cancels a pending check so that onNext or onError cannot run after destroy, when
     * getActivity() could be null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }



    /**
     * Reads the phone number from the stored login; with none, it opens SMS login and returns
     * before the loading dialog is shown, so nothing needs dismissing.
     */
    private void checkEmployer() {
        final EmployerCheckRequest request = new EmployerCheckRequest();
        String phone = PrefsUtils.getString("username", "");
        if (TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
            startActivity(intent);
            return;
        }
        loading.show();
        request.setPhone(phone);
        // The request runs on the io scheduler, and results are observed on the main thread, where
        // the dialog and toasts are touched.
        ManageService.INSTANCE.checkEmployer(request).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmployerCheckResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored as soon as the subscription starts and before any result arrives,
                        // so onDestroy can cancel a request that is still in flight.
                        checkDisposable = d;

                    }

                    @Override
                    public void onNext(EmployerCheckResponse response) {
                        loading.dismiss();
                        // Only retCode "0000" goes on to the flag check, and any other code shows
                        // the server's message. Flag "0" opens the employer web page, and any
                        // other flag shows the no_employer string.
                        if (response.getRetCode().equals("0000")) {
                            if (response.getData().getFlag().equals("0")) {
                                Intent intent = new Intent(getActivity(), JsWebActivity.class);
                                String phone = PrefsUtils.getString("username", "");
                                // The page address is the base address, then the
                                // MsjzH5Url.H5_ZHJZ_MAIN path, then the phone number re-read from
                                // preferences and appended directly.
                                intent.putExtra("webviewurl", "https://hw.company.example/" + MsjzH5Url.H5_ZHJZ_MAIN + phone);
                                startActivity(intent);
                            } else {
                                AndroidUtilities.toast(getActivity(), getActivity().getResources().getString(R.string.no_employer));
                            }
                        } else {
                            AndroidUtilities.toast(getActivity(), response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error closes the loading dialog and shows the check_the_web_link
                        // string.
                        loading.dismiss();
                        AndroidUtilities.toast(getActivity(), getActivity().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
