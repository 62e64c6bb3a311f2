/*
 * Shows the paged list of invoice records with pull-to-refresh and load-more. setupList wires an
 * adapter whose item listener is the presenter, and both pull actions adjust pageNo in the view
 * model before calling InvoiceRecordLoader.load with it. initData observes listData, which
 * replaces the adapter's rows, and loading, which ends the list's pull state, then starts a
 * refresh. The presenter must exist before setupList, and the adapter before listData emits.
 */
package com.calvera.invoice.ui;

import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.base.fragment.BaseBindSearchFragment;
import com.calvera.bind.view.toolbar.vm.BaseBindToolbarSearchVM;
import com.calvera.invoice.R;
import com.calvera.invoice.adapter.InvoiceRecordAdapter;
import com.calvera.invoice.vm.FragmentInvoiceRecordVM;

import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import app.core.invoice.databinding.InvoiceRecordBinding;
import app.core.invoice.presenter.RecordPresenter;
import app.core.invoice.request.InvoiceRecordLoader;

/**
 * 开票记录
 */
public class InvoiceRecordFragment
        extends BaseBindSearchFragment<InvoiceRecordBinding> {

    public FragmentInvoiceRecordVM viewModel;

    public RecordPresenter presenter;

    public InvoiceRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_record;
    }

    @Override
    public int getTitleId() {
        return R.string.invoice_record_title;
    }

    @Override
    public void initViewModelAndPresenter() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(FragmentInvoiceRecordVM.class);
        }
        if (presenter == null) {
            presenter = new RecordPresenter(this);
        }
    }

    @Override
    public void bindModels() {
        binding.setViewModel(viewModel);
    }

    @Override
    public FragmentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public BaseBindToolbarSearchVM getToolbarVM() {
        BaseBindToolbarSearchVM vm = super.getToolbarVM();
        // Hides the search field for this list while keeping the rest of the toolbar that the base
        // class provides.
        vm.showSearch.set(false);
        return vm;
    }

    @Override
    public void setupList() {
        // The adapter is built once and reused, so its listener stays the presenter from the first
        // setup.
        if (adapter == null) {
            adapter = new InvoiceRecordAdapter();
            adapter.setListener(presenter);
        }
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.OnPullActionListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page, e.g. from 1 to 2, before the loader reads pageNo.
                viewModel.pageNo += 1L;
                InvoiceRecordLoader.load(viewModel);
            }

            @Override
            public void onRefresh() {
                // Resets paging so that a refresh always reloads from page 1.
                viewModel.pageNo = 1L;
                InvoiceRecordLoader.load(viewModel);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        viewModel.listData.observe(this, (items) -> {
            adapter.setDataList(items);
        });

        viewModel.loading.observe(this, (loading) -> {
            // A non-null value is passed to finishLoad; null is treated as a failed load.
            if (loading != null) {
                binding.recyclerView.finishLoad(loading);
            } else {
                binding.recyclerView.finishLoadWithError();
            }
        });

        // Begins a refresh once both observers are attached.
        binding.recyclerView.startRefresh();
    }
}
