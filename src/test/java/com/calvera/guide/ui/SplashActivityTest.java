/*
 * Tests the three-page guide of SplashActivity: dot selection, and the bottom bar and exit view
 * that appear only on the last page. It also covers the protocol check that gates entry and the
 * timed auto-advance that stops after a drag. Each test starts from a freshly set-up activity with
 * the main looper idled, so posted work has already run.
 */
package com.calvera.guide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.calvera.guide.R;
import com.calvera.setting.ui.ServiceProtocolHtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testing.AppTest;

public class SplashActivityTest extends AppTest {
    private SplashActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Jumps without smooth scrolling and idles the looper, so page-change listeners have updated
     * the dots and views before the asserts.
     */
    private void page(int i) {
        activity.guidePager.setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void threePagesDotsFollowAndBottomOnlyOnLast() {
        assertEquals(3, activity.pagerAdapter.getCount());
        assertEquals(3, activity.dotContainer.getChildCount());
        assertTrue(activity.dotViews.get(0).isSelected());
        // Each page view has its own llayout_splash_container, which is hidden on the first page.
        assertEquals(View.INVISIBLE, activity.pageViews.get(0).findViewById(R.id.llayout_splash_container).getVisibility());
        page(1);
        assertTrue(activity.dotViews.get(1).isSelected());
        assertFalse(activity.dotViews.get(0).isSelected());
        // On a middle page the bottom bar is INVISIBLE, keeping its space, while the exit view is
        // GONE.
        assertEquals(View.INVISIBLE, activity.bottomContainer.getVisibility());
        assertEquals(View.GONE, activity.exitView.getVisibility());
        page(2);
        assertTrue(activity.dotViews.get(2).isSelected());
        assertEquals(View.VISIBLE, activity.bottomContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.exitView.getVisibility());
    }

    @Test
    public void enterNeedsProtocolThenOpensHomeAndCloses() {
        page(2);
        assertFalse(activity.protocolCheckBox.isChecked());
        assertFalse(activity.enterView.isEnabled());
        // performClick runs the click listener even on a disabled view. This checks that the
        // listener itself refuses entry with a toast and starts nothing.
        activity.enterView.performClick();
        assertEquals("请先阅读协议", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
        activity.protocolCheckBox.setChecked(true);
        assertTrue(activity.enterView.isEnabled());
        // With the box checked, entry starts the home main activity and finishes the splash
        // screen.
        activity.enterView.performClick();
        assertEquals("com.calvera.home.ui.main.MainActivity", nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void protocolLinkOpensServiceProtocol() {
        page(2);
        activity.protocolView.performClick();
        assertEquals(ServiceProtocolHtmlActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void exitOnLastPageCloses() {
        page(2);
        activity.exitView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideMovesOnByItselfUntilADrag() {
        // Three seconds of idle time are enough for one automatic step from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, activity.guidePager.getCurrentItem());
        assertTrue(activity.dotViews.get(1).isSelected());
        activity.guidePager.beginFakeDrag();
        activity.guidePager.endFakeDrag();
        int at = activity.guidePager.getCurrentItem();
        // After a drag, ten seconds pass with no move, so the auto-advance stays stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(at, activity.guidePager.getCurrentItem());
    }
}
