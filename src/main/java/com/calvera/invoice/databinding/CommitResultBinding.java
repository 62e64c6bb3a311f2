/*
 * Holds the commit result view model and sends the commit button's clicks to the presenter's
 * onBackClick, so on this screen the button acts as a back action.
 */
package com.calvera.invoice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calvera.invoice.R;
import com.calvera.invoice.presenter.CommitResultPresenter;
import com.calvera.invoice.vm.FragmentInvoiceCommitResultVM;

public class CommitResultBinding extends ViewDataBinding {
    public final View commitButton;
    public FragmentInvoiceCommitResultVM viewModel;

    public CommitResultBinding(View root) {
        super(root);
        commitButton = root.findViewById(R.id.invoice_commit);
    }

    public void setViewModel(FragmentInvoiceCommitResultVM viewModel) {
        this.viewModel = viewModel;
    }

    public void setPresenter(CommitResultPresenter presenter) {
        // A later setPresenter call replaces this listener.
        commitButton.setOnClickListener(presenter::onBackClick);
    }
}
