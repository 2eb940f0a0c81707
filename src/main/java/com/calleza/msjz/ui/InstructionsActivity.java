/*
 * Shows a list of question-and-answer entries and opens a detail screen for the one tapped.
 * onCreate binds views, sets up the toolbar and creates a FaqPresenter, passing this activity as
 * its view. The list comes back through showFaqList, the FaqListView callback, which builds the
 * RecyclerView's adapter. A tap starts FaqActivity with the entry's question and answer as extras.
 * The feedback button is hidden at the end of onCreate, so its click handler only fires if
 * something shows it again.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleza.msjz.domain.QuestionAndAnswer;
import com.calleza.msjz.ui.adapter.FaqAdapter;
import com.calleza.msjz.ui.adapter.listener.ItemClickListener;
import com.calleza.msjz.ui.contract.FaqListView;
import com.calleza.msjz.ui.contract.LaunchView;
import com.calleza.msjz.ui.presenter.FaqPresenter;
import com.calleza.msjz.util.BetweenItemDecoration;
import com.selratro.lmjz.R;

import java.util.List;

public class InstructionsActivity extends BaseActivity implements FaqListView {

    @BindView(R.id.btn_feedback)
    TextView btn_feedback;

    /**
     * Typed as LaunchView, so launch is the only presenter call made here.
     */
    private LaunchView presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private FaqAdapter adapter;

    @BindView(R.id.recycler_faq)
    RecyclerView mRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        // Must follow setContentView so that the annotated fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        presenter = new FaqPresenter(this);
        presenter.launch(this);
        btn_feedback.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_call)
    void clickBtnCall() {
    }

    @OnClick(R.id.btn_feedback)
    void clickItemFeedBack() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showFaqList(List<QuestionAndAnswer> questionAndAnswers) {

        // Each call adds another BetweenItemDecoration and replaces the adapter, so spacing
        // repeats if the list is delivered more than once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new BetweenItemDecoration(this));
        // With nested scrolling off, an enclosing scroll container scrolls the list as one block.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new FaqAdapter(this, questionAndAnswers);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener<QuestionAndAnswer>() {
            @Override
            public void onItemClick(int position, QuestionAndAnswer data, View view) {
                // Only the two strings travel as extras under QUESTION and ANSWER, not the entry
                // object itself.
                Intent intent = new Intent(InstructionsActivity.this, FaqActivity.class);
                intent.putExtra("QUESTION", data.getQuestion());
                intent.putExtra("ANSWER", data.getAnswer());
                startActivity(intent);
            }
        });
    }
}
