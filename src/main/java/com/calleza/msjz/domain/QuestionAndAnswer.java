package com.calleza.msjz.domain;

/**
 * One FAQ entry: a question and its answer (table faq).
 */
public class QuestionAndAnswer {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
