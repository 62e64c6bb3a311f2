/*
 * Shows a searchable, paged list of News through the base list fragment. onAttach reads the news
 * type and the entry from the arguments. buildQuery turns the type and an optional search key into
 * a NewsQO sent to QUERY_NEWS. Each reply page is unwrapped into News items for NewsAdapter, and a
 * tapped item opens NewsDetailActivity.
 */
package com.calvera.news.ui;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.utils.json.JsonUtils;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baseresource.base.BaseViewListFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.news.NewsConstants;
import com.calvera.news.model.News;
import com.calvera.news.model.NewsQO;
import com.calvera.news.ui.adpter.NewsAdapter;

import java.util.List;

public class NewsListFragment extends BaseViewListFragment<News> {


    /**
     * This default is used whenever the arguments are missing or do not contain news_type.
     */
    private String newsType = "news";

    private MainEntry entry;


    @Override
    protected final void onItemClick(int position, News item) {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);
        intent.putExtra("news_id", item.getId());
        // The entry is forwarded as JSON so that the detail screen receives the same entry data.
        // The entry stays null if it could not be read in onAttach.
        intent.putExtra("entry_data", JsonUtils.toJson(this.entry));
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // With no arguments, getArguments() returns null and the exception is caught. A failed
            // parse is swallowed in the same way, so entry may stay null.
            String entryData = getArguments().getString("entry_data", "新闻");
            entry = JsonUtils.fromJson(entryData, MainEntry.class);
        } catch (Exception e) {

        }
        try {
            // This runs in onAttach, so the type is known before the base class builds its first
            // query.
            newsType = getArguments().getString("news_type", "news");
        } catch (Exception e) {

        }
    }


    @Override
    protected final String getModuleKey() {
        return NewsConstants.QUERY_NEWS;
    }

    @Override
    protected final BaseQO buildQuery(String key) {
        NewsQO qo = new NewsQO();
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        // Only the page size is fixed here. The page number is left to the base list class.
        qo.setPageSize(10);
        qo.setFetchTitleImage(true);
        qo.setOrderBySort(BaseQO.ORDER_DESC);
        qo.setNewsType(newsType);
        // A non-empty key turns the query into a like-match search on the title. A null or empty
        // key lists every news of the type.
        if (!TextUtils.isEmpty(key)) {
            qo.setTitle(key);
            qo.setTitleLike(true);
        }
        return qo;
    }

    @Override
    protected final List<News> toNewsList(PaginationO data) {
        return data.getList(News.class);
    }

    @NonNull
    @Override
    protected final IAdapter<News> createAdapter() {
        return new NewsAdapter(mContext);
    }

}
