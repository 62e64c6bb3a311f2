/*
 * Shows the result of an invoice submission; it only creates its view model and presenter and
 * binds both into the layout. Any activity result it receives, whatever its codes, is answered by
 * the presenter's back handler, so returning from a screen this one opened also leaves this one.
 */
package com.calvera.invoice.ui;

import androidx.lifecycle.ViewModelProviders;

import android.content.Intent;
import android.os.Bundle;

import com.calvera.bind.base.fragment.BaseBindSearchFragment;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.invoice.R;
import com.calvera.invoice.databinding.CommitResultBinding;
import com.calvera.invoice.presenter.CommitResultPresenter;
import com.calvera.invoice.vm.FragmentInvoiceCommitResultVM;

public class InvoiceCommitResultFragment extends BaseBindSearchFragment<CommitResultBinding> {

    /**
     * 控制器
     */
    public FragmentInvoiceCommitResultVM viewModel;

    /**
     * 控制器
     */
    public CommitResultPresenter presenter;

    @Override
    public void bindModels() {
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_commit_result;
    }

    @Override
    public int getTitleId() {
        return R.string.invoice_commit_result_title;
    }

    @Override
    public void initViewModelAndPresenter() {
        if (this.viewModel == null) {
            this.viewModel = ViewModelProviders.of(this).get(FragmentInvoiceCommitResultVM.class);
        }
        if (this.presenter == null) {
            this.presenter = new CommitResultPresenter(this);
        }
    }

    @Override
    public FragmentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initData(Bundle arguments) {
        // Adds nothing to the base setup; no arguments are read here.
        super.initData(arguments);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The back handler is called with a null view argument, since no click started it.
        presenter.onBackClick(null);
    }
}
