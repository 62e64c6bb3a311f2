/*
 * Covers the invoice main page for the first classify: orders listed a page at a time, their
 * total, applying for an invoice, storing it through fill billing, refreshing, paging to the end,
 * switching classify and opening records. Apply passes every order id of the classify and the full
 * total to fill billing, not only the listed page. The stored invoice is read back from the
 * backend with request to check what submit sent.
 */
package com.calvera.invoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.calvera.baseresource.common.FragmentContainerActivity;
import com.calvera.invoice.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class InvoiceMainFragmentTest extends InvoiceTest {

    @Test
    public void classifiesOrdersSumApplyAndRecords() {
        final InvoiceMainFragment f = start(InvoiceMainFragment.class);
        // the selected classify titles the page and loads its orders, a page at a time, and their sum
        await(() -> f.adapter.getItemCount() == 10 && f.viewModel.amount.get() == 1650.5);
        assertEquals("会费", f.binding.classifyText.getText().toString());
        // The total is shown with two decimals: 1650.5 becomes ¥1650.50.
        assertEquals("合计：¥1650.50", f.binding.amountText.getText().toString());
        // hasMore stays true since 12 orders exceed the 10 on the first page.
        assertTrue(f.viewModel.hasMore);
        // apply opens fill billing with the classify, all its orders (not only the listed page) and their sum
        f.binding.applyButton.performClick();
        Intent fill = nextPage(InvoiceFillBillingFragment.class);
        assertEquals("c1", fill.getStringExtra("KEY_ORDER_CLASSIFY_ID"));
        List<String> ids = fill.getStringArrayListExtra("KEY_ORDER_LIST_ID");
        // 12 ids though only 10 are listed; o4 is not among them.
        assertEquals(12, ids.size());
        assertFalse(ids.contains("o4"));
        assertEquals(1650.5, fill.getDoubleExtra("KEY_ORDER_FEE", 0), 0);
        // whose submit stores them
        InvoiceFillBillingFragment billing = show(Robolectric.buildActivity(FragmentContainerActivity.class, fill).create());
        // Fill billing is created from the captured intent, so it gets the same classify, ids and
        // total.
        billing.binding.submitButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> billing.viewModel.submitting.getValue() != null);
        // Reads back the invoices stored for c1; the first holds the submitted order ids and
        // total.
        List<Map> stored = request("/invoice/query", Collections.singletonMap("invoiceOrderClassifyId", "c1"), true).getList(Map.class);
        assertEquals(ids, stored.get(0).get("orderIds"));
        assertEquals(1650.5, (Double) stored.get(0).get("totalAmount"), 0);
        // fill billing closing with OK refreshes the list
        shadowOf(f.getActivity()).receiveResult(fill, Activity.RESULT_OK, null);
        // An OK result starts refreshing at once; the test then waits for it to finish before
        // paging.
        assertTrue(f.binding.recyclerView.isRefreshing());
        await(() -> !f.binding.recyclerView.isRefreshing());
        // the next page ends the classify's orders
        f.binding.recyclerView.loadMore();
        // Loading more adds the last 2 orders, 10 plus 2 makes 12, and hasMore turns false.
        await(() -> f.adapter.getItemCount() == 12);
        assertFalse(f.viewModel.hasMore);
        // choosing another classify reloads
        choosePopup(f, 1);
        // Popup item 1 is the other classify, with one order totalling 880.
        await(() -> f.adapter.getItemCount() == 1 && f.viewModel.amount.get() == 880);
        assertEquals("培训费", f.binding.classifyText.getText().toString());
        // 开票记录 opens the records
        f.getView().findViewById(R.id.bind_right).performClick();
        nextPage(InvoiceRecordFragment.class);
    }
}
