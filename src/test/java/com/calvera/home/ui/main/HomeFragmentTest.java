/*
 * Starts the main activity and checks what its home fragment shows and opens: the ad banner, news
 * titles, the conference block, the notification flipper, pull-to-reload and the to-top button.
 * Before each test startHome sets the activity up and waits until the banner holds ads, so every
 * test begins with the first load in place. Data arrives asynchronously, so tests poll presenter
 * and view fields with await instead of idling the looper once. The presenter's newsItems,
 * advertisingItems and conferenceViews fields act as load flags: null means not yet answered.
 */
package com.calvera.home.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.utils.json.JsonUtils;

import com.calvera.home.R;
import com.calvera.home.databinding.HuaianHomeNotificationAnnouncementBinding;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.home.main.presenter.HomePresenter;
import testing.AppTest;

public class HomeFragmentTest extends AppTest {
    private ActivityController<MainActivity> controller;
    private HomeFragment home;

    private static HomeFragment homeOf(ActivityController<MainActivity> controller) {
        // Finds the home fragment by the base_fragment container id rather than holding a
        // reference, so it also returns the new instance after the activity is recreated.
        return (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.base_fragment);
    }

    @Before
    public void startHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = homeOf(controller);
        // A banner count above zero means the ads answer has arrived and been bound.
        await(() -> home.banner != null && home.banner.count > 0);
    }

    @Test
    public void answersThatArriveAfterTheScreenIsLeftStayOnThePresenter() {
        // This activity is only created and started, then stopped and destroyed before its data
        // can arrive; the await passes only if the presenter still receives both answers after the
        // screen is gone.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).create().start();
        HomePresenter presenter = homeOf(left).presenter;
        left.stop().destroy();
        await(() -> presenter.newsItems != null && presenter.advertisingItems != null);
    }

    @Test
    public void recreatedHomeShowsTheTopEntriesInItsOwnTab() {
        // recreate() tears the activity down and builds a new one, so the fragment is looked up
        // again; the old field refers to the destroyed instance.
        controller.recreate();
        HomeFragment again = homeOf(controller);
        await(() -> again.entryTabFragment != null && again.entryTabFragment.flatFragment != null
                && again.entryTabFragment.flatFragment.getView() != null);
        // assertSame checks the flat fragment's view is attached directly in the new tab's top
        // container, not left under a view from before recreation.
        assertSame(again.entryTabFragment.topContainer, again.entryTabFragment.flatFragment.getView().getParent());
    }

    @Test
    public void bannerShowsHomepageAdsAndOpensTheirTargets() {
        // Three homepage ads, the first ad's title shown in the title view.
        assertEquals(3, home.banner.count);
        assertEquals("2025年淮安市医学会学术年会", home.banner.titleView.getText().toString());
        home.banner.viewPager.getChildAt(0).performClick();
        assertEquals("com.calvera.news.ui.NewsListActivity", nextStarted().getComponent().getClassName());
        // no router URI: the outside URL
        home.banner.bannerListener.onBannerClick(2);
        // Ad index 2 has no router URI, so its click opens an ACTION_VIEW intent carrying its URL
        // as data.
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/", intent.getDataString());
    }

    @Test
    public void newsTitlesFromTheProviderAndMoreOpensTheNewsList() {
        await(() -> home.presenter.newsItems != null);
        ViewGroup titles = home.entryNews.findViewById(R.id.home_entry_news_list);
        // Ten title rows are laid into the news list container.
        assertEquals(10, titles.getChildCount());
        assertEquals("影像医学分会病例讨论会", ((TextView) titles.getChildAt(0)).getText().toString());
        home.entryNews.findViewById(R.id.home_entry_news_more).performClick();
        Intent intent = nextStarted();
        assertEquals("com.calvera.news.ui.NewsListActivity", intent.getComponent().getClassName());
        assertEquals("信息动态", JsonUtils.fromJson(intent.getStringExtra("entry_data"), MainEntry.class).getName());
    }

    @Test
    public void noAdsCollapseTheBanner() {
        // An empty ad list collapses the banner; the height change is posted, so the main looper
        // is idled before reading the layout params.
        home.showAdvertising(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.banner.getLayoutParams().height);
    }

    @Test
    public void absentConferenceModuleGivesItsMessageAndAnEmptyBlock() {
        // conferenceViews is set even when the module is absent, so waiting on it ensures the
        // toast has been shown.
        await(() -> home.presenter.conferenceViews != null);
        assertTrue(ShadowToast.showedToast("未加入学术会议模块!"));
        // Adapter position 3 is the conference block, left in place with an empty list as its
        // data.
        assertEquals(0, ((List<?>) home.adapter.getItem(3).getItemData()).size());
    }

    /**
     * The h300dp qualifier gives a short screen, so the list has content below the fold to scroll
     * by 400 and back.
     */
    @Test
    @Config(qualifiers = "h300dp")
    public void fingerPullOnTheBannerReloadsAndToTopScrollsUp() {
        ViewFlipper flipper = ((HuaianHomeNotificationAnnouncementBinding) home.notificationFragment.binding).flipper;
        await(() -> home.presenter.conferenceViews != null && home.presenter.newsItems != null && flipper.getChildCount() > 0);
        // Clears the banner data, conference views, news items and flipper rows, so the await
        // after the pull can only pass once a reload refills all of them.
        home.adapter.getItem(0).setItemData(null);
        home.presenter.conferenceViews = null;
        home.presenter.newsItems = null;
        flipper.removeAllViews();
        // a finger pull that starts on the banner image, which takes the first touch
        View image = home.banner.viewPager;
        // dispatchTouchEvent takes coordinates in the recycler view's own space, so the banner's
        // window position is made relative to the list's, then moved to the banner's centre.
        int[] list = new int[2];
        int[] at = new int[2];
        home.recyclerView.getLocationInWindow(list);
        image.getLocationInWindow(at);
        float x = at[0] - list[0] + image.getWidth() / 2f;
        float y = at[1] - list[1] + image.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // DOWN, then ten MOVE events 20 px apart every 10 ms (200 px down in all), then UP at 110
        // ms: a downward pull that begins on the banner image.
        home.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            home.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
        }
        home.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y + 200, 0));
        // The flipper is back to three notices once the reload finishes.
        await(() -> home.adapter.getItem(0).getItemData() != null && home.presenter.conferenceViews != null
                && home.presenter.newsItems != null && flipper.getChildCount() == 3);

        // After scrolling 400 px the list can scroll up; the to-top click scrolls via a posted
        // step, so the looper is idled before checking it is at the top.
        home.recyclerView.scrollBy(0, 400);
        assertTrue(home.recyclerView.canScrollVertically(-1));
        home.toTopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.recyclerView.canScrollVertically(-1));
    }
}
