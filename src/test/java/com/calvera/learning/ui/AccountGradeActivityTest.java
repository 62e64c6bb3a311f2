/*
 * Drives the account grade screen against the per-class backend from AppTest, checking its list of
 * applied learnings, its paging after a failed load, and its gate on sign-in and medical status.
 * Each test signs a user in first and then builds the activity. Backend answers reach the adapter
 * on the main looper, so every check on rows waits through await first.
 */
package com.calvera.learning.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.calvera.baseresource.common.pay.PayActivity;
import com.calvera.learning.LearningApi;
import com.calvera.learning.model.command.ApplyJoinLearningCommand;
import com.calvera.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

public class AccountGradeActivityTest extends AppTest {

    @Test
    public void listsTheUsersAppliedLearningsNewestFirstAndApplyStartsPayment() {
        signIn("u1", "张医生", true);
        AccountGradeActivity activity = Robolectric.buildActivity(AccountGradeActivity.class).setup().get();
        // Loading is asynchronous, so reading the adapter before await returns would see an empty
        // list.
        await(() -> activity.adapter.getCount() == 3);
        assertEquals("l06", activity.adapter.getItem(0).getId());
        assertEquals("l10", activity.adapter.getItem(2).getId());

        activity.listView.getChildAt(0).findViewById(R.id.learning_apply).performClick();
        // A one-element array lets the lambda given to await store the started intent, because a
        // captured local must stay effectively final.
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        await(() -> (pay[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(291, pay[0].requestCode);
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay[0].intent).setup().get();
        // Hands the pay screen's own result code and intent back to the activity, as the framework
        // does on return; the toast checked next shows the payment came back unpaid.
        shadowOf(activity).receiveResult(pay[0].intent, shadowOf(payActivity).getResultCode(), shadowOf(payActivity).getResultIntent());
        assertEquals("支付失败:未支付", ShadowToast.getTextOfLatestToast());

        // the apply command stored the application: it heads the list now
        activity.loadPage(1);
        await(() -> activity.adapter.getCount() == 4);
        assertEquals("老年高血压管理", activity.adapter.getItem(0).getTitle());
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgainByTheNextPull() {
        signIn("u3", "王医生", true);
        // Eleven applications for this user put one row past a first page of ten, so the list
        // needs a second page.
        for (int i = 1; i <= 11; i++) {
            ApplyJoinLearningCommand command = new ApplyJoinLearningCommand();
            command.setLearningId(String.format("l%02d", i));
            command.setUserId("u3");
            request(LearningApi.APPLY_JOIN_LEARNING, command, true);
        }
        AccountGradeActivity activity = Robolectric.buildActivity(AccountGradeActivity.class).setup().get();
        await(() -> activity.adapter.getCount() == 10);
        // Scrolling to the tenth row puts the list at its end, where a pull up asks for the next
        // page.
        activity.listView.setSelection(9);
        await(() -> activity.listView.getLastVisiblePosition() == 9);
        // Child 2 of the pull-to-refresh view is read as the footer TextView, so the test depends
        // on that child order.
        TextView footer = (TextView) activity.pullRefreshList.getChildAt(2);
        // With posts going nowhere, the page-two request fails, and the footer must go back to its
        // pull-for-more text rather than stay loading or show the end text.
        withNetworkDown(() -> {
            pullUp(activity.pullRefreshList);
            await(() -> "上拉加载更多".equals(footer.getText().toString()));
        });
        // With the network back, the next pull must ask for the same page two, bringing the count
        // to 11 and the footer to its end text.
        pullUp(activity.pullRefreshList);
        await(() -> activity.adapter.getCount() == 11);
        assertEquals("没有更多数据了", footer.getText().toString());
    }

    @Test
    public void signedOutAndNonMedicalUsersAreKeptOut() {
        // Signed out, the screen finishes itself during setup and toasts; a signed-in user whose
        // medical flag is false is turned away the same way.
        assertTrue(Robolectric.buildActivity(AccountGradeActivity.class).setup().get().isFinishing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        signIn("u2", "李四", false);
        assertTrue(Robolectric.buildActivity(AccountGradeActivity.class).setup().get().isFinishing());
        assertEquals("该版块未向您开放，请先认证为医务人员", ShadowToast.getTextOfLatestToast());
    }
}
