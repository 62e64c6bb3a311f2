/*
 * Parses the learning passed as JSON in learning_data and shows it with the same text as the
 * detail screen. It then hands that data straight back to the caller.
 */
package com.calvera.learning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calvera.baselibrary.utils.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.ui.adapter.LearningAdapter;

/**
 * Shows the learning given in learning_data (JSON) and returns it as the result.
 */
public class LearningResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learning_activity_detail);
        setTitle("学习结果");
        showTitleBack();
        String data = getIntent().getStringExtra("learning_data");
        Learning learning = JsonUtils.fromJson(data, Learning.class);
        ((TextView) findViewById(R.id.learning_detail_text)).setText(learning.getTitle() + "\n"
                + LearningAdapter.info(learning) + "\n" + LearningAdapter.applyLabel(learning));
        // The JSON string goes back exactly as received, not re-serialised from the parsed object,
        // so the caller gets what it sent. RESULT_OK is set at once, before the user does
        // anything.
        setResult(RESULT_OK, new Intent().putExtra("learning_data", data));
    }
}
