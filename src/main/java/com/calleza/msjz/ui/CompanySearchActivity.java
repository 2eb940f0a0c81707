/*
 * Lets the user pick a reporting company and returns the choice to the caller. On open, it
 * downloads the full list from NoEncryptService and replaces the local DBManager copy when the
 * response code is "0000". Each edit of the search box queries that local copy, fills the
 * companies list shared with the adapter and switches between the list and the no-result text.
 * Tapping a row sets the company name and id as the result and closes the screen. initView must
 * run before the watcher and item listener are attached because both use companyAdapter.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleza.msjz.adapter.ReportCompanyAdapter;
import com.calleza.msjz.api.NoEncryptService;
import com.calleza.msjz.api.response.ReportCompany;
import com.calleza.msjz.api.response.ReportCompanyResponse;
import com.calleza.msjz.util.DBManager;
import com.selratro.lmjz.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchActivity extends BaseActivity {
    @BindView(R.id.rv_search_company)
    RecyclerView rv_search_company;
    @BindView(R.id.et_search_company)
    EditText et_search_company;
    @BindView(R.id.tv_cancel_search)
    TextView tv_cancel_search;
    @BindView(R.id.tv_no_company)
    TextView tv_no_company;
    private ReportCompanyAdapter companyAdapter;
    private LinearLayoutManager layoutManager;

    //声明数据集合并初始化
    private List<ReportCompany> companies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search);
        ButterKnife.bind(this);
        initView();
        // The download only refreshes the database; nothing is shown until the search text next
        // changes, so a search typed before it finishes reads the older local data.
        fetchReportCompanies();

        et_search_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is cleared first, so an empty box leaves it empty. For example, typing
                // "ab" and then deleting it shows no rows, while the list and no-result text keep
                // their last visibility.
                companies.clear();
                List<ReportCompany> reportCompanies;
                if (!TextUtils.isEmpty(s.toString())) {
                    reportCompanies = DBManager.getInstance(CompanySearchActivity.this).queryReportCompanies(s.toString());
                    Log.e("search", "list.size()：" + reportCompanies.size());
                    // A non-empty match shows the list and hides the no-result text; zero matches
                    // do the opposite.
                    if (reportCompanies != null && reportCompanies.size() != 0) {
                        rv_search_company.setVisibility(View.VISIBLE);
                        tv_no_company.setVisibility(View.GONE);
                        companies.addAll(reportCompanies);
                    } else {
                        rv_search_company.setVisibility(View.GONE);
                        tv_no_company.setVisibility(View.VISIBLE);
                    }
                }
                companyAdapter.notifyDataSetChanged();
            }
        });

        companyAdapter.setListener(new ReportCompanyAdapter.OnItemActionListener() {
            @Override
            public boolean onItemLongClick(View v, int pos) {
                return false;
            }

            @Override
            public void onItemClick(View v, int pos) {
                // The result reuses the launching intent, so the caller gets back its original
                // extras plus the two added here; pos indexes the same companies list the adapter
                // displays.
                Intent intent = getIntent();
                //把返回数据存入Intent
                intent.putExtra("SelectCompanyName", companies.get(pos).getCompanyName());
                intent.putExtra("SelectCompanyId", companies.get(pos).getCompanyId());
                //设置返回数据
                setResult(RESULT_OK, intent);
                //关闭Activity
                finish();
            }
        });
    }

    /**
     * 获取所有举报企业
     */
    private void fetchReportCompanies() {
        // The loading dialog is dismissed in both onNext and onError, so a failed request does not
        // leave it showing.
        loadingDialog.show();
        NoEncryptService.INSTANCE.reportCompanyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReportCompanyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReportCompanyResponse reportCompanyResponse) {
                        loadingDialog.dismiss();
                        // Only a "0000" response replaces the stored companies, with a delete
                        // followed by an insert; any other code keeps the existing local data.
                        if (reportCompanyResponse.getRetCode().equals("0000")) {
                            DBManager.getInstance(CompanySearchActivity.this).deleteReportCompanies();
                            DBManager.getInstance(CompanySearchActivity.this).insertReportCompanies(reportCompanyResponse.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @OnClick(R.id.tv_cancel_search)
    void clickSearchCancel() {
        finish();
    }

    private void initView() {
        companyAdapter = new ReportCompanyAdapter(CompanySearchActivity.this, companies);
        layoutManager = new LinearLayoutManager(CompanySearchActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_search_company.setLayoutManager(layoutManager);
        rv_search_company.setAdapter(companyAdapter);

    }


}
