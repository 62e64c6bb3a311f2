/*
 * Finds the title list and the loading view, and shows the loading view exactly while the view
 * model's loading flag is true. setViewModel stores the model and registers loading through
 * observe. executeBindings then maps true to VISIBLE and false to GONE.
 */
package com.calvera.invoice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.invoice.R;
import com.calvera.invoice.presenter.ChooseTitlePresenter;
import com.calvera.invoice.vm.FragmentInvoiceChooseTitleVM;

public class ChooseTitleBinding extends ViewDataBinding {
    public final BaseRefreshAndLoadRecyclerView recyclerView;
    public final View loadingView;
    public ChooseTitlePresenter presenter;
    private FragmentInvoiceChooseTitleVM viewModel;

    public ChooseTitleBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.invoice_list);
        loadingView = root.findViewById(R.id.invoice_loading);
    }

    public void setViewModel(FragmentInvoiceChooseTitleVM viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.loading);
    }

    public void setPresenter(ChooseTitlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void executeBindings() {
        // setViewModel must run before the bindings execute, since viewModel is read here without
        // a check.
        loadingView.setVisibility(viewModel.loading.get() ? View.VISIBLE : View.GONE);
    }
}
