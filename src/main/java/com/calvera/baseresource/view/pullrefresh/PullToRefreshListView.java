/*
 * Supplies a ListView as the refreshable content and judges its top and end from the first and
 * last visible children. The view registers itself as the list's scroll listener and loads more
 * when scrolling stops at the end with scroll load on. Every scroll event is also forwarded to a
 * listener set through setOnScrollListener.
 */
package com.calvera.baseresource.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with pull to refresh and load more; scrolling to its end loads more when scroll
 * load is on.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    private AbsListView.OnScrollListener scrollListener;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView.setOnScrollListener(this);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected boolean isReadyForPullDown() {
        View first = refreshableView.getChildAt(0);
        // An empty list counts as being at its top, so it can still be pulled down to refresh.
        return first == null || refreshableView.getFirstVisiblePosition() == 0 && first.getTop() >= 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
        // An empty list is never at its end. Otherwise the last visible row must be the adapter's
        // last and lie fully inside the list's height.
        return last != null && refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
                && last.getBottom() <= refreshableView.getHeight();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && scrollLoadEnabled && isReadyForPullUp()) {
            loadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
