/*
 * Collects a counterfeit report for a scanned QR code: manufacturer, province and city, a photo,
 * contact details, a detailed address and an optional remark. The code comes from the launching
 * Intent, and the region and address fields start from saved location preferences. A photo taken
 * with the camera or picked from the gallery reaches onImageUri, is compressed and uploaded, and
 * its returned URL is stored in picUrl. The manufacturer comes back from CompanySearchActivity
 * through onActivityResult. submitReport requires each of these values before it sends the
 * request, and closes the screen on a successful response.
 */
package com.calleza.msjz.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calleza.msjz.api.ApiService;
import com.calleza.msjz.api.IOpsNoneService;
import com.calleza.msjz.api.request.ReportBadCodeCheckRequest;
import com.calleza.msjz.api.response.ReportBadCodeResponse;
import com.calleza.msjz.api.response.UploadFileResponse;
import com.calleza.msjz.util.BitmapUtil;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.SpLocationUtils;
import com.calleza.msjz.widget.BottomMenuDialog;
import com.calleza.msjz.widget.MenuClickListener;
import com.fentavel.photo.PhotoDelegateManager;
import com.selratro.lmjz.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CrackDownOnFakesActivity extends BaseActivity implements PhotoDelegateManager.ResultListener {

    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.iv_exception)
    ImageView iv_exception;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select_company)
    TextView tv_select_company;
    @BindView(R.id.tv_select_city)
    TextView tv_select_city;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_area)
    EditText et_area;
    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * URL returned by the most recent successful upload; it stays null until then, and
     * submitReport refuses to send without it.
     */
    private String picUrl;
    /**
     * Scanned code from the "qrcode" extra; it is sent as read and is null if the extra is absent.
     */
    private String qrcode;
    private String companyName;
    /**
     * Stays 0 when no company has been chosen or the result lacks "SelectCompanyId".
     */
    private int companyId;
    /**
     * Province and city start from saved location and are overwritten by the city picker; only
     * province is checked before submission.
     */
    private String province;
    private String city;
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crack_down_on_fakes);
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        initData();
    }

    /**
     * Prefills from location preferences, each defaulting to empty. The address field joins area,
     * street, street number and POI name with no separators.
     */
    private void initData() {
        qrcode = getIntent().getStringExtra("qrcode");
        province = SpLocationUtils.getString("province", "");
        city = SpLocationUtils.getString("city", "");
        area = SpLocationUtils.getString("area", "");
        String street = SpLocationUtils.getString("street", "");
        String streetNum = SpLocationUtils.getString("streetNum", "");
        String poiName = SpLocationUtils.getString("poiName", "");
        et_area.setText(area + street + streetNum + poiName);

        // Avoids repeating a name when province and city match: "A" with "A" shows "A", while "A"
        // with "B" shows "AB".
        if (!Objects.equals(province, city)) {
            tv_select_city.setText(province + city);
        } else {
            tv_select_city.setText(province);
        }
    }

    @OnClick({R.id.btn_submit, R.id.iv_exception, R.id.tv_select_city, R.id.tv_select_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitReport();
                break;
            case R.id.iv_exception:
                showPhotoChooser();
                break;
            case R.id.tv_select_company:
                // Request code 10010 ties this launch to the matching check in onActivityResult.
                startActivityForResult(new Intent(this, CompanySearchActivity.class), 10010);
                break;
            case R.id.tv_select_city:
                // The picker shows only province and city, and opens on the current values so that
                // reopening it keeps the earlier choice.
                com.lljjcoder.citypickerview.widget.CityPicker.Builder builder = new com.lljjcoder.citypickerview.widget.CityPicker.Builder(this);
                builder.textSize(16);
                builder.title("城市选择");
                builder.titleBackgroundColor("#234Dfa");
                builder.confirTextColor("#000000");
                builder.cancelTextColor("#000000");
                builder.onlyShowProvinceAndCity(true);
                builder.province(province);
                builder.city(city);
                builder.textColor(Color.parseColor("#000000"));
                builder.provinceCyclic(false);
                builder.cityCyclic(false);
                builder.districtCyclic(false);
                builder.visibleItemsCount(7);
                builder.itemPadding(10);
                com.lljjcoder.citypickerview.widget.CityPicker pickerView = builder.build();
                pickerView.show();
                pickerView.setOnCityItemClickListener(new com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener() {
                    @Override
                    public void onSelected(String... citySelected) {
                        //省份
                        province = citySelected[0];
                        //城市
                        city = citySelected[1];
                        // citySelected[0] is the province and [1] the city; the label follows the
                        // same rule as initData.
                        if (!Objects.equals(province, city)) {
                            tv_select_city.setText(province + city);
                        } else {
                            tv_select_city.setText(province);
                        }
                    }
                });
                break;
        }
    }

    private void showPhotoChooser() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(CrackDownOnFakesActivity.this);
        bottomMenuDialog.setItems(list);
        bottomMenuDialog.setMenuClickListener(new MenuClickListener() {
            @Override
            public void onItemClick(Dialog dialog, int i, String s) {
                // Dispatches on the label text, so these strings must match the entries added to
                // the list above.
                if (Objects.equals("拍照", s)) {
                    openCamera();
                } else if (Objects.equals("相册", s)) {
                    openAlbum();
                }
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        bottomMenuDialog.show();
    }

    /**
     * 相机
     */
    private void openCamera() {
        // Attaching the delegate and registering this activity as its listener before each launch
        // routes the result back to onImageUri.
        PhotoDelegateManager.INSTANCE.attach(CrackDownOnFakesActivity.this);
        PhotoDelegateManager.INSTANCE.setListener(CrackDownOnFakesActivity.this);
        PhotoDelegateManager.INSTANCE.openCamera();
    }

    /**
     * 相册
     */
    private void openAlbum() {
        PhotoDelegateManager.INSTANCE.attach(CrackDownOnFakesActivity.this);
        PhotoDelegateManager.INSTANCE.setListener(CrackDownOnFakesActivity.this);
        PhotoDelegateManager.INSTANCE.openGallery();
    }

    @Override
    public void onImageUri(Uri uri) {
        // A null uri means no usable image came back; the user is asked to retry and nothing is
        // uploaded.
        if (uri != null) {
            uploadImage(uri);
        } else {
            Toast.makeText(this, "图片处理异常，请重试", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("CheckResult")
    private void uploadImage(Uri uri) {
        // Dismissed again in the observer's onNext or onError.
        loadingDialog.show();
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // Uses the uri's path as a file path for the original image.
                File file = new File(uri.getPath());
                try {
                    // The compressed copy is written to the public Pictures directory under the
                    // current time in milliseconds plus ".jpg".
                    String saveFileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                    File saveFile = new File(saveFileName);
                    if (!saveFile.exists()) {
                        saveFile.createNewFile();
                    }
                    // When compression returns a file, that file is emitted and the method
                    // returns. A null result or an exception falls through to emit the original,
                    // so the upload goes ahead either way.
                    File compressFile = BitmapUtil.compress(file, saveFile, 200 * 1024L, 0, 0);
                    if (compressFile != null) {
                        Log.i("cp", "success");
                        emitter.onNext(compressFile);
                        return;
                    }
                } catch (Exception e) {
                    Log.w("cp", "failure");
                }
                emitter.onNext(file);
            }
        }).flatMap(new Function<File, ObservableSource<List<UploadFileResponse>>>() {
            @Override
            public ObservableSource<List<UploadFileResponse>> apply(File file) throws Exception {
                // Sent as a multipart part named "file". Prefixing the current milliseconds to the
                // name gives repeated uploads of the same file distinct names, e.g. a.jpg becomes
                // <millis>a.jpg.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                        "file",
                        System.currentTimeMillis() + file.getName(),
                        requestFile);
                return IOpsNoneService.INSTANCE.uploadFile(filePart);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UploadFileResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<UploadFileResponse> fileResponses) {
                        loadingDialog.dismiss();
                        // A null or empty response counts as failure. Otherwise only the first
                        // entry's URL is kept and loaded into iv_exception, replacing any earlier
                        // picture.
                        if (fileResponses == null || fileResponses.size() == 0) {
                            Toast.makeText(CrackDownOnFakesActivity.this, "图片上传失败，请重试", Toast.LENGTH_LONG).show();
                            return;
                        }
                        picUrl = fileResponses.get(0).getUrl();
                        Glide.with(CrackDownOnFakesActivity.this).load(picUrl).into(iv_exception);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        // Any error while compressing or uploading ends here and shows the
                        // network-check message.
                        Toast.makeText(CrackDownOnFakesActivity.this, getResources().getString(R.string.check_the_web_link), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the company search updates the selection; a cancel keeps the
        // previous one.
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            companyName = data.getStringExtra("SelectCompanyName");
            companyId = data.getIntExtra("SelectCompanyId", 0);
            tv_select_company.setText(companyName);
        }
    }

    /**
     * Checks run in this order: company, picture, province, contact, address. The first missing
     * value shows a toast and stops the submission. The remark is optional.
     */
    private void submitReport() {
        if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(this, "请先选择生产厂家", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(picUrl)) {
            Toast.makeText(this, "请先上传图片", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(province)) {
            Toast.makeText(this, "请先选择省市", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(et_contact.getText().toString().trim())) {
            Toast.makeText(this, "请先填写联系方式", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(et_area.getText().toString().trim())) {
            Toast.makeText(this, "请先填写详细地址", Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog is dismissed in onNext or onError below.
        loadingDialog.show();
        ReportBadCodeCheckRequest req = new ReportBadCodeCheckRequest();
        req.setQrcode(qrcode);
        req.setPicUrl(picUrl);
        req.setCompanyId(companyId);
        req.setCompanyName(companyName);
        req.setProvince(province);
        req.setCity(city);
        req.setReportContactInfo(et_contact.getText().toString().trim());
        // The reporter id comes from the "cuseid" preference and is empty when that is missing.
        req.setReporter(PrefsUtils.getString("cuseid", ""));
        req.setAddress(et_area.getText().toString().trim());
        req.setDescription(et_remark.getText().toString().trim());
        ApiService.NOENCRYPTAUTHINSTANCE
                .reportBadCode(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReportBadCodeResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReportBadCodeResponse reportBadCodeResponse) {
                        loadingDialog.dismiss();
                        // "0000" counts as success, but the screen closes only if data is
                        // positive; "0000" with data of zero or less just hides the dialog. Any
                        // other code shows the server's message and keeps the form open.
                        if (reportBadCodeResponse.getRetCode().equals("0000")) {
                            if (reportBadCodeResponse.getData() > 0) {
                                Toast.makeText(CrackDownOnFakesActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } else {
                            Toast.makeText(CrackDownOnFakesActivity.this, reportBadCodeResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure shows a generic retry message; the form
                        // keeps its contents for another attempt.
                        loadingDialog.dismiss();
                        Toast.makeText(CrackDownOnFakesActivity.this, "您的网络开小差了，请稍后再试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
