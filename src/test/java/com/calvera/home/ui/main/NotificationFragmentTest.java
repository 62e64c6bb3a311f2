/*
 * Hosts the notification fragment alone in the fragment container and checks its flipping notice
 * list, where notice and more clicks lead, and how a failed result is treated. Setup waits until
 * the flipper has children, so both tests start with the first load bound. The binding is cast to
 * the generated layout binding to reach the flipper and the more button.
 */
package com.calvera.home.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calvera.baseresource.common.FragmentContainerActivity;
import com.calvera.home.databinding.HuaianHomeNotificationAnnouncementBinding;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.base.data.result.DataResult;
import testing.AppTest;

public class NotificationFragmentTest extends AppTest {
    private NotificationFragment notices;
    private HuaianHomeNotificationAnnouncementBinding binding;

    @Before
    public void startNotices() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, NotificationFragment.class.getName());
        notices = (NotificationFragment) Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get()
                .getSupportFragmentManager().getFragments().get(0);
        binding = (HuaianHomeNotificationAnnouncementBinding) notices.binding;
        // Notices arrive asynchronously; until then the flipper is empty.
        await(() -> binding.flipper.getChildCount() > 0);
    }

    @Test
    public void flipperListsNoticesThatOpenTheirDetailAndMoreOpensTheList() {
        ViewFlipper flipper = binding.flipper;
        assertEquals(3, flipper.getChildCount());
        // With three notices the flipper auto-advances.
        assertTrue(flipper.isFlipping());
        assertEquals("系统维护公告", ((TextView) flipper.getChildAt(0)).getText().toString());
        flipper.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals("com.calvera.news.ui.NewsDetailActivity", detail.getComponent().getClassName());
        // The detail screen gets the notice's id as a string extra.
        assertEquals("15", detail.getStringExtra("news_id"));

        binding.more.performClick();
        Intent list = nextStarted();
        assertEquals("com.calvera.news.ui.NewsListActivity", list.getComponent().getClassName());
        // More opens the news list filtered by the notice type.
        assertEquals("notice", list.getStringExtra("news_type"));
    }

    @Test
    public void failedLoadToastsAndKeepsTheNotices() {
        // Feeds a failed result to a new observer on the same fragment, as a later reload failing
        // would; its message is toasted and the three notices already shown stay.
        new NotificationObserver(notices).onChanged(DataResult.failed("网络错误"));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertEquals(3, binding.flipper.getChildCount());
    }
}
