/*
 * Checks the question provider that the home screen uses: loading a page of hot questions into its
 * adapter, reporting to the listener, and marking the current user's questions. JUnit builds the
 * fields anew for each test, so the adapter, heard and the listener are never shared between
 * tests. The listener records the adapter count at the moment of success, which lets a test tell
 * whether a page replaced or appended rows.
 */
package com.calvera.question.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.huaian.R;
import com.calvera.question.adapter.QuestionAdapter;
import com.calvera.question.model.entity.Question;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import testing.AppTest;

public class ProviderQuestionForHomeTest extends AppTest {
    private final ProviderQuestionForHome provider = new ProviderQuestionForHome();
    private final QuestionAdapter adapter = (QuestionAdapter) provider.getQuestionAdapter(RuntimeEnvironment.getApplication());
    /**
     * A one-slot array, so the anonymous listener can write the outcome that await polls.
     */
    private final String[] heard = new String[1];
    private final NetResponseListener listener = new NetResponseListener() {
        @Override
        public void onSuccess(JSONResultO jsonResultO) {
            heard[0] = "ok " + adapter.getCount();
        }

        @Override
        public void onFailed(JSONResultO jsonResultO) {
            heard[0] = "failed";
        }
    };

    @Test
    public void hotDataReplacesOnPageOneAndAppendsAfter() {
        // Puts one placeholder row in first; after page one, q5 and q4 sit at positions 0 and 1
        // with a count of 2, so page one replaced the placeholder.
        adapter.setList(Arrays.asList(new Question()));
        provider.getQuestionPageHotData(1, adapter, listener);
        await(() -> heard[0] != null);
        assertEquals("ok 2", heard[0]);
        assertEquals("q5", provider.getHotQuestionId(adapter, 0));
        assertEquals("q4", provider.getHotQuestionId(adapter, 1));

        heard[0] = null;
        // Inserts a fourth-position-free row at the front so three rows are present; page two
        // keeps existing rows instead of clearing them, and the count of 3 includes this inserted
        // row.
        adapter.items.add(0, new Question());
        provider.getQuestionPageHotData(2, adapter, listener);
        await(() -> heard[0] != null);
        assertEquals("ok 3", heard[0]);
    }

    @Test
    public void listenerHearsFailure() {
        // The wait runs inside the block, so the request goes out and fails while posts still
        // point nowhere.
        withNetworkDown(() -> {
            provider.getQuestionPageHotData(1, adapter, listener);
            await(() -> heard[0] != null);
        });
        assertEquals("failed", heard[0]);
    }

    @Test
    public void updatedUserMarksTheirQuestions() {
        assertNull(adapter.user);
        provider.getQuestionPageHotData(1, adapter, listener);
        await(() -> heard[0] != null);
        // The user is set after the page has loaded, and the rows drawn next show the mark only on
        // that user's question.
        provider.updateQuestionAdapterUser(new User("u1", "张敏", false), adapter);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Visibility 8 is View.GONE and 0 is View.VISIBLE: row 0 hides the mark and row 1 shows
        // it.
        assertEquals(8, adapter.getView(0, null, parent).findViewById(R.id.question_mine).getVisibility());
        assertEquals(0, adapter.getView(1, null, parent).findViewById(R.id.question_mine).getVisibility());
    }
}
