/*
 * Handles the detail screen's button by opening the invoice's detail list fragment.
 */
package app.core.invoice.presenter;

import android.os.Bundle;
import android.view.View;

import com.calvera.baseresource.common.FragmentRouter;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.invoice.ui.InvoiceDetailFragment;
import com.calvera.invoice.ui.InvoiceRecordDetailFragment;

public class RecordDetailPresenter extends FragmentPresenter<InvoiceRecordDetailFragment> {

    public RecordDetailPresenter(InvoiceRecordDetailFragment fragment) {
        super(fragment);
    }

    public void onDetailClick(View view) {
        Bundle arguments = new Bundle();
        // The id comes from the fragment's view model, so the model must hold it before the button
        // is clicked; it is passed under the same key the record list uses to open this screen.
        arguments.putString("KEY_INVOICE_ID", fragment.viewModel.invoiceId);
        FragmentRouter.build(InvoiceDetailFragment.class.getName()).with(arguments).navigation(fragment);
    }
}
