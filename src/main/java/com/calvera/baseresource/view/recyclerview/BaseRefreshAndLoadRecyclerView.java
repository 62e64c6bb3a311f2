/*
 * Keeps refreshing, loading and hasMore flags that gate calls to OnPullActionListener, and draws
 * no header or footer of its own. A refresh starts from startRefresh or from a touch that went
 * down at the top and was released far enough below. A load starts when a downward scroll can go
 * no further. The owner must end each with finishRefresh, finishLoad or finishLoadWithError, or
 * loads stay blocked.
 */
package com.calvera.baseresource.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that refreshes when pulled down at its top and loads more when scrolled to its end.
 */
public class BaseRefreshAndLoadRecyclerView extends RecyclerView {
    public interface OnPullActionListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Converted with the display density at release, e.g. 192 px at density 3.
     */
    private static final float PULL_DISTANCE_DP = 64;
    private OnPullActionListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean hasMore = true;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means the current touch began with the list not at its top, so no pull is tracked.
     */
    private float downY = -1;

    public BaseRefreshAndLoadRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRefreshAndLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 is a scroll toward the end; canScrollVertically(1) false means the end
                // has been reached.
                if (dy > 0 && !canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setOnPullActionListener(OnPullActionListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void startRefresh() {
        if (enableRefresh && listener != null) {
            refreshing = true;
            // A refresh sets hasMore back to true, so loads are allowed again afterwards.
            hasMore = true;
            listener.onRefresh();
        }
    }

    public void loadMore() {
        // Loads are skipped while refreshing, while one is already running, or after
        // finishLoad(false).
        if (enableLoadMore && hasMore && !loading && !refreshing && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public void finishRefresh(boolean success) {
        // Clears only the refresh flag; a load in progress stays marked.
        refreshing = false;
    }

    /**
     * Ends a refresh or a load; with hasMore false, no more loads start.
     */
    public void finishLoad(boolean hasMore) {
        refreshing = false;
        loading = false;
        this.hasMore = hasMore;
    }

    public void finishLoadWithError() {
        refreshing = false;
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Records the down Y only when the list cannot scroll up, that is, when it sits at its
            // top.
            downY = canScrollVertically(-1) ? -1 : e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0) {
            if (e.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                startRefresh();
            }
            downY = -1;
        }
        return super.dispatchTouchEvent(e);
    }
}
