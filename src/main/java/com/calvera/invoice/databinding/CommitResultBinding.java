package com.calvera.invoice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calvera.invoice.R;
import com.calvera.invoice.presenter.CommitResultPresenter;
import com.calvera.invoice.vm.FragmentInvoiceCommitResultVM;

/**
 * Binding of fragment_invoice_commit_result: the result text and done (back).
 */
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

    public void setPresenter(final CommitResultPresenter presenter) {
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBackClick(v);
            }
        });
    }
}
