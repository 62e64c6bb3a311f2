/*
 * Binds the invoice record list screen, exposing its refresh-and-load list and holding the view
 * model set on it.
 */
package app.core.invoice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.invoice.R;
import com.calvera.invoice.vm.FragmentInvoiceRecordVM;

public class InvoiceRecordBinding extends ViewDataBinding {
    public final BaseRefreshAndLoadRecyclerView recyclerView;
    public FragmentInvoiceRecordVM viewModel;

    public InvoiceRecordBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.invoice_list);
    }

    public void setViewModel(FragmentInvoiceRecordVM viewModel) {
        // Only stores the model; nothing here observes it or redraws the view.
        this.viewModel = viewModel;
    }
}
