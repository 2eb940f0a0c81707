/*
 * Loads the question list from a new FaqDao on each launch call, on the calling thread, and passes
 * it straight to the view. The context argument is not used.
 */
package com.calleza.msjz.ui.presenter;

import android.content.Context;

import com.calleza.msjz.db.FaqDao;
import com.calleza.msjz.domain.QuestionAndAnswer;
import com.calleza.msjz.ui.contract.FaqListView;
import com.calleza.msjz.ui.contract.LaunchView;

import java.util.List;

public class FaqPresenter implements LaunchView {

    private FaqListView view;

    public FaqPresenter(FaqListView view) {
        this.view = view;
    }

    @Override
    public void launch(Context context) {
        FaqDao faqDao = new FaqDao();
        List<QuestionAndAnswer> questionAndAnswers = faqDao.getFaqList();
        view.showFaqList(questionAndAnswers);
    }

}
