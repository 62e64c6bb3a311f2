package com.calvera.invoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;

import com.calvera.baseresource.common.FragmentContainerActivity;
import com.calvera.invoice.R;
import com.calvera.invoice.vm.FragmentInvoiceMainVM;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class InvoiceMainFragmentTest extends InvoiceTest {

    @Test
    public void classifiesOrdersSumApplyAndRecords() {
        ActivityController<FragmentContainerActivity> container = create(InvoiceMainFragment.class);
        ViewModelProviders.of(fragment(container)).get(FragmentInvoiceMainVM.class).pageSize = 2;
        final InvoiceMainFragment f = show(container);
        // the selected classify titles the page and loads its orders, a page at a time, and their sum
        await(() -> f.adapter.getItemCount() == 2 && f.viewModel.amount.get() == 750.5);
        assertEquals("会费", f.binding.classifyText.getText().toString());
        assertEquals("合计：¥750.50", f.binding.amountText.getText().toString());
        assertTrue(f.viewModel.hasMore);
        f.binding.recyclerView.loadMore();
        await(() -> f.adapter.getItemCount() == 3);
        assertFalse(f.viewModel.hasMore);
        // choosing another classify reloads
        choosePopup(f, 1);
        await(() -> f.adapter.getItemCount() == 1 && f.viewModel.amount.get() == 880);
        assertEquals("培训费", f.binding.classifyText.getText().toString());
        // apply opens fill billing with the classify, its orders and their sum
        f.binding.applyButton.performClick();
        Intent fill = nextPage(InvoiceFillBillingFragment.class);
        assertEquals("c2", fill.getStringExtra("KEY_ORDER_CLASSIFY_ID"));
        assertEquals(Arrays.asList("o4"), fill.getStringArrayListExtra("KEY_ORDER_LIST_ID"));
        assertEquals(880, fill.getDoubleExtra("KEY_ORDER_FEE", 0), 0);
        // fill billing closing with OK refreshes the list
        shadowOf(container.get()).receiveResult(fill, Activity.RESULT_OK, null);
        assertTrue(f.binding.recyclerView.isRefreshing());
        // 开票记录 opens the records
        f.getView().findViewById(R.id.bind_right).performClick();
        nextPage(InvoiceRecordFragment.class);
    }
}
