/*
 * Opens the news detail route when a news row is clicked, passing the clicked item's id and an
 * entry whose name titles the detail page.
 */
package app.home.main;

import android.view.View;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.news.model.News;
import com.calvera.home.ui.main.NotificationObserver;

import router.RouteRequest;
import router.Router;

/**
 * 新闻点击事件
 */
public class NewsItemClickListener implements View.OnClickListener {
    public final NotificationObserver owner;

    public NewsItemClickListener(NotificationObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold a News; any other tag throws ClassCastException here.
        News newsItem = (News) v.getTag();
        MainEntry entry = new MainEntry();
        entry.setName("通知公告");
        RouteRequest request = Router.build("calvera://biz/news/detail");
        request.extras.putString("news_id", newsItem.getId());
        request.putExtra("entry_data", entry);
        request.navigation(owner.owner.getContext());
    }
}
