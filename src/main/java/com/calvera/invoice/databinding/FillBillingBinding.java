/*
 * Binds the fill-billing form to its view model and presenter. The constructor looks each view up
 * by id once. setViewModel then connects the email and remark inputs and registers the observable
 * amount, title, tax number, phone and button state, so a change in any of them reruns
 * executeBindings. That method redraws every text from formatted string resources. setPresenter
 * routes the title and submit clicks. setViewModel has to come before the first binding pass,
 * since executeBindings reads the stored model without a null check.
 */
package com.calvera.invoice.databinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvera.invoice.R;
import com.calvera.invoice.presenter.FillBillingPresenter;
import com.calvera.invoice.vm.FragmentInvoiceFillBillingVM;

/**
 * Binding of fragment_invoice_fill_billing: amount, the chosen title and its tax number, address
 * and phone of the billing info, email and remark inputs, submit.
 */
public class FillBillingBinding extends ViewDataBinding {
    public final TextView amountText, titleText, taxNumberText, addressText, phoneText, emailInput, remarkInput;
    public final View submitButton;
    private FragmentInvoiceFillBillingVM viewModel;

    public FillBillingBinding(View root) {
        super(root);
        amountText = root.findViewById(R.id.invoice_amount);
        titleText = root.findViewById(R.id.invoice_title);
        taxNumberText = root.findViewById(R.id.invoice_tax_number);
        addressText = root.findViewById(R.id.invoice_address);
        phoneText = root.findViewById(R.id.invoice_phone);
        emailInput = root.findViewById(R.id.invoice_email_input);
        remarkInput = root.findViewById(R.id.invoice_remark_input);
        submitButton = root.findViewById(R.id.invoice_commit);
    }

    public void setViewModel(FragmentInvoiceFillBillingVM viewModel) {
        this.viewModel = viewModel;
        bindInput(emailInput, viewModel.email);
        bindInput(remarkInput, viewModel.remark);
        observe(viewModel.amount, viewModel.title, viewModel.taxNumber, viewModel.phone, viewModel.confirmButtonEnabled);
    }

    public void setPresenter(FillBillingPresenter presenter) {
        titleText.setOnClickListener(presenter::onChooseTitleClick);
        submitButton.setOnClickListener(presenter::onSubmitClick);
    }

    @Override
    protected void executeBindings() {
        Context context = getRoot().getContext();
        amountText.setText(context.getString(R.string.invoice_amount, viewModel.amount.get()));
        titleText.setText(context.getString(R.string.invoice_fill_title, text(viewModel.title.get())));
        taxNumberText.setText(context.getString(R.string.invoice_fill_tax_number, text(viewModel.taxNumber.get())));
        // address is a plain field: it is set together with phone
        addressText.setText(context.getString(R.string.invoice_fill_address, text(viewModel.address)));
        phoneText.setText(context.getString(R.string.invoice_fill_phone, text(viewModel.phone.get())));
        // Follows confirmButtonEnabled, which the presenter clears while a submit request is
        // pending.
        submitButton.setEnabled(viewModel.confirmButtonEnabled.get());
    }

    /**
     * Maps null to an empty string, since String.format would otherwise print the word null in the
     * placeholder; amount is the one value passed through without it.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
