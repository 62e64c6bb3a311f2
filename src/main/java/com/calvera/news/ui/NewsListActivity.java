/*
 * Hosts a single NewsListFragment under a title bar. It reads the news type and the entry JSON
 * from the launching intent, takes the title from the entry's name, and passes both values on to
 * the fragment as arguments.
 */
package com.calvera.news.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.calvera.baselibrary.utils.json.JsonUtils;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.news.R;

public class NewsListActivity extends BaseActivity {

    private NewsListFragment fragment;

    private String newsType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_news_list);
        newsType = getIntent().getStringExtra("news_type");
        // An absent or empty news_type falls back to news.
        if (TextUtils.isEmpty(newsType)) {
            newsType = "news";
        }

        // 设置标题
        String title = "新闻";
        try {
            // If entry_data is missing or cannot be parsed, the exception is swallowed and the
            // default title 新闻 stays.
            MainEntry entry = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class);
            title = entry.getName();
        } catch (Exception e) {}
        setTitle(title);
        showTitleBack();

        FragmentTransaction transactionSub = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("news_type", newsType);
            // The raw entry JSON is passed on unchanged, so the fragment parses it again for use
            // in its click handling.
            bundle.putString("entry_data", getIntent().getStringExtra("entry_data"));

            fragment.setArguments(bundle);
        }
        // The fragment is placed with replace, so the container holds only this fragment.
        transactionSub.replace(R.id.news_list_fragment_container, fragment);
        transactionSub.commit();
    }
}
