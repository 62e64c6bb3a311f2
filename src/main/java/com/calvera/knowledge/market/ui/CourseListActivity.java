/*
 * Lists market lessons by title and opens the play screen for a tapped one. onCreate builds the
 * list, then posts one lesson query whose filters come from the intent extras. The response
 * replaces the lessons field and appends each title to the adapter, so row i of the list and
 * lessons[i] stay the same lesson. Until the response arrives both are empty and no row can be
 * tapped.
 */
package com.calvera.knowledge.market.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.knowledge.KnowledgeApi;
import com.calvera.knowledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Market lessons of the repository "repositoryId" ("all": every repository), or those whose
 * title holds "keyword"; a lesson opens its play screen.
 */
public class CourseListActivity extends BaseActivity {
    List<KBLesson> lessons = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_activity_list);
        showTitleBack();
        String keyword = getIntent().getStringExtra("keyword");
        String repositoryId = getIntent().getStringExtra("repositoryId");
        // Without a keyword the page gets a fixed title.
        setTitle(keyword != null ? keyword : "课程列表");
        ListView listView = findViewById(R.id.knowledge_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CourseListActivity.this, KnowLedgePlayActivity.class);
                // The position indexes lessons directly, which relies on the adapter rows having
                // been added in the same order as the list.
                intent.putExtra("lessonId", lessons.get(position).getId());
                startActivity(intent);
            }
        });

        KBLessonQO lessonQO = new KBLessonQO();
        lessonQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        lessonQO.setOrderByRecommend(BaseQO.ORDER_DESC);
        KBRepositoryQO repositoryQO = new KBRepositoryQO();
        repositoryQO.setType("market");
        // A missing id or "all" leaves the id unset, so only the market type filters repositories;
        // any other value narrows the query to that one repository.
        if (repositoryId != null && !"all".equals(repositoryId)) {
            repositoryQO.setId(repositoryId);
        }
        lessonQO.setKbRepository1QO(repositoryQO);
        if (keyword != null) {
            // A keyword becomes a title-like filter on top of the repository filter.
            lessonQO.setTitleLike(keyword);
        }
        PostEngine.requestObject(KnowledgeApi.KB_LESSON_QUERY, lessonQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                lessons = jsonResultO.getList(KBLesson.class);
                for (KBLesson lesson : lessons) {
                    adapter.add(lesson.getBaseInfo().getTitle());
                }
            }

            @Override
            public void onFailed(JSONResultO errorInfo) {
                // On failure the list stays empty and the message is shown.
                toast(errorInfo.getMessage());
            }
        });
    }
}
