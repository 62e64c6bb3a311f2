/*
 * Shows a paged list of detail items for one invoice, identified by the KEY_INVOICE_ID argument.
 * Pull actions call InvoiceTitleLoader.invoiceTitleDetail with the view model plus an explicit
 * page number and size. Results come back through the view model's listData, which fills the
 * adapter, and through loading, which ends the pull animation. Only the view model is bound into
 * the layout; the presenter acts as the adapter's row listener. initData ends by starting a
 * refresh, which loads page 1.
 */
package com.calvera.invoice.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.base.fragment.BaseBindSearchFragment;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.bind.view.toolbar.vm.BaseBindToolbarSearchVM;
import com.calvera.invoice.R;
import com.calvera.invoice.adapter.InvoiceDetailAdapter;
import com.calvera.invoice.data.InvoiceTitleLoader;
import com.calvera.invoice.databinding.DetailBinding;
import com.calvera.invoice.presenter.DetailPresenter;
import com.calvera.invoice.vm.FragmentInvoiceDetailVM;

import app.core.invoice.item.InvoiceDetailItem;

import java.util.ArrayList;

public class InvoiceDetailFragment extends BaseBindSearchFragment<DetailBinding> {

    /**
     * 控制器
     */
    public FragmentInvoiceDetailVM viewModel;

    /**
     * 控制器
     */
    public DetailPresenter presenter;

    /**
     * 适配器
     */
    public InvoiceDetailAdapter adapter;

    @Override
    public void bindModels() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_detail;
    }

    @Override
    public int getTitleId() {
        return R.string.invoice_record_detail_detail;
    }

    @Override
    public void initViewModelAndPresenter() {
        if (this.viewModel == null) {
            this.viewModel = ViewModelProviders.of(this).get(FragmentInvoiceDetailVM.class);
        }
        if (this.presenter == null) {
            this.presenter = new DetailPresenter(this);
        }
    }

    @Override
    public FragmentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public BaseBindToolbarSearchVM getToolbarVM() {
        BaseBindToolbarSearchVM searchVM = super.getToolbarVM();
        // 关闭搜索控件
        searchVM.showSearch.set(false);
        return searchVM;
    }

    @Override
    public void setupList() {
        if (adapter == null) {
            this.adapter = new InvoiceDetailAdapter();
            // The adapter is built once, and its listener is the presenter present at that moment.
            this.adapter.setListener(presenter);
        }
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.OnPullActionListener() {

            @Override
            public void onRefresh() {
                // 加载详情列表
                viewModel.pageNo = 1L;
                InvoiceTitleLoader.invoiceTitleDetail(viewModel, viewModel.pageNo, viewModel.pageSize);
            }

            // The compound assignment both stores and passes the incremented page, so the first
            // load-more after a refresh asks for page 2 with the same pageSize.
            @Override
            public void onLoadMore() {
                // 加载详情列表
                InvoiceTitleLoader.invoiceTitleDetail(viewModel, viewModel.pageNo += 1L, viewModel.pageSize);
            }

        });
    }


    @Override
    public void initData(Bundle arguments) {
        // The arguments bundle must be non-null for the id read below, and a missing key leaves
        // invoiceId null. The id is stored before the refresh that is started at the end of this
        // method.
        super.initData(arguments);
        // 赋值invoiceId
        this.viewModel.invoiceId = arguments.getString("KEY_INVOICE_ID");
        // 订阅列表数据变化事件，更新适配器
        this.viewModel.listData.observe(this, new Observer<ArrayList<InvoiceDetailItem>>() {
            @Override
            public void onChanged(@Nullable ArrayList<InvoiceDetailItem> listData) {
                adapter.setDataList(listData);
            }

        });
        // 订阅刷新控制事件
        this.viewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                // Non-null values go to finishLoad; null ends the pull with the error state.
                if (success != null) {
                    binding.recyclerView.finishLoad(success);
                } else {
                    binding.recyclerView.finishLoadWithError();
                }

            }
        });

        // 初始化时刷新列表
        binding.recyclerView.startRefresh();
    }
}
