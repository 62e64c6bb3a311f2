/*
 * Tests the news list screen, opened with news_type set to news, and the detail screen reached
 * from a list row or from a route. start builds the activity, finds its fragment and waits for the
 * first ten items, keeping the fragment in a field so tests can search or load more on it.
 * shownTitle builds a detail screen from an intent and waits until its title is filled, since the
 * detail arrives from the backend.
 */
package com.calvera.news.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.news.R;
import com.calvera.news.model.News;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import router.Router;
import testing.AppTest;

public class NewsListActivityTest extends AppTest {

    private NewsListFragment fragment;

    @SuppressWarnings("unchecked")
    private IAdapter<News> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class).putExtra("news_type", "news");
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        fragment = (NewsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.news_list_fragment_container);
        // The fragment's root view is the RecyclerView itself, so its adapter is the IAdapter that
        // holds the loaded items.
        IAdapter<News> adapter = (IAdapter<News>) ((RecyclerView) fragment.getView()).getAdapter();
        await(() -> adapter.getItemCount() == 10);
        return adapter;
    }

    private static String shownTitle(Intent intent) {
        Activity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.news_tv_title);
        await(() -> title.length() > 0);
        return title.getText().toString();
    }

    @Test
    public void listsNewestFirstAndLoadsMoreUntilTheLastPage() {
        IAdapter<News> adapter = start();
        assertEquals("影像医学分会病例讨论会", adapter.items.get(0).getTitle());
        ((BaseRefreshAndLoadRecyclerView) fragment.getView()).loadMore();
        await(() -> adapter.getItemCount() == 12);
        assertEquals("淮安市医学会召开2024年学术年会", adapter.items.get(11).getTitle());
    }

    @Test
    public void searchKeyFiltersTitlesOfTheTypeAndNoMatchIsEmpty() {
        IAdapter<News> adapter = start();
        // Each search replaces the list: a key matching two titles leaves two items, and a key
        // matching none empties it.
        fragment.search("学术年会");
        await(() -> adapter.getItemCount() == 2);
        fragment.search("无此标题");
        await(() -> adapter.getItemCount() == 0);
    }

    @Test
    public void itemOpensDetailOfThatNews() {
        start();
        RecyclerView list = (RecyclerView) fragment.getView();
        // Row 1 must already be laid out for findViewHolderForAdapterPosition to return a holder;
        // clicking it starts the detail screen for that row's news.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("医学科普作品征集启事", shownTitle(nextStarted()));
    }

    @Test
    public void routeOpensDetailOfItsNews() {
        // Navigating the route with a null second argument still starts the detail activity, which
        // is read from the application's started intents.
        Router.Holder.instance.navigate("calvera://biz/news/detail?news_id=5", null);
        assertEquals("儿科学分会学术年会召开", shownTitle(nextStarted()));
    }
}
