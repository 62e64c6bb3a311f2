/*
 * Shows one lesson. It reuses a list item layout for the image and title and shows a bundled
 * drawable first. It then asks for the single lesson with the id from the intent and fills in its
 * title and, when present, its image.
 */
package com.calvera.knowledge.market.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoader;
import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.knowledge.KnowledgeApi;
import com.calvera.knowledge.R;

/**
 * The lesson "lessonId": its image and title.
 */
public class KnowLedgePlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_course_recommend_list);
        showTitleBack();
        setTitle("课程");
        final ImageView image = findViewById(R.id.ivItemImage);
        final TextView title = findViewById(R.id.tvItemTitle);
        image.setImageResource(R.drawable.calvera);

        KBLessonQO lessonQO = new KBLessonQO();
        lessonQO.setId(getIntent().getStringExtra("lessonId"));
        // A unique result type makes the response a single object, read with getObject rather than
        // getList.
        lessonQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.requestObject(KnowledgeApi.KB_LESSON_QUERY, lessonQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                KBLesson lesson = jsonResultO.getObject(KBLesson.class);
                title.setText(lesson.getBaseInfo().getTitle());
                // The bundled drawable stays when the lesson has no title image or no spec map;
                // otherwise the "default" entry of the map is loaded over it.
                if (lesson.getTitleImage() != null && lesson.getTitleImage().getSpecImageMap() != null) {
                    ImageLoader.displayImage(lesson.getTitleImage().getSpecImageMap().get("default"), image);
                }
            }

            @Override
            public void onFailed(JSONResultO errorInfo) {
                // On failure the title stays empty and the message is shown.
                toast(errorInfo.getMessage());
            }
        });
    }
}
