/*
 * Opens the detail screen of a record tapped in the invoice record list.
 */
package app.core.invoice.presenter;

import android.os.Bundle;

import com.calvera.baseresource.common.FragmentRouter;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.invoice.ui.InvoiceRecordDetailFragment;
import com.calvera.invoice.ui.InvoiceRecordFragment;

import app.core.invoice.item.InvoiceRecordItem;

public class RecordPresenter extends FragmentPresenter<InvoiceRecordFragment> {

    public RecordPresenter(InvoiceRecordFragment fragment) {
        super(fragment);
    }

    public void onItemClick(InvoiceRecordItem item) {
        Bundle arguments = new Bundle();
        // Only the record's id is passed, under KEY_INVOICE_ID, the key RecordDetailPresenter also
        // uses.
        arguments.putString("KEY_INVOICE_ID", item.id);
        // Navigation goes through the fragment, naming the target by its class name.
        FragmentRouter.build(InvoiceRecordDetailFragment.class.getName()).with(arguments).navigation(fragment);
    }
}
