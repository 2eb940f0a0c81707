/*
 * Shows the user's bank cards in a vertical list loaded from the bank service, with a footer tile
 * that opens the bind-card screen. Tapping a card's set-default control sends a default-card
 * request and reloads the list on success. Long-pressing any card except the first offers an
 * unbind option, which opens the unbind screen for a result. The list reloads on first setup, when
 * the unbind screen returns RESULT_OK, and when a FinishEvent with message "AddBankFinish"
 * arrives. Every reload clears and refills the shared bankCards list in place.
 */
package com.selratro.qw.paysdk.moudle.bankcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.adapter.BankCardAdapter;
import com.selratro.qw.paysdk.adapter.help.AbsRecyclerViewAdapter;
import com.selratro.qw.paysdk.adapter.help.HeaderViewRecyclerAdapter;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.entity.BankCard;
import com.selratro.qw.paysdk.http.BaseResponse;
import com.selratro.qw.paysdk.http.request.bank.DefaultBankCardRequest;
import com.selratro.qw.paysdk.http.response.bank.BankListResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description (银行卡列表)
 */
public class BankCardListActivity extends RxBaseActivity implements BankCardAdapter.OnBankSetClickListener {

    /**
     * Request code for the unbind screen, matched again in onActivityResult to decide whether to
     * reload.
     */
    public static final int REMOVE_PASSWORD=20001;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_banklist)
    RecyclerView rvBanklist;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * The adapter is built with this list, so every reload refills it with clear and addAll and
     * then calls notifyDataSetChanged, rather than assigning a new list.
     */
    private List<BankCard> bankCards = new ArrayList();
    private BankCardAdapter bankCardAdapter;
    /**
     * Wraps bankCardAdapter so a footer can be added, and it is this wrapper, not the inner
     * adapter, that is set on the RecyclerView.
     */
    private HeaderViewRecyclerAdapter headerViewRecyclerAdapter;
    /**
     * The dialog has a single item, so its click handler ignores which and always opens the unbind
     * screen.
     */
    private String[] options = {"解除绑定"};
    /**
     * Set on each long-press and read later when the dialog item is clicked, so the card most
     * recently long-pressed is the one sent to the unbind screen.
     */
    private String contractId;


    /**
     * 创建尾布局（添加银行卡）
     */
    private void createFootView() {
        // Inflated against rvBanklist with attachToRoot false, so it gets the list's layout params
        // while the adapter attaches it later.
        View foot = LayoutInflater.from(this).inflate(R.layout.item_bank_card_footview, rvBanklist, false);
        ImageView ivBankAdd = foot.findViewById(R.id.iv_bank_add);
        ivBankAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started without a result code, so the reload after adding a card comes through
                // the FinishEvent handler at the end of this class.
                startActivity(new Intent(BankCardListActivity.this, BindBankCardActivity.class));
            }
        });
        // Needs headerViewRecyclerAdapter to exist already, which is why initRecyclerView calls
        // this last.
        headerViewRecyclerAdapter.addFooterView(foot);
    }

    /**
     * 查询银行卡列表
     */
    private void queryBankCardList(){
        showProgressBar();
        // The request runs on the IO scheduler and its result arrives on the main thread, so
        // onNext can update views directly.
        IBankService.INSTANCE.bankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BankListResponse response) {
                        closeProgressBar();
                        // If the head is not successful, the current list stays as it was and no
                        // message is shown.
                        if (response.getHead().isSuccessful()) {
                            rvBanklist.setVisibility(View.VISIBLE);
                            bankCards.clear();
                            bankCards.addAll(response.getMessage().getBankList());
                            bankCardAdapter.notifyDataSetChanged();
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
     * 解绑银行卡
     *
     * @param position
     */
    private boolean removeBankCard(int position) {
        // The card's bank id is what the unbind screen receives as "contractId".
        contractId=bankCards.get(position).getBankId();
        AlertDialog.Builder builder = new AlertDialog.Builder(BankCardListActivity.this);
        //    设置一个下拉的列表选择项
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(BankCardListActivity.this, BankRemoveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("contractId", contractId);
                intent.putExtras(bundle);
                startActivityForResult(intent, REMOVE_PASSWORD);
            }
        });
        AlertDialog dialog = builder.create();
        // Position 0 never shows the dialog, which repeats the guard in the long-click listener.
        if (position != 0) {
            dialog.show();
        }
        // Applied after create so the dialog window exists, and it places the dialog at the bottom
        // of the screen. Its width is then set to the display width so it spans the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        //设置全屏
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        dialog.getWindow().setAttributes(layoutParams);
        // The long-click listener ignores this return value.
        return  true;
    }

    /**
     * 设为默认银行卡
     *
     * @param position
     */
    private void setDefaultBankCard(int position) {
        showProgressBar();
        DefaultBankCardRequest defaultBankCardRequest = new DefaultBankCardRequest();
        // The card number from getCardNum is sent as the request's card id.
        defaultBankCardRequest.setCardId(bankCards.get(position).getCardNum());
        IBankService.INSTANCE.defaultBankCard(defaultBankCardRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        closeProgressBar();
                        if (response.getHead().isSuccessful()) {
                            ToastUtil.showLong(BankCardListActivity.this, "设置成功");
                            // On success the list is fetched again, so the default marker reflects
                            // the server's state. On a failed head, only the progress bar closes.
                            queryBankCardList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request closes the progress bar and reports the error.
                        closeProgressBar();
                        networkError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 设置默认银行卡
     *
     * @param position
     */
    @Override
    public void OnBankSetClick(int position) {
        // Adapter callback, registered in initRecyclerView through setOnBankSetClickListener.
        setDefaultBankCard(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    public void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvBanklist.setLayoutManager(manager);
        // Order matters: the adapter is created with bankCards, wrapped, given its listeners, then
        // set on the list. The footer is added at the end.
        bankCardAdapter = new BankCardAdapter(rvBanklist, bankCards);
        headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(bankCardAdapter);
        bankCardAdapter.setOnBankSetClickListener(this);
        rvBanklist.setAdapter(headerViewRecyclerAdapter);

        bankCardAdapter.setOnItemLongClickListener(new AbsRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // Position 0 is treated as the default card and is refused with a toast instead of
                // offering unbind.
                if (position==0) {
                    ToastUtil.showLong(BankCardListActivity.this,"默认银行卡不能解绑");
                } else {
                    removeBankCard(position);
                }
                return false;
            }
        });

        createFootView();
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("银行卡");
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
        initRecyclerView();
        // The first load runs after initRecyclerView, because onNext calls notifyDataSetChanged on
        // bankCardAdapter, which must already exist.
        queryBankCardList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REMOVE_PASSWORD:
                // BankRemoveActivity sets RESULT_OK only after a successful unbind. Any other
                // result, such as backing out, leaves the list unchanged.
                if (resultCode==RESULT_OK){
                    queryBankCardList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 刷新银行卡列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(FinishEvent event) {
        // Matches the same "AddBankFinish" message that closes BindBankCardActivity, so the list
        // reloads once a card has been added.
        if (event.getmMsg().equals("AddBankFinish")) {
            queryBankCardList();
        }
    }
}
