/*
 * Runs the guide screen: after attachView, a main-thread handler turns pages every three seconds
 * until the last; enter stops that, opens home and closes the guide, and prepare calls enter when
 * enter was already clicked.
 */
package app.modules.guide.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class GuidePresenter {
    private static final long PAGE_DELAY = 3000;

    public GuideView view;
    public boolean enterClicked;
    public boolean ready;
    private int page;

    /**
     * 0x1111 turns to the next page and, before the last one, posts itself again.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // With three pages, page goes from 0 to 1 after three seconds and from 1 to 2 after
            // six, and stops there because 2 is the last index.
            if (msg.what == 0x1111 && page < view.getPageViews().size() - 1) {
                view.setCurrentPage(++page, true);
                sendEmptyMessageDelayed(0x1111, PAGE_DELAY);
            }
        }
    };

    public GuidePresenter(GuideView view) {
        this.view = view;
    }

    public void attachView(GuideView view) {
        this.view = view;
        view.initViews();
        handler.sendEmptyMessageDelayed(0x1111, PAGE_DELAY);
    }

    /**
     * Nothing to load before entering in this version: ready at once.
     */
    public void prepare(Context context) {
        ready = true;
        if (enterClicked) {
            enter(context);
        }
    }

    public void enter(Context context) {
        // Removing pending turns first keeps the handler from touching the view after the guide
        // exits.
        handler.removeMessages(0x1111);
        view.openHome();
        view.exit();
    }
}
