/*
 * Shows the user's membership cards in a vertical list fetched from the bank service. initViews
 * builds the RecyclerView and its adapter over the memberShipCards list. Every onResume empties
 * that list, refreshes the adapter and requests the cards again, so returning to the screen
 * reloads the cards rather than appending them. The request runs on an IO thread and its result is
 * handled on the main thread, where the cards are added to the list or the server's message is
 * shown.
 */
package com.selratro.qw.paysdk.moudle.membershipcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.adapter.MemberShipCardAdapter;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.entity.MemberShipCard;
import com.selratro.qw.paysdk.http.response.membership.MemberShipCardResponse;
import com.selratro.qw.paysdk.http.service.IBankService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MembershipCardActivity extends RxBaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.rv_membercard)
    RecyclerView rvMembercard;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    private MemberShipCardAdapter memberShipCardAdapter;
    /**
     * Created once and never reassigned; it is the list given to the adapter, and it is only
     * changed in place, by clear and addAll.
     */
    private List<MemberShipCard> memberShipCards = new ArrayList<>();

    /**
     * Shows the progress indicator before the request; onNext closes it whether or not the
     * response head reports success.
     */
    private void getMemberShipCards() {
        showProgressBar();
        IBankService.INSTANCE.getMemberShipCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MemberShipCardResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MemberShipCardResponse response) {
                        closeProgressBar();
                        if (response.getHead().isSuccessful()) {
                            List<MemberShipCard> cardList = response.getMessage().getCardList();
                            // A null or empty card list leaves the display as onResume left it,
                            // already cleared and notified, so the screen shows no cards.
                            if (cardList != null && cardList.size() != 0) {
                                memberShipCards.addAll(cardList);
                                memberShipCardAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // On a failed head, the server's retInfo text is shown for the long
                            // toast duration and the list stays empty.
                            Toast.makeText(MembershipCardActivity.this, response.getHead().getRetInfo(), Toast.LENGTH_LONG).show();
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_membership_card;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("会员卡");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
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


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMembercard.setLayoutManager(linearLayoutManager);
        memberShipCardAdapter = new MemberShipCardAdapter(this, rvMembercard, memberShipCards);
        rvMembercard.setAdapter(memberShipCardAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the reload keeps cards from being listed twice when the screen comes
        // back into view. memberShipCardAdapter must already exist here, so initViews has to have
        // run first.
        memberShipCards.clear();
        memberShipCardAdapter.notifyDataSetChanged();
        getMemberShipCards();

    }
}
