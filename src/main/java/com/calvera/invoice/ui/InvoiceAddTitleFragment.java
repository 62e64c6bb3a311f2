/*
 * Screen for adding an invoice title. The fragment creates its view model and presenter, binds
 * both into the layout, and leaves through the activity's back navigation once the view model's
 * commitSuccess becomes true. The presenter receives only the fragment, so whatever writes
 * commitSuccess lies outside this fragment.
 */
package com.calvera.invoice.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.calvera.bind.base.fragment.BaseBindSearchFragment;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.invoice.R;
import com.calvera.invoice.databinding.AddTitleBinding;
import com.calvera.invoice.presenter.AddTitlePresenter;
import com.calvera.invoice.vm.FragmentInvoiceAddTitleVM;

public class InvoiceAddTitleFragment extends BaseBindSearchFragment<AddTitleBinding> {

    /**
     * 控制器
     */
    public FragmentInvoiceAddTitleVM viewModel;

    /**
     * 控制器
     */
    public AddTitlePresenter presenter;

    @Override
    public void bindModels() {
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_add_title;
    }

    @Override
    public int getTitleId() {
        return R.string.invoice_add_title_add;
    }

    @Override
    public void initViewModelAndPresenter() {
        // Both null checks let repeated calls keep the existing instances. The view model comes
        // from the fragment-scoped provider, so it survives configuration changes of this
        // fragment.
        if (this.viewModel == null) {
            this.viewModel = ViewModelProviders.of(this).get(FragmentInvoiceAddTitleVM.class);
        }
        if (this.presenter == null) {
            this.presenter = new AddTitlePresenter(this);
        }
    }

    @Override
    public FragmentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initData(Bundle arguments) {
        super.initData(arguments);
        this.viewModel.commitSuccess.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean success) {
                // Null and false are ignored, and a fragment with no activity attached skips the
                // navigation.
                if (success != null && success && getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

        });
    }
}
