/*
 * Fetches one news item by the news_id extra. The content view is the news list's own row layout,
 * so the screen is filled with the same binding the list uses. The title bar takes its text from
 * the entry passed as JSON in entry_data.
 */
package com.calvera.news.ui;

import android.os.Bundle;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.utils.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.news.NewsConstants;
import com.calvera.news.R;
import com.calvera.news.model.News;
import com.calvera.news.model.NewsQO;
import com.calvera.news.ui.adpter.NewsAdapter;

/**
 * One news by its id (extra news_id); the title bar shows the entry's name (extra entry_data).
 */
public class NewsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_item_home);
        String title = "新闻";
        // Any failure here, such as a missing extra, unparsable JSON or a null parse result, is
        // swallowed and leaves the default title 新闻.
        try {
            title = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class).getName();
        } catch (Exception e) {
        }
        setTitle(title);
        showTitleBack();

        NewsQO qo = new NewsQO();
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        qo.setId(getIntent().getStringExtra("news_id"));
        PostEngine.requestObject(NewsConstants.QUERY_NEWS, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                News news = result.getObject(News.class);
                // A success with no object means the id matched nothing, so only a toast shows.
                if (news == null) {
                    toast("该新闻不存在");
                } else {
                    // Binding on the decor view lets the lookups find the row views anywhere in
                    // the window.
                    NewsAdapter.bind(getWindow().getDecorView(), news);
                }
            }

            @Override
            public void onFailed(JSONResultO result) {
                toast(result.getMessage());
            }
        });
    }
}
