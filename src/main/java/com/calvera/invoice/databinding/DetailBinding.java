/*
 * Holds the invoice detail layout's list view, found once by id in the constructor, and the detail
 * view model, which setViewModel only stores without observing any of its values.
 */
package com.calvera.invoice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.invoice.R;
import com.calvera.invoice.vm.FragmentInvoiceDetailVM;

public class DetailBinding extends ViewDataBinding {
    public final BaseRefreshAndLoadRecyclerView recyclerView;
    public FragmentInvoiceDetailVM viewModel;

    public DetailBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.invoice_list);
    }

    public void setViewModel(FragmentInvoiceDetailVM viewModel) {
        this.viewModel = viewModel;
    }
}
