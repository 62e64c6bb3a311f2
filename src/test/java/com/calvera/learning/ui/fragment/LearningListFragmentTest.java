/*
 * Exercises the learning list fragment hosted by the entry activity: paging with a retried failed
 * page, title search, and what the apply button does in each row state. open signs in a medical
 * user, builds the activity and waits for the first page, so every test starts with rows drawn.
 * apply plays the user's tap and returns the started intent, and answer feeds a built screen's
 * result back. Billing's paid flag is static, so reset clears it after each test to keep the paid
 * case from reaching the others.
 */
package com.calvera.learning.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvera.baseresource.common.pay.PayActivity;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.learning.R;
import com.calvera.learning.ui.AccountGradeActivity;
import com.calvera.learning.ui.LearningActivity;
import com.calvera.learning.ui.LearningEntryActivity;
import com.calvera.learning.ui.LearningResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import billing.Billing;
import testing.AppTest;

public class LearningListFragmentTest extends AppTest {
    private LearningEntryActivity activity;
    private LearningListFragment fragment;

    @Before
    public void open() {
        signIn("u1", "张医生", true);
        activity = Robolectric.buildActivity(LearningEntryActivity.class).setup().get();
        // The fragment is looked up in the entry activity's container, and the cast fails if a
        // different fragment sits there.
        fragment = (LearningListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.learning_main_fragment_container);
        // This waits only for some rows; tests that need exactly ten assert that themselves.
        await(() -> fragment.adapter.getCount() > 0);
    }

    @After
    public void reset() {
        Billing.setPaid(false);
    }

    /**
     * Reads the apply button text of a drawn row; position is a child index of the list view, so
     * it matches the adapter position only while the list is scrolled to the top.
     */
    private String label(int position) {
        return ((TextView) fragment.listView.getChildAt(position).findViewById(R.id.learning_apply)).getText().toString();
    }

