/*
 * Lists every market repository, sorted by descending sort value, and opens the course list for a
 * tapped one. The one query is posted from onCreate. Its response replaces the repositories field
 * and appends each name to the adapter in the same order, so a list position maps straight onto
 * the field. The page title is fixed.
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
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBRepository;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.knowledge.KnowledgeApi;
import com.calvera.knowledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All market repositories; one opens its course list.
 */
public class RepositoryListActivity extends BaseActivity {
    List<KBRepository> repositories = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_activity_list);
        showTitleBack();
        setTitle("全部分类");
        ListView listView = findViewById(R.id.knowledge_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RepositoryListActivity.this, CourseListActivity.class);
                // Only the repository id is passed, with no keyword, so the course list shows that
                // repository's lessons under its default title.
                intent.putExtra("repositoryId", repositories.get(position).getId());
                startActivity(intent);
            }
        });

        KBRepositoryQO repositoryQO = new KBRepositoryQO();
        repositoryQO.setType("market");
        repositoryQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        repositoryQO.setOrderBySort(BaseQO.ORDER_DESC);
        PostEngine.requestObject(KnowledgeApi.KB_REPOSITORY_QUERY, repositoryQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // Replacing the field rather than adding to it keeps index i pointing at the row
                // with the same name.
                repositories = jsonResultO.getList(KBRepository.class);
                for (KBRepository repository : repositories) {
                    adapter.add(repository.getName());
                }
            }

            @Override
            public void onFailed(JSONResultO errorInfo) {
                // On failure the list stays empty, so there is nothing to tap.
                toast(errorInfo.getMessage());
            }
        });
    }
}
