/*
 * Checks the choose-title page for a signed-in user: it lists that user's common titles, 添加 leads
 * to adding a title, the list reloads on return, and tapping a row selects it and returns its
 * fields as the result before finishing. Sign-in runs before each test because the titles loaded
 * are the user's. The add-title page is started by hand, since Robolectric only records the
 * started intent.
 */
package com.calvera.invoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvera.invoice.R;

import org.junit.Before;
import org.junit.Test;

public class InvoiceChooseTitleFragmentTest extends InvoiceTest {

    @Before
    public void signInUser() {
        signIn("u1", "张医生", true);
    }

    @Test
    public void titlesChoiceAndAddedTitle() {
        final InvoiceChooseTitleFragment f = start(InvoiceChooseTitleFragment.class);
        // the user's common titles only
        await(() -> f.adapter.getItemCount() == 2);
        // The loading view hides once the list is bound.
        assertEquals(View.GONE, f.binding.loadingView.getVisibility());
        // 添加 opens add title, whose commit stores the title and closes it
        TextView add = f.getView().findViewById(R.id.bind_right);
        assertEquals("添加", add.getText().toString());
        add.performClick();
        // nextPage checks the started container hosts add title; start() then runs that page on
        // its own.
        Intent addPage = nextPage(InvoiceAddTitleFragment.class);
        final InvoiceAddTitleFragment addTitle = start(InvoiceAddTitleFragment.class);
        addTitle.binding.titleInput.setText("医学会");
        addTitle.binding.contentInput.setText("X2");
        addTitle.binding.commitButton.performClick();
        await(() -> addTitle.getActivity().isFinishing());
        // the list reloads on return
        shadowOf(f.getActivity()).receiveResult(addPage, Activity.RESULT_CANCELED, null);
        await(() -> f.adapter.getItemCount() == 3);
        // a choice returns it; only the last row tapped shows selected
        row(f.binding.recyclerView, 0).performClick();
        row(f.binding.recyclerView, 2).performClick();
        // Idles the main looper so selection changes posted by the clicks are applied before
        // reading isSelected.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row(f.binding.recyclerView, 0).isSelected());
        assertTrue(row(f.binding.recyclerView, 2).isSelected());
        assertEquals(Activity.RESULT_OK, shadowOf(f.getActivity()).getResultCode());
        Intent result = shadowOf(f.getActivity()).getResultIntent();
        assertEquals("医学会", result.getStringExtra("KEY_CHOOSE_TITLE"));
        assertEquals("X2", result.getStringExtra("KEY_CHOOSE_ID_NUMBER"));
        // The returned title id is the third row's id, matching the name and id number entered on
        // the add page.
        assertEquals(f.adapter.getDataList().get(2).id, result.getStringExtra("KEY_CHOOSE_TITLE_ID"));
        assertTrue(f.getActivity().isFinishing());
    }
}
