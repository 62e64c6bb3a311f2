/*
 * Drives SearchActivity through its input and go button. It checks that searches start the list
 * screen and are kept in a history stored under the given key, which later instances share.
 */
package com.calvera.baseresource.common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.calvera.baseresource.R;
import com.calvera.knowledge.market.ui.CourseListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

public class SearchActivityTest extends AppTest {

    private static void search(SearchActivity s, String keyword) {
        ((EditText) s.findViewById(R.id.base_search_input)).setText(keyword);
        s.findViewById(R.id.base_search_go).performClick();
    }

    @Test
    public void historyKeepsKeywordsNewestFirstAndReopensThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("CLASS_TYPE_KEY", CourseListActivity.class).putExtra("SP_HISTORY_KEY", "lesson_history");
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Four searches are made, one of them blank and one a repeat. Only three start the list
        // screen, so the blank one starts nothing.
        search(s, "高血压");
        search(s, "护理");
        search(s, "  ");
        search(s, "高血压");
        nextStarted();
        nextStarted();
        nextStarted();
        assertEquals(null, nextStarted());

        // A new instance reads the same stored history. The repeat moved 高血压 back to the front
        // instead of adding it twice, leaving two entries.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(2, again.historyAdapter.getCount());
        assertEquals("高血压", again.historyAdapter.getItem(0));
        assertEquals("护理", again.historyAdapter.getItem(1));
        ListView history = (ListView) again.findViewById(R.id.base_search_history);
        // Clicking a history row starts the list screen again with that row's text as the keyword
        // extra.
        history.performItemClick(null, 1, 1);
        assertEquals("护理", nextStarted().getStringExtra("keyword"));
    }
}
