package com.calleza.msjz.ui.contract;

import android.content.Context;

/**
 * Presenter side of the feedback screen (FeedbackPresenter): showShare sends the feedback.
 */
public interface ContextView {
    void showShare(Context context, String content);
}
