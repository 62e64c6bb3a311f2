/*
 * Hosts AccountFragment in FragmentContainerActivity, named by class in EXTRA_FRAGMENT. It checks
 * that tapping the head icon opens sign-in only when signed out. After signing in through
 * SignInActivity, the new name is expected only once the host has been paused and resumed.
 */
package com.calvera.home.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.calvera.baseresource.common.FragmentContainerActivity;
import com.calvera.home.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import signin.SignInActivity;
import testing.AppTest;

public class AccountFragmentTest extends AppTest {

    private ActivityController<FragmentContainerActivity> start() {
        return Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentContainerActivity.class).putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, AccountFragment.class.getName())).setup();
    }

    @Test
    public void signedOutClickSignsInAndScreenShowsUserOnReturn() {
        ActivityController<FragmentContainerActivity> screen = start();
        TextView name = screen.get().findViewById(R.id.account_name);
        assertEquals("未登录，点击头像登录", name.getText().toString());
        screen.get().findViewById(R.id.account_head_icon).performClick();
        Intent signIn = nextStarted();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());

        // The sign-in screen is built from the intent the fragment started, so it runs with the
        // same extras.
        SignInActivity form = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        form.id.setText("u9");
        form.name.setText("陈医生");
        form.signIn.performClick();
        assertTrue(form.isFinishing());
        screen.pause().resume();
        assertEquals("陈医生", name.getText().toString());
    }

    @Test
    public void signedInClickDoesNothing() {
        // Signing in before the screen starts means the name shows at once, and a tap on the head
        // icon starts nothing.
        signIn("u1", "张敏", false);
        ActivityController<FragmentContainerActivity> screen = start();
        assertEquals("张敏", ((TextView) screen.get().findViewById(R.id.account_name)).getText().toString());
        screen.get().findViewById(R.id.account_head_icon).performClick();
        assertNull(nextStarted());
    }
}
