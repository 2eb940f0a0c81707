/*
 * Shows a vertical list of shopping malls from the no-encryption service, or a no-data panel when
 * the list is empty or the request fails. onCreate binds the views and builds a RecyclerView whose
 * adapter shares the malls list. It then starts the request on an IO thread and handles the result
 * on the main thread. Success fills the shared list and refreshes the adapter. Tapping an item
 * opens a placeholder page, SMS login or an in-app web page, depending on the item's link and the
 * stored username.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calleza.msjz.adapter.ShoppingMallAdapter;
import com.calleza.msjz.api.NoEncryptService;
import com.calleza.msjz.api.response.ShoppingMall;
import com.calleza.msjz.api.response.ShoppingMallResponse;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMallActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_shoppingmall)
    RecyclerView rv_shoppingmall;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private LinearLayoutManager layoutManager;
    private ShoppingMallAdapter adapter;
    /**
     * This is the same list instance handed to the adapter in initView, so rows appear by adding
     * to it and then calling notifyDataSetChanged.
     */
    private List<ShoppingMall> malls = new ArrayList<>();
    /**
     * Captured in onSubscribe so that onDestroy can cancel a pending request before the views its
     * callbacks touch are gone.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_shopping_mall);
        // Must run before initToolbar and initView, which read the bound view fields.
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        initView();
        // Called after initView so that the adapter already exists when onNext refreshes it.
        loadShoppingMalls();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void loadShoppingMalls() {
        // Dismissed in onNext or onError; onComplete does nothing with it.
        loadingDialog.show();
        NoEncryptService.INSTANCE.shoppingMalls()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShoppingMallResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull ShoppingMallResponse response) {
                        loadingDialog.dismiss();
                        // Only retCode "0000" counts as success; any other code shows the empty
                        // panel and toasts the server's message.
                        if (response.getRetCode().equals("0000")) {
                            List<ShoppingMall> infos = response.getData();
                            // A successful response with null or zero-size data shows the
                            // no-record state rather than an error.
                            if (infos != null && infos.size() != 0) {
                                rv_shoppingmall.setVisibility(View.VISIBLE);
                                ll_no_data.setVisibility(View.GONE);
                                // Appends rather than replaces; the request runs once per
                                // onCreate, so the list starts empty.
                                malls.addAll(infos);
                                adapter.notifyDataSetChanged();
                            } else {
                                rv_shoppingmall.setVisibility(View.GONE);
                                ll_no_data.setVisibility(View.VISIBLE);
                                iv_no_data.setImageDrawable(getResources().getDrawable(R.drawable.ic_norecord));
                                tv_no_data.setText(getResources().getString(R.string.no_data));
                            }
                        } else {
                            rv_shoppingmall.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                            iv_no_data.setImageDrawable(getResources().getDrawable(R.drawable.ic_norecord));
                            tv_no_data.setText(getResources().getString(R.string.no_data));
                            AndroidUtilities.toast(ShoppingMallActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport failures get the network-error icon and text, distinct from
                        // the no-record state used for server-side results.
                        loadingDialog.dismiss();
                        rv_shoppingmall.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                        iv_no_data.setImageDrawable(getResources().getDrawable(R.drawable.ic_network_error));
                        tv_no_data.setText(getResources().getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initView() {
        adapter = new ShoppingMallAdapter(this, malls);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_shoppingmall.setLayoutManager(layoutManager);
        rv_shoppingmall.setAdapter(adapter);
        adapter.setListener(new ShoppingMallAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                // TextUtils.isEmpty also treats a null link as empty, so such an item opens the
                // placeholder screen with its message passed as the showInfo extra.
                if(TextUtils.isEmpty(malls.get(position).getLink())){
                    Intent intent = new Intent(ShoppingMallActivity.this, StayTunedActivity.class);
                    intent.putExtra("showInfo", "商城建设中，敬请期待");
                    startActivity(intent);
                }else{
                    // A stored username counts as logged in and opens the mall's link; without one
                    // the user is sent to SMS login.
                    if(TextUtils.isEmpty(PrefsUtils.getString("username", ""))){
                        Intent intent = new Intent(ShoppingMallActivity.this, SMSLoginActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(ShoppingMallActivity.this, DsShoppingMallActivity.class);
                        // The mall's link reaches the web activity under the webviewurl extra key.
                        intent.putExtra("webviewurl", malls.get(position).getLink());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
}
