/*
 * Shows one question and its answer from the launching intent's string extras, under a toolbar set
 * up by BaseActivity.initToolbar.
 */
package com.calleza.msjz.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selratro.lmjz.R;

/**
 * One FAQ entry: extras QUESTION and ANSWER.
 */
public class FaqActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // The lookups only work after setContentView, which puts these ids into the window.
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView questionText = findViewById(R.id.tv_question);
        TextView answerText = findViewById(R.id.tv_answer);
        initToolbar(toolbar, null);
        // If the extra is missing, getStringExtra returns null and the text view is left blank.
        questionText.setText(getIntent().getStringExtra("QUESTION"));
        answerText.setText(getIntent().getStringExtra("ANSWER"));
    }
}
