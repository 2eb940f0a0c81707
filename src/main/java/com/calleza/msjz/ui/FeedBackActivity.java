/*
 * Collects feedback text and hands it to FeedbackPresenter, which reports back through
 * ProgressView. The presenter can show or hide the progress bar and close the screen. onCreate
 * must bind views before it creates the presenter, so that the callbacks find their views.
 */
package com.calleza.msjz.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleza.msjz.ui.contract.ContextView;
import com.calleza.msjz.ui.contract.ProgressView;
import com.calleza.msjz.ui.presenter.FeedbackPresenter;
import com.selratro.lmjz.R;

/**
 * Feedback screen. The presenter sends the text under the saved username and closes the screen
 * when the server accepts it.
 */
public class FeedBackActivity extends BaseActivity implements ProgressView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.feedback)
    EditText mEditFeedback;

    private ContextView presenter;

    @OnClick(R.id.btn_submit)
    void clickBtnFeedback() {
        // The text is trimmed here, so leading and trailing blanks never reach the presenter.
        // Input that is all blanks arrives as an empty string.
        presenter.showShare(this, mEditFeedback.getText().toString().trim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The binding has to come after setContentView, because @BindView looks up the ids in the
        // inflated layout.
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        presenter = new FeedbackPresenter(this);
    }

    @Override
    public void setProgressIndicator(boolean active) {
        // GONE, unlike INVISIBLE, also frees the bar's layout space while no request runs.
        mProgress.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        finish();
    }
}
