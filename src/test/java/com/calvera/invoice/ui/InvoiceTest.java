/*
 * Helpers for invoice page tests that host each page in the fragment container, passing arguments
 * as string extras. create() only runs onCreate; show() carries the activity on to visible and
 * returns the hosted fragment; start() chains both, while tests that must touch the fragment
 * before its view is made call create(), fragment() and show() themselves. row() forces a layout
 * so list rows exist, choosePopup() picks a title-bar popup item and nextPage() takes the next
 * started container and checks the fragment it names.
 */
package com.calvera.invoice.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvera.baseresource.common.FragmentContainerActivity;
import com.calvera.invoice.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import testing.AppTest;

/**
 * Starts invoice pages in the fragment container, as FragmentPath does.
 */
public abstract class InvoiceTest extends AppTest {

    // created, its fragment's view not yet made: show() goes on
    static ActivityController<FragmentContainerActivity> create(Class<? extends Fragment> fragment, String... keyValues) {
        // keyValues is read in key, value pairs; an odd count makes keyValues[i + 1] run out of
        // range.
        Bundle arguments = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            arguments.putString(keyValues[i], keyValues[i + 1]);
        }
        // The arguments go in as intent extras next to the fragment class name the container
        // reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtras(arguments).putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, fragment.getName());
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).create();
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(ActivityController<FragmentContainerActivity> container) {
        // Unchecked cast to whatever type the caller assigns to; a mismatch fails there with
        // ClassCastException.
        return (F) container.get().getSupportFragmentManager().findFragmentById(R.id.base_fragment);
    }

    static <F extends Fragment> F show(ActivityController<FragmentContainerActivity> container) {
        // Finishes the lifecycle after create: postCreate with no saved state, then resume and
        // attach the window.
        container.start().postCreate(null).resume().visible();
        return fragment(container);
    }

    static <F extends Fragment> F start(Class<? extends Fragment> fragment, String... keyValues) {
        return show(create(fragment, keyValues));
    }

    static View row(RecyclerView list, int i) {
        // Measures and lays out at a fixed 480 by 800 so the recycler view binds its rows; index i
        // counts attached rows, so rows below that area are not reachable.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(i);
    }

    static void choosePopup(Fragment fragment, int i) {
        // The title view opens the popup; the item is chosen by calling its menu listener with
        // item i directly.
        fragment.getView().findViewById(R.id.bind_title).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
    }

    // the next started container, which must show the expected fragment
    static Intent nextPage(Class<? extends Fragment> expected) {
        // Waits until something has been started, then takes it and checks it is the container for
        // the expected fragment.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT));
        return intent;
    }
}
