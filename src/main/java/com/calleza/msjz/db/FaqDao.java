/*
 * Thin facade over the FaqDbManager singleton for loading and replacing the stored FAQ list, and
 * holder of the table and column names that DbOpenHelper and FaqDbManager build their SQL from.
 */
package com.calleza.msjz.db;

import com.calleza.msjz.domain.QuestionAndAnswer;

import java.util.List;

public class FaqDao {
  static final String TABLE_NAME = "faq";
  static final String COLUMN_NAME_ID = "id";
  static final String COLUMN_NAME_QUESTION = "question";
  static final String COLUMN_NAME_ANSWER = "answer";

  public List<QuestionAndAnswer> getFaqList() {
    return FaqDbManager.getInstance().getQaList();
  }

  public void saveFaqList(List<QuestionAndAnswer> faqList) {
    FaqDbManager.getInstance().saveQuestionAndAnswerList(faqList);
  }
}
