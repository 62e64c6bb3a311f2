/*
 * Binds the invoice main layout. Views are looked up by id once, setViewModel registers the
 * classify title and the amount so a change in either reruns executeBindings, and setPresenter
 * wires the apply button. The list view is exposed but not bound here.
 */
package com.calvera.invoice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.invoice.R;
import com.calvera.invoice.presenter.MainPresenter;
import com.calvera.invoice.vm.FragmentInvoiceMainVM;

/**
 * Binding of fragment_invoice_main: the classify name, the orders, their sum and apply.
 */
public class MainBinding extends ViewDataBinding {
    public final BaseRefreshAndLoadRecyclerView recyclerView;
    public final TextView classifyText, amountText;
    public final View applyButton;
    private FragmentInvoiceMainVM viewModel;

    public MainBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.invoice_list);
        classifyText = root.findViewById(R.id.invoice_main_classify);
        amountText = root.findViewById(R.id.invoice_amount);
        applyButton = root.findViewById(R.id.invoice_main_apply);
    }

    public void setViewModel(FragmentInvoiceMainVM viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.title, viewModel.amount);
    }

    public void setPresenter(MainPresenter presenter) {
        applyButton.setOnClickListener(presenter::onApplyClick);
    }

    @Override
    protected void executeBindings() {
        classifyText.setText(viewModel.title.get());
        // The amount goes through a formatted string resource rather than being set raw, and it
        // shares that resource with the fill-billing amount.
        amountText.setText(getRoot().getContext().getString(R.string.invoice_amount, viewModel.amount.get()));
    }
}
