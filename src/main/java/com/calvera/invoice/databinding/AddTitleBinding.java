/*
 * Finds the title input, the content input and the commit button of the add title layout. The view
 * model's title and content are bound to the inputs, and the button's clicks go to the presenter.
 */
package com.calvera.invoice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvera.invoice.R;
import com.calvera.invoice.presenter.AddTitlePresenter;
import com.calvera.invoice.vm.FragmentInvoiceAddTitleVM;

public class AddTitleBinding extends ViewDataBinding {
    public final TextView titleInput, contentInput;
    public final View commitButton;

    public AddTitleBinding(View root) {
        super(root);
        titleInput = root.findViewById(R.id.invoice_title_input);
        contentInput = root.findViewById(R.id.invoice_content_input);
        commitButton = root.findViewById(R.id.invoice_commit);
    }

    public void setViewModel(FragmentInvoiceAddTitleVM viewModel) {
        bindInput(titleInput, viewModel.title);
        bindInput(contentInput, viewModel.content);
    }

    public void setPresenter(AddTitlePresenter presenter) {
        // Each setPresenter call replaces the previous click listener.
        commitButton.setOnClickListener(presenter::onCommitClick);
    }
}
