/*
 * Lists invoice titles for selection, with pull-to-refresh and paging. Pull actions set
 * viewModel.pageNo and call InvoiceTitleLoader.commonInvoiceTitle, which is given only the view
 * model. Results come back through its LiveData, observed in initData: listData fills the adapter,
 * selectedPosition marks one row, and refreshing ends the pull animation. The presenter is built
 * with the same view model and also listens to adapter rows, so both share that state. initData
 * ends by starting a refresh, and every activity result returned to this fragment starts another.
 */
package com.calvera.invoice.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.base.fragment.BaseBindSearchFragment;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.bind.view.toolbar.vm.BaseBindToolbarSearchVM;
import com.calvera.invoice.R;
import com.calvera.invoice.adapter.InvoiceChooseTitleAdapter;
import com.calvera.invoice.data.InvoiceTitleLoader;
import com.calvera.invoice.databinding.ChooseTitleBinding;
import com.calvera.invoice.presenter.ChooseTitlePresenter;
import com.calvera.invoice.vm.FragmentInvoiceChooseTitleVM;

import app.core.invoice.item.ChooseTitleItem;

import java.util.ArrayList;

public class InvoiceChooseTitleFragment extends BaseBindSearchFragment<ChooseTitleBinding> {

    /**
     * 控制器
     */
    public FragmentInvoiceChooseTitleVM viewModel;

    /**
     * 控制器
     */
    public ChooseTitlePresenter presenter;


    /**
     * 适配器
     */
    public InvoiceChooseTitleAdapter adapter;

    @Override
    public void bindModels() {
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_choose_title;
    }

    @Override
    public int getTitleId() {
        return R.string.invoice_choose_title_title;
    }

    @Override
    public void initViewModelAndPresenter() {
        if (this.viewModel == null) {
            this.viewModel = ViewModelProviders.of(this).get(FragmentInvoiceChooseTitleVM.class);
        }
        if (this.presenter == null) {
            // Relies on viewModel having been assigned just above; swapping these two blocks would
            // hand the presenter null.
            this.presenter = new ChooseTitlePresenter(this, viewModel);
        }
    }

    @Override
    public FragmentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload below runs for every request and result code, cancelled returns included, and
        // starts again from page 1 through onRefresh.
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新列表
        binding.recyclerView.startRefresh();
    }

    @Override
    public BaseBindToolbarSearchVM getToolbarVM() {
        BaseBindToolbarSearchVM toolbarSearchVM = super.getToolbarVM();
        // The right-hand toolbar action is labelled with the same string the add-title screen
        // shows as its title.
        toolbarSearchVM.rightText.set(getString(R.string.invoice_add_title_add));
        return toolbarSearchVM;
    }

    @Override
    public void setupList() {
        // Built once and reused on later calls. Its listener is whatever presenter holds at this
        // moment, so initViewModelAndPresenter has to have run first.
        if (adapter == null) {
            this.adapter = new InvoiceChooseTitleAdapter();
            this.adapter.setListener(presenter);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.OnPullActionListener() {

            @Override
            public void onRefresh() {
                // 加载普通发票抬头
                viewModel.pageNo = 1L;
                InvoiceTitleLoader.commonInvoiceTitle(viewModel);
            }

            @Override
            public void onLoadMore() {
                // 加载普通发票抬头
                viewModel.pageNo += 1L;
                // The loader is given only the view model, so pageNo is raised before the call:
                // after a refresh at page 1, two load-mores request pages 2 and then 3.
                InvoiceTitleLoader.commonInvoiceTitle(viewModel);
            }

        });
    }

    @Override
    public void initData(Bundle arguments) {
        super.initData(arguments);
        // The flag lives in a preference file per user id and defaults to true, so loading is set
        // only on a user's first visit. apply stores false asynchronously.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("login_info_" + getCurrentUser().getId(), Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("SP_KEY_ENTER_INVOICE", true)) {
            // 仅首次进入时设置
            viewModel.loading.set(true);
            sharedPreferences.edit().putBoolean("SP_KEY_ENTER_INVOICE", false).apply();
        }
        // 订阅选中位置事件，选中相应的发票抬头
        viewModel.selectedPosition.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer position) {
                // Values from selectedPosition are used as a list position; negative or
                // out-of-range ones (e.g. 5 with 3 items) are ignored.
                if (position != null && position >= 0 && position < adapter.getDataList().size()) {
                    adapter.setSelectedPosition(position);
                    // Every row is rebound, so the earlier selection is cleared wherever it was.
                    adapter.notifyItemRangeChanged(0, adapter.getDataList().size());
                }
            }
        });
        // 订阅列表数据变化事件，更新适配器
        viewModel.listData.observe(this, new Observer<ArrayList<ChooseTitleItem>>() {
            @Override
            public void onChanged(@Nullable ArrayList<ChooseTitleItem> listData) {
                // Each emission replaces the adapter's whole list.
                adapter.setDataList(listData);
            }
        });
        // 订阅刷新控制事件，控制刷新动作
        viewModel.refreshing.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                // A non-null value goes straight to finishLoad; null is the only path to
                // finishLoadWithError.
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
