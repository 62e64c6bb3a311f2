/*
 * Loads one learning by the id in the learning_id extra and shows its title, info line and apply
 * label in one text view. The query asks for a unique result and for the learning status. The
 * order status in the response drives both the label and the result this screen returns.
 */
package com.calvera.learning.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.learning.LearningApi;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.model.qo.LearningQO;
import com.calvera.learning.ui.adapter.LearningAdapter;

/**
 * The learning given by learning_id; the result is OK when the user has joined it (order paid).
 */
public class LearningActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learning_activity_detail);
        setTitle("在线学习");
        showTitleBack();
        LearningQO qo = new LearningQO();
        qo.setId(getIntent().getStringExtra("learning_id"));
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        qo.setFetchLearningStatus(true);
        PostEngine.requestObject(LearningApi.LEARNING_LIST, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                Learning learning = resultO.getObject(Learning.class);
                ((TextView) findViewById(R.id.learning_detail_text)).setText(learning.getTitle() + "\n"
                        + LearningAdapter.info(learning) + "\n" + LearningAdapter.applyLabel(learning));
                // Only a paid order sets RESULT_OK. Any other status leaves the activity's default
                // cancelled result, so the caller sees cancelled until the user has joined.
                if ("pay_success".equals(learning.getLearningOrderStatus())) {
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // A failed load only shows the backend message and sets no result.
                toast(resultO.getMessage());
            }
        });
    }
}
