/*
 * Builds a pull-to-refresh list in code, takes the adapter, the query and the item conversion from
 * the subclass, and loads pages through PostEngine. pageNo holds the last page that loaded, so a
 * refresh asks for page 1 and a load more asks for the next page. searchKey lasts between loads,
 * so every page uses the current search.
 */
package com.calvera.baseresource.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;

import java.util.List;

/**
 * Paged list: pull to refresh loads page 1, scrolling to the end loads the next page, until the
 * last page. The query (with the search key) comes from the subclass.
 */
public abstract class BaseViewListFragment<T> extends BaseListFragment
        implements BaseRefreshAndLoadRecyclerView.OnPullActionListener {
    protected Context mContext;
    private BaseRefreshAndLoadRecyclerView listView;
    private IAdapter<T> adapter;
    private String searchKey;
    /**
     * The last page that loaded; it changes only on success.
     */
    private int pageNo;

    protected abstract String getModuleKey();

    protected abstract BaseQO buildQuery(String key);

    protected abstract List<T> toNewsList(PaginationO data);

    @NonNull
    protected abstract IAdapter<T> createAdapter();

    protected abstract void onItemClick(int position, T item);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view is made in code and forms the whole fragment view.
        listView = new BaseRefreshAndLoadRecyclerView(mContext);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = createAdapter();
        adapter.setOnItemClickListener(new IAdapter.OnItemClickListener<T>() {
            @Override
            public void onItemClick(int position, T item) {
                BaseViewListFragment.this.onItemClick(position, item);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnPullActionListener(this);
        // Called only after the adapter and this listener are in place, to start the first load.
        listView.startRefresh();
        return listView;
    }

    /**
     * Lists again from page 1 with titles like the key (all for an empty key).
     */
    public void search(String key) {
        searchKey = key;
        // listView exists only after onCreateView, so a search before then has no view to refresh.
        listView.startRefresh();
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onLoadMore() {
        load(pageNo + 1);
    }

    private void load(final int page) {
        // searchKey is null until search is called, so the first query is built from null.
        BaseQO qo = buildQuery(searchKey);
        // Set after buildQuery, so it overrides any page number the subclass put in.
        qo.setPageNo(page);
        PostEngine.requestObject(getModuleKey(), qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                PaginationO data = result.getObject(PaginationO.class);
                // Updated only here, so a failed load leaves it unchanged. With pageNo 2, a failed
                // load(3) means the next load more asks for page 3 again.
                pageNo = page;
                // page > 1 is false for a refresh and true for every page after it.
                adapter.setList(toNewsList(data), page > 1);
                // True while more pages remain.
                listView.finishLoad(!data.isLastPage());
            }

            @Override
            public void onFailed(JSONResultO result) {
                listView.finishLoadWithError();
                toast(result.getMessage());
            }
        });
    }
}
