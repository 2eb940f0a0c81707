/*
 * Reads NFC tags and turns the result into a page the user can open. onCreate turns on reader mode
 * only when the device has NFC and it is enabled. Each tag found goes to readCard, which reads it
 * on an IO thread and passes the check info to CardCheckPresenter on the main thread; missing info
 * shows the fake-product dialog instead. The presenter then calls back through ScanResultView.
 * onUploadStart builds the code-info URL from the saved login and location values, and
 * onScanResult opens it in WebViewActivity. onDestroy disposes the latest read and turns reader
 * mode off.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.bean.EccCardCodeAndCheck;
import com.calleza.msjz.ui.contract.CheckInfoView;
import com.calleza.msjz.ui.contract.ScanResultView;
import com.calleza.msjz.ui.presenter.CardCheckPresenter;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.SpLocationUtils;
import com.calleza.msjz.util.nfc.EccCardCodeInfoUtils;
import com.selratro.lmjz.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;


/**
 * Touch-code screen. A tag found in NFC reader mode is read over IsoDep (data and MAC) and checked
 * by CardCheckPresenter, which reports back through ScanResultView.
 */
public class ScanActivity extends BaseActivity implements ScanResultView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.iv_nfc)
    ImageView ivNfc;

    private CheckInfoView presenter;
    private NfcAdapter nfcAdapter;
    /**
     * Holds only the subscription of the latest readCard call; each new tag overwrites it.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        presenter = new CardCheckPresenter(this);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        // nfcAdapter stays null in both failure branches, so onDestroy never calls
        // disableReaderMode on an adapter that was never switched to reader mode.
        if (adapter == null) {
            AndroidUtilities.toast(this, getString(R.string.no_nfc));
        } else if (!adapter.isEnabled()) {
            AndroidUtilities.toast(this, getString(R.string.no_nfc_setting_open));
        } else {
            nfcAdapter = adapter;
            // The flags poll for NFC-A and NFC-V tags and skip the NDEF check, so a tag without
            // NDEF content is still passed to the callback.
            adapter.enableReaderMode(this, new NfcAdapter.ReaderCallback() {
                @Override
                public void onTagDiscovered(Tag tag) {
                    readCard(tag);
                }
            }, NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK | NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_V, null);
        }
    }

    /**
     * The tag is read off the main thread over its own IsoDep connection (a tag takes one connection
     * at a time); the check result comes back on the main thread.
     */
    private void readCard(Tag tag) {
        // observeOn(io) makes map run off the calling thread, so the card I/O never blocks the UI;
        // the second observeOn brings the result back to the main thread for the presenter and
        // dialog.
        Observable.just(tag)
                .observeOn(Schedulers.io())
                .map(new Function<Tag, EccCardCodeAndCheck>() {
                    @Override
                    public EccCardCodeAndCheck apply(Tag tag) {
                        EccCardCodeAndCheck result = null;
                        // Only a tag that offers IsoDep is read; any other tech list leaves result
                        // null.
                        if (Arrays.asList(tag.getTechList()).contains(IsoDep.class.getName())) {
                            result = EccCardCodeInfoUtils.getEccCardCodeInfo(tag);
                        }
                        // RxJava 2 does not allow map to return null, so an empty
                        // EccCardCodeAndCheck is returned when the read fails; onNext takes it to
                        // the error path when its check info is null.
                        return result == null ? new EccCardCodeAndCheck() : result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EccCardCodeAndCheck>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so onDestroy can cancel a read still running
                        // when the screen goes away.
                        disposable = d;
                    }

                    @Override
                    public void onNext(EccCardCodeAndCheck codeAndCheck) {
                        // An empty message is passed, so showFakeProductDialog gets "" when the
                        // card gave no check info.
                        if (codeAndCheck.getCheckInfo() == null) {
                            showError("");
                        } else {
                            presenter.showCheckInfo(ScanActivity.this, codeAndCheck.getCheckInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in the read only logs the stack trace: no dialog is shown and
                        // the progress bar is left as it is.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This guard skips the dispose when no tag was ever read (disposable still null) or when
        // the last read has already been disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (nfcAdapter != null) {
            nfcAdapter.disableReaderMode(this);
        }
    }

    /**
     * Online: the code-info page of the touched code.
     */
    @Override
    public void onUploadStart(String qrCode, String result, String uid, String[] items) {
        // The login values come from PrefsUtils under the keys "useid", "token" and "username",
        // and default to "" when unset.
        String userId = PrefsUtils.getString("useid", "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("country", SpLocationUtils.getString("country", ""));
        jsonObject.put("province", SpLocationUtils.getString("province", ""));
        jsonObject.put("city", SpLocationUtils.getString("city", ""));
        jsonObject.put("area", SpLocationUtils.getString("area", ""));
        // The parts are joined without a separator, and one blank comes before poiName. For
        // example, street "Main Rd", streetNum "5" and poiName "Park" give "Main Rd5 Park".
        jsonObject.put("userAddress", SpLocationUtils.getString("street", "") + SpLocationUtils.getString("streetNum", "")
                + " " + SpLocationUtils.getString("poiName", ""));
        jsonObject.put("latitude", MyApplication.getInstance().getLatitude());
        jsonObject.put("longitude", MyApplication.getInstance().getLongitude());
        // URL-safe Base64 without wrapping or padding keeps the JSON to one line of characters
        // that need no escaping in the query string, so logData can be appended as it is.
        String logData = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        StringBuffer webUrl = new StringBuffer("https://c.vendor.example/");
        webUrl.append("ngxlocal/apps/#/codeInfo");
        webUrl.append("?userid=" + userId);
        webUrl.append("&appid=10000081");
        webUrl.append("&appversion=2.8.0");
        webUrl.append("&pdacode=" + MyApplication.getInstance().getPdaCode());
        webUrl.append("&qrcode=" + qrCode);
        webUrl.append("&scantype=" + 1);
        webUrl.append("&uid=" + uid);
        webUrl.append("&grantToken=" + PrefsUtils.getString("token", ""));
        webUrl.append("&language=zh-Hans");
        webUrl.append("&userName=" + PrefsUtils.getString("username", ""));
        webUrl.append("&sourceType=" + 1);
        webUrl.append("&addLog=" + 0);
        webUrl.append("&logData=" + logData);
        // The code-info page is opened with codeType 0 and type "1". uid is passed both inside the
        // URL and as its own extra.
        onScanResult(webUrl.toString(), qrCode, result, 0, items, "1", uid);
        // finish follows startActivity, so Back from the web page skips this scan screen.
        finish();
    }

    @Override
    public void onScanResult(String skipUrl, String qrCode, String result, int codeType, String[] items, String type, String uid) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("skipUrl", skipUrl);
        intent.putExtra("qrCode", qrCode);
        intent.putExtra("qrCodeId", result);
        intent.putExtra("codeType", codeType);
        intent.putExtra("item", items);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showError(String result) {
        // The progress bar is hidden before the dialog appears, so a failed check does not leave
        // it spinning.
        mProgress.setVisibility(View.GONE);
        showFakeProductDialog(result);
    }
}