    // Clicks the row's apply button (and confirms the dialog); answers the intent the app starts.
    private Intent apply(int position, boolean confirm) {
        // The app may start the next screen only after a backend answer, so nextStarted is polled
        // inside await and the first non-null intent is returned.
        fragment.listView.getChildAt(position).findViewById(R.id.learning_apply).performClick();
        if (confirm) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        Intent[] started = new Intent[1];
        await(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    private void answer(Intent request, Activity screen) {
        // Delivers the built screen's result code and data to the entry activity, the way the
        // framework returns an activity result.
        shadowOf(activity).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void listsTenNewestPerPageLoadsMoreToTheLastAndSearchFiltersTitles() {
        // Page one holds the ten newest rows, l12 down to l03.
        assertEquals(10, fragment.adapter.getCount());
        assertEquals("l12", fragment.adapter.getItem(0).getId());
        assertEquals("l03", fragment.adapter.getItem(9).getId());

        fragment.listView.setSelection(9);
        await(() -> fragment.listView.getLastVisiblePosition() == 9);
        // a next page that fails (the network drops) is asked for again by the next pull
        TextView footer = (TextView) fragment.refreshList.getChildAt(2);
        withNetworkDown(() -> {
            pullUp(fragment.refreshList);
            await(() -> "上拉加载更多".equals(footer.getText().toString()));
            // The failed page is also reported by a toast.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
        });
        pullUp(fragment.refreshList);
        // The retried page two adds the last two rows, ending with l01, and the footer then shows
        // the end text.
        await(() -> fragment.adapter.getCount() == 12);
        assertEquals("l01", fragment.adapter.getItem(11).getId());
        assertEquals("没有更多数据了", footer.getText().toString());

        ((TextView) activity.findViewById(R.id.base_search_box)).setText("糖尿病");
        activity.findViewById(R.id.base_title_right).performClick();
        await(() -> fragment.adapter.getCount() == 2);
        assertEquals("糖尿病足的预防与护理", fragment.adapter.getItem(0).getTitle());
        assertEquals("糖尿病规范化管理", fragment.adapter.getItem(1).getTitle());
    }

    private void reload() {
        // Reloads page one and waits for ten rows, so the row states seen afterwards come from the
        // backend rather than from the local change made on click.
        fragment.loadPage(1);
        await(() -> fragment.adapter.getCount() == 10);
    }

    @Test
    public void applyingForAFreeLearningJoinsItForThatUser() {
        assertEquals("申请学习", label(1));
        // Row 1 is free: the confirmed apply starts the learning screen directly with the
        // learning's id, and the row label changes at once.
        Intent started = apply(1, true);
        assertEquals(LearningActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("l11", started.getStringExtra("learning_id"));
        assertEquals("学习中", label(1));

        LearningActivity learning = Robolectric.buildActivity(LearningActivity.class, started).setup().get();
        TextView text = learning.findViewById(R.id.learning_detail_text);
        await(() -> text.getText().toString().startsWith("肿瘤早筛与随访"));
        // the backend keeps the user's state: the learning, the list after a refresh and my credits show it
        assertTrue(text.getText().toString().endsWith("学习中"));
        reload();
        assertEquals("学习中", label(1));
        // Opens the account grade screen and scans its drawn rows for the joined title, since the
        // row order there is not asserted.
        AccountGradeActivity grade = Robolectric.buildActivity(AccountGradeActivity.class).setup().get();
        ListView credits = ((PullToRefreshListView) grade.findViewById(R.id.list_learning)).getRefreshableView();
        TextView[] joined = new TextView[1];
        await(() -> {
            for (int i = 0; i < credits.getChildCount(); i++) {
                TextView title = credits.getChildAt(i).findViewById(R.id.learning_title);
                if (title != null && "肿瘤早筛与随访".equals(title.getText().toString())) {
                    joined[0] = credits.getChildAt(i).findViewById(R.id.learning_apply);
                }
            }
            return joined[0] != null;
        });
        assertEquals("学习中", joined[0].getText().toString());
        // another user has not joined it
        signIn("u2", "李四", true);
        reload();
        assertEquals("申请学习", label(1));
    }

    @Test
    public void applyingForAPaidLearningPaysItsOrderAndAnUnpaidOrCancelledAnswerLeavesItUnpaid() {
        // Row 0 is paid: the confirmed apply starts the pay screen with an order whose amount is
        // 30.0.
        Intent pay = apply(0, true);
        PaymentOrder order = (PaymentOrder) pay.getSerializableExtra("payment_order_data");
        assertEquals(30.0, order.getAmount(), 0);
        answer(pay, Robolectric.buildActivity(PayActivity.class, pay).setup().get());
        assertEquals("支付失败:未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("申请学习", label(0));
        // a pay screen that comes back with no answer: the payment was cancelled
        shadowOf(activity).receiveResult(apply(0, true), Activity.RESULT_OK, new Intent());
        assertEquals("您取消了支付!", ShadowToast.getTextOfLatestToast());
        assertEquals("申请学习", label(0));
        reload();
        assertEquals("申请学习", label(0));
    }

    @Test
    public void aPaidAnswerMarksTheRowAsLearning() {
        // Sets the shared paid flag, which reset clears after the test.
        Billing.setPaid(true);
        Intent pay = apply(0, true);
        answer(pay, Robolectric.buildActivity(PayActivity.class, pay).setup().get());
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("学习中", label(0));
    }

    @Test
    public void anotherLabelOpensTheResultWhoseLearningReplacesTheRow() {
        assertEquals("学习中", label(2));
        // A row already marked as learning opens the result screen, with no confirm dialog.
        Intent result = apply(2, false);
        assertEquals(LearningResultActivity.class.getName(), result.getComponent().getClassName());
        // Copies the request and flips the finish flag inside the learning JSON, so the result
        // screen returns a finished learning.
        Intent finished = new Intent(result).putExtra("learning_data",
                result.getStringExtra("learning_data").replace("\"finish\":false", "\"finish\":true"));
        answer(result, Robolectric.buildActivity(LearningResultActivity.class, finished).setup().get());
        assertEquals("已完成", label(2));
        assertEquals(10, fragment.adapter.getCount());
        // The count and the rows after it are unchanged, so the finished learning replaced row 2
        // in place rather than being added or moved.
        assertTrue(fragment.adapter.getItem(3).getId().equals("l09"));
    }
}
