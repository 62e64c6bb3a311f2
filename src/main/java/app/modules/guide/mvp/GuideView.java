/*
 * Screen operations the guide presenter calls: set up and page the guide views, show messages,
 * open home and close.
 */
package app.modules.guide.mvp;

import android.view.View;

import java.util.List;

public interface GuideView {
    void initViews();

    List<View> getPageViews();

    void setCurrentPage(int page, boolean smoothScroll);

    boolean isProtocolChecked();

    void showToast(String text);

    void showMessage(String msg);

    void openHome();

    void exit();

    boolean isAnimationEnabled();

    boolean isSwipeEnabled();
}
