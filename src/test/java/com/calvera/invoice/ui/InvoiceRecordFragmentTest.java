/*
 * Follows invoice records to a record's detail and on to its detail lines, and checks a failed
 * load. Records list newest first; a row opens the detail page with its invoice id, and the
 * detail's button opens the paged lines for the same id. For the lines the container is created
 * without being shown so the view model's page size can be set before the first load.
 */
package com.calvera.invoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProviders;

import com.calvera.baseresource.common.FragmentContainerActivity;
import com.calvera.invoice.vm.FragmentInvoiceDetailVM;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class InvoiceRecordFragmentTest extends InvoiceTest {

    @Test
    public void recordsDetailAndDetailLines() {
        final InvoiceRecordFragment records = start(InvoiceRecordFragment.class);
        // newest first; a record opens its detail
        await(() -> records.adapter.getItemCount() == 2);
        // Newest first, so i2 is row 0 and row 1 is i1.
        assertEquals("i2", records.adapter.getDataList().get(0).id);
        row(records.binding.recyclerView, 1).performClick();
        assertEquals("i1", nextPage(InvoiceRecordDetailFragment.class).getStringExtra("KEY_INVOICE_ID"));
        // the detail shows the invoice's fields and opens its detail list
        final InvoiceRecordDetailFragment detail = start(InvoiceRecordDetailFragment.class, "KEY_INVOICE_ID", "i1");
        // taxAmount is set with the rest of the invoice, so it marks the detail as loaded.
        await(() -> detail.viewModel.taxAmount.get() == 16.98);
        String text = detail.binding.detailText.getText().toString();
        // The detail text lists the fields one per line; the actual text is the failure message.
        assertTrue(text, text.startsWith("发票抬头：淮安市第一人民医院\n税号：12320800466000001X"));
        assertTrue(text, text.contains("开票日期：2024-01-08 10:00\n申请日期：2024-01-06 09:00\n价税合计：¥300.00"));
        assertTrue(text, text.endsWith("发票号码：04561234\n发票代码：032001900111"));
        detail.binding.detailButton.performClick();
        assertEquals("i1", nextPage(InvoiceDetailFragment.class).getStringExtra("KEY_INVOICE_ID"));
        // the detail list: that invoice's lines, paged
        ActivityController<FragmentContainerActivity> container = create(InvoiceDetailFragment.class, "KEY_INVOICE_ID", "i1");
        // The view model is fetched through the fragment before its view is made, so page size 2
        // applies to the first load: 3 lines load as 2, then 1 more.
        ViewModelProviders.of(fragment(container)).get(FragmentInvoiceDetailVM.class).pageSize = 2;
        final InvoiceDetailFragment lines = show(container);
        await(() -> lines.adapter.getItemCount() == 2);
        lines.binding.recyclerView.loadMore();
        await(() -> lines.adapter.getItemCount() == 3);
        assertEquals("资料费", lines.adapter.getDataList().get(2).name);
    }

    @Test
    public void failedLoadEndsThePullWithAToast() {
        withNetworkDown(() -> {
            // With the network down the pull still ends, a toast starts with the error text and
            // the list stays empty.
            final InvoiceRecordFragment records = start(InvoiceRecordFragment.class);
            await(() -> !records.binding.recyclerView.isRefreshing());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
            assertEquals(0, records.adapter.getItemCount());
        });
    }
}
