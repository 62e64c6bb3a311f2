/*
 * Posts the typed text as a new question's title, together with the current user's id and name, as
 * a plain map sent to the question create path. The screen closes on success. On failure it stays
 * open with the backend message, so the user can retry with the same text.
 */
package com.calvera.question.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.huaian.R;
import com.calvera.question.QuestionConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Raises a question: its text is posted as the signed-in user's; on success the screen closes.
 */
public class QuestionRaiseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_raise);
        setTitle(R.string.question_publish);
        showTitleBack();
        final EditText input = findViewById(R.id.question_raise_input);
        findViewById(R.id.question_raise_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user is read at click time, not in onCreate, so a sign-in made while the
                // screen was open is used.
                User user = getCurrentUser();
                Map<String, Object> question = new HashMap<>();
                // The text is sent as typed, with no trimming or empty check here.
                question.put("title", input.getText().toString());
                question.put("userId", user.getId());
                question.put("userName", user.getName());
                PostEngine.requestObject(QuestionConstants.CREATE_QUESTION, question, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO result) {
                        finish();
                    }

                    @Override
                    public void onFailed(JSONResultO result) {
                        toast(result.getMessage());
                    }
                });
            }
        });
    }
}
