package com.calleza.msjz.ui.contract;

import com.calleza.msjz.domain.QuestionAndAnswer;

import java.util.List;

/**
 * View side of the FAQ list (InstructionsActivity).
 */
public interface FaqListView {
    void showFaqList(List<QuestionAndAnswer> questionAndAnswers);
}
