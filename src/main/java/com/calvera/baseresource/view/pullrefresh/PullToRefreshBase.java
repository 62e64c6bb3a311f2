/*
 * Stacks a zero-height header, the subclass's content view and an optional footer, and turns
 * vertical drags into refreshes and loads. A drag past the touch slop at the content's top or end
 * is intercepted. onTouchEvent then sizes the header or relabels the footer, and a release past
 * the threshold calls refresh or loadMore, which notify the listener. Both leave the state busy,
 * blocking gestures and loads until the owner calls finishPullDownRefresh or finishPullUpRefresh.
 */
package com.calvera.baseresource.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A refreshable view between a header and a footer: pulling down at its top refreshes; pulling up
 * at its end (pull load) or scrolling to its end (scroll load) loads more while there is more data.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    /**
     * Only IDLE accepts a new gesture or load; REFRESHING and LOADING last until the matching
     * finish call.
     */
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    protected final T refreshableView;
    private final TextView header, footer;
    private final int threshold, touchSlop;
    private OnRefreshListener<T> listener;
    private boolean pullLoadEnabled, hasMoreData = true;
    protected boolean scrollLoadEnabled;
    private int state = IDLE;
    private float downY;
    private CharSequence lastUpdated = "";

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60 dp in pixels, e.g. 120 px at density 2; a pull must exceed it to trigger anything on
        // release.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context);
        refreshableView = createRefreshableView(context);
        footer = label(context);
        // Height 0 keeps the header hidden until setHeader gives it a height; weight 1 lets the
        // content fill what the header and footer leave.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    private static TextView label(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 12, 0, 12);
        return text;
    }

    /**
     * Called from this constructor, so it runs before the subclass's own field initializers and
     * must not rely on them.
     */
    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
        updateFooter();
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
        updateFooter();
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        updateFooter();
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdated = label;
    }

    /**
     * Refreshes after delayMillis, showing the header (no scroll animation here).
     */
    public void startRefreshing(boolean smoothScroll, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, delayMillis);
    }

    /**
     * Ends a refresh from any state and collapses the header back to zero height.
     */
    public void finishPullDownRefresh() {
        state = IDLE;
        setHeader(0, "");
    }

    public void finishPullUpRefresh() {
        state = IDLE;
        updateFooter();
    }

    private void refresh() {
        state = REFRESHING;
        setHeader(threshold, "正在刷新…");
        if (listener != null) {
            listener.onPullDownToRefresh();
        }
    }

    /**
     * Shared by pull load and a subclass's scroll load. Because of the guard, a second trigger
     * while loading, refreshing or out of data does nothing.
     */
    protected void loadMore() {
        if (state == IDLE && hasMoreData) {
            state = LOADING;
            updateFooter();
            if (listener != null) {
                listener.onPullUpToRefresh();
            }
        }
    }

    private void setHeader(int height, String status) {
        header.setText(status.isEmpty() ? "" : status + "\n最后更新：" + lastUpdated);
        header.getLayoutParams().height = height;
        header.requestLayout();
    }

    private void updateFooter() {
        footer.setVisibility(pullLoadEnabled || scrollLoadEnabled ? VISIBLE : GONE);
        // LOADING takes priority over hasMoreData, so the loading label stays even if hasMoreData
        // was set false during the load.
        footer.setText(state == LOADING ? "正在加载…" : hasMoreData ? "上拉加载更多" : "没有更多数据了");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // The down is never intercepted, so children still get it; only its Y is kept as the
            // drag origin.
            return false;
        }
        float dy = ev.getY() - downY;
        // Steals a move only when idle and past the touch slop. Downward drags need the content at
        // its top; upward drags need pull load on, more data and the content at its end.
        return ev.getAction() == MotionEvent.ACTION_MOVE && state == IDLE
                && (dy > touchSlop && isReadyForPullDown() || -dy > touchSlop && pullLoadEnabled && hasMoreData && isReadyForPullUp());
    }

    // Takes the gesture once intercepted (or when the list leaves it): half the drag is the pull.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != IDLE) {
            return false;
        }
        // Half the finger travel is the pull. For example, a 300 px drag gives 150, which against
        // a 120 px threshold switches the header label and refreshes on release.
        float pull = (ev.getY() - downY) / 2;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull > 0) {
                    setHeader((int) pull, pull > threshold ? "松开刷新" : "下拉刷新");
                } else if (pullLoadEnabled && hasMoreData) {
                    footer.setText(-pull > threshold ? "松开加载更多" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel, a downward pull past the threshold refreshes. An upward
                // one with pull load on asks loadMore, which still checks the state and
                // hasMoreData. Anything else collapses the header and restores the footer text.
                if (pull > threshold) {
                    refresh();
                } else if (-pull > threshold && pullLoadEnabled) {
                    loadMore();
                } else {
                    setHeader(0, "");
                    updateFooter();
                }
                break;
        }
        return true;
    }
}
