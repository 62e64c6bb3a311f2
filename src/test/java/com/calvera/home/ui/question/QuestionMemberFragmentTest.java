/*
 * Tests the question member fragment's three tabs and its single button, whose action depends on
 * the current tab and the sign-in state. start() builds the container and finds the fragment by
 * container id; ids() switches tab and waits until that tab's sub-fragment adapter has items, then
 * returns the question ids in shown order. The first tab's button sends a signed-out user to
 * sign-in and a signed-in user to raising a question; on another tab it searches that tab's list
 * with the search text. The backend is restarted after every test so a question raised in one test
 * is not listed in another.
 */
package com.calvera.home.ui.question;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.calvera.baseresource.common.FragmentContainerActivity;
import com.calvera.home.R;
import com.calvera.question.model.entity.Question;
import com.calvera.question.ui.QuestionRaiseActivity;
import com.calvera.question.ui.QuestionSubFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import signin.SignInActivity;
import testing.AppTest;

public class QuestionMemberFragmentTest extends AppTest {
    private QuestionMemberFragment fragment;

    private void start() {
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentContainerActivity.class).putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, QuestionMemberFragment.class.getName())).setup().get();
        fragment = (QuestionMemberFragment) activity.getSupportFragmentManager().findFragmentById(R.id.base_fragment);
    }

    // a raised question stays out of the other tests
    @After
    public void freshBackend() {
        // Stopping and starting again resets the backend's data to its starting set.
        stopBackend();
        startBackend();
    }

    private List<String> ids(int tab) {
        // The fragments list is indexed like the pager's pages, so tab i's sub-fragment is
        // fragments.get(i).
        fragment.viewPager.setCurrentItem(tab);
        final QuestionSubFragment sub = (QuestionSubFragment) fragment.fragments.get(tab);
        // Returns only once the tab has loaded at least one question, so it cannot be used to read
        // an empty tab.
        await(() -> sub.adapter != null && !sub.adapter.items.isEmpty());
        List<String> ids = new ArrayList<>();
        for (Question q : sub.adapter.items) {
            ids.add(q.getId());
        }
        return ids;
    }

    private void click() {
        fragment.getView().findViewById(R.id.question_button).performClick();
    }

    @Test
    public void eachTabListsItsOwnQuestions() {
        start();
        // Order is as the backend returns it; tabs 1 and 2 hold subsets of tab 0's six questions.
        assertEquals("[q2, q5, q1, q4, q3, q6]", ids(0).toString());
        assertEquals("[q2, q5]", ids(1).toString());
        assertEquals("[q5, q3]", ids(2).toString());
    }

    @Test
    public void firstTabPublishesOrSignsIn() {
        start();
        click();
        // Signed out, the button opens sign-in instead of raising a question.
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn("u1", "张敏", false);
        click();
        Intent raise = nextStarted();
        // After sign-in the same button opens the raise screen.
        assertEquals(QuestionRaiseActivity.class.getName(), raise.getComponent().getClassName());
        // a submitted question is stored as the user's and comes first on 最新, marked 我的
        QuestionRaiseActivity activity = Robolectric.buildActivity(QuestionRaiseActivity.class, raise).setup().get();
        ((EditText) activity.findViewById(com.calvera.huaian.R.id.question_raise_input)).setText("术后多久可以运动");
        // The raise activity is built from the captured intent, since Robolectric only records
        // started activities; submit finishes it once the question is stored.
        activity.findViewById(com.calvera.huaian.R.id.question_raise_submit).performClick();
        await(activity::isFinishing);
        // A fresh start reloads the first tab, so the new question comes from the backend rather
        // than a cached list.
        start();
        ids(0);
        QuestionSubFragment latest = (QuestionSubFragment) fragment.fragments.get(0);
        Question first = latest.adapter.items.get(0);
        assertEquals("术后多久可以运动", first.getTitle());
        assertEquals("张敏", first.getUserName());
        // Inflates row 0 with no recycled view and a throwaway parent; question_mine visible marks
        // the signed-in user's own question.
        View row = latest.adapter.getView(0, null, new FrameLayout(activity));
        assertEquals(View.VISIBLE, row.findViewById(com.calvera.huaian.R.id.question_mine).getVisibility());
    }

    @Test
    public void otherTabSearchesItsListAndEmptyTextDoesNothing() {
        start();
        assertEquals("[q5, q3]", ids(2).toString());
        // ids(2) left tab 2 current, so the button searches: keyword filters [q5, q3] down to
        // [q3].
        fragment.searchEditText.setText("儿童");
        click();
        await(() -> ids(2).size() == 1);
        assertEquals("[q3]", ids(2).toString());
        fragment.searchEditText.setText("");
        click();
        // Empty text sends nothing, so there is no event to wait on; the test waits 500 ms of wall
        // time and checks the list did not change.
        final long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
        assertEquals("[q3]", ids(2).toString());
    }
}
