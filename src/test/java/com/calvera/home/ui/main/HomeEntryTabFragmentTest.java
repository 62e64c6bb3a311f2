/*
 * Runs the home entry tab fragment alone in the fragment container, with a grid of 4 columns by 2
 * rows passed as extras, and checks how entries are split into pages, page dots and the top row.
 * start() sets the activity up, takes the first hosted fragment and waits until its nested flat
 * fragment has a view, because both tests read that view. One test replaces the shared entry
 * manager's secondary list before starting, so the fragment built next lays out those entries
 * instead of the defaults.
 */
package com.calvera.home.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.utils.json.JsonUtils;
import com.calvera.baseresource.common.FragmentContainerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.base.entry.EntryConstants;
import app.base.entry.EntryManager;
import testing.AppTest;

public class HomeEntryTabFragmentTest extends AppTest {

    private HomeEntryTabFragment start() {
        // The column and row extras set the page size: 4 times 2 gives 8 entries per page, which
        // the paging asserts below depend on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, HomeEntryTabFragment.class.getName())
                .putExtra("column", 4).putExtra("row", 2);
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        HomeEntryTabFragment tab = (HomeEntryTabFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The flat fragment's view is made after setup returns, so reading it straight away could
        // see null; the poll holds off until it exists.
        await(() -> tab.flatFragment.getView() != null);
        return tab;
    }

    @Test
    public void pagesHoldColumnTimesRowEntriesWithADotEach() {
        List<MainEntry> entries = new ArrayList<>();
        // Builds 17 entries by cycling indexes 0, 1, 2 of the current secondary list, so that list
        // must already hold at least three entries or get(i % 3) throws.
        for (int i = 0; i < 17; i++) {
            entries.add(EntryManager.getInstance().getEntries(EntryConstants.Position.POSITION_SECONDLY).get(i % 3));
        }
        // Put into the singleton manager before start(), so the fragment created next reads these
        // 17 entries.
        EntryManager.getInstance().entries.put(EntryConstants.Position.POSITION_SECONDLY, entries);
        HomeEntryTabFragment tab = start();
        // 17 entries at 8 per page split as 8, 8 and 1, so three pages, 8 on page index 1, 1 on
        // page index 2 and one dot per page.
        assertEquals(3, tab.viewPager.getAdapter().getCount());
        assertEquals(8, tab.entryFragments.get(1).entryPresenter.entries.size());
        assertEquals(1, tab.entryFragments.get(2).entryPresenter.entries.size());
        assertEquals(3, tab.dotContainer.getChildCount());
        assertEquals(View.VISIBLE, tab.dotContainer.getVisibility());
        // the first page: two rows of four
        ViewGroup page = (ViewGroup) tab.entryFragments.get(0).getView();
        // Two children for the two rows; the second row's four children are the four columns.
        assertEquals(2, page.getChildCount());
        assertEquals(4, ((ViewGroup) page.getChildAt(1)).getChildCount());
    }

    @Test
    public void onePageShowsNoDotsAndTopEntriesOpenTheirScreens() {
        HomeEntryTabFragment tab = start();
        // The default entries fit one page, and a single page hides the dot container.
        assertEquals(1, tab.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, tab.dotContainer.getVisibility());
        assertEquals(View.VISIBLE, tab.topContainer.getVisibility());

        // The first child of the flat fragment's view is the top row; its first cell's click
        // starts an activity whose entry_data extra holds that entry as JSON.
        ViewGroup top = (ViewGroup) ((ViewGroup) tab.flatFragment.getView()).getChildAt(0);
        top.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals("com.calvera.knowledge.market.ui.KnowLedgeActivity", intent.getComponent().getClassName());
        assertEquals("知识超市", JsonUtils.fromJson(intent.getStringExtra("entry_data"), MainEntry.class).getName());

        ((ViewGroup) ((ViewGroup) tab.entryFragments.get(0).getView()).getChildAt(0)).getChildAt(0).performClick();
        // The first cell of the first row on the first page opens the news list screen.
        assertEquals("com.calvera.news.ui.NewsListActivity", nextStarted().getComponent().getClassName());
    }
}
