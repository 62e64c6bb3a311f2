/*
 * Callback for a check-more action, which takes no arguments.
 */
package app.home.view.entrynews.listener;

/**
 * 查看更多
 */
public interface CheckMoreListener {
    void onCheckMore();
}
