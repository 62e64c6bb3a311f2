/*
 * Lists orders for invoicing, filtered by an order classify chosen from the toolbar popup.
 * initData posts a classify query whose result ClassifySubscriber writes to the view model. The
 * popupItems observer then copies the list to the toolbar and sets classifyId and title from the
 * selected entry. Every classifyId update starts a refresh: onRefresh resets pageNo to 1, reloads
 * orders through InvoiceTitleLoader.orderList, and posts a check_sum query for the same classify
 * to CheckSumSubscriber. Load-more only advances the page. listData feeds the adapter, loading
 * ends the pull animation, and an OK activity result refreshes again.
 */
package com.calvera.invoice.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.base.fragment.BaseBindSearchFragment;
import com.calvera.bind.base.fragment.presenter.FragmentDataSource;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;
import com.calvera.bind.view.toolbar.vm.BaseBindToolbarSearchVM;
import com.calvera.invoice.R;
import com.calvera.invoice.adapter.InvoiceMainAdapter;
import com.calvera.invoice.data.CheckSumMapper;
import com.calvera.invoice.data.CheckSumSubscriber;
import com.calvera.invoice.data.ClassifyListMapper;
import com.calvera.invoice.data.ClassifySubscriber;
import com.calvera.invoice.data.InvoiceClassifyMapper;
import com.calvera.invoice.data.InvoiceTitleLoader;
import com.calvera.invoice.databinding.MainBinding;
import com.calvera.invoice.model.qo.BillingInfoQO;
import com.calvera.invoice.model.qo.InvoiceOrderClassifyQO;
import com.calvera.invoice.presenter.MainPresenter;
import com.calvera.invoice.vm.FragmentInvoiceMainVM;

import app.core.invoice.item.InvoiceMainItem;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class InvoiceMainFragment extends BaseBindSearchFragment<MainBinding> {

    /**
     * 控制器
     */
    public FragmentInvoiceMainVM viewModel;

    /**
     * 控制器
     */
    public MainPresenter presenter;

    /**
     * 适配器
     */
    public InvoiceMainAdapter adapter;

    @Override
    public void bindModels() {
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_main;
    }

    @Override
    public int getTitleId() {
        return R.string.invoice_main_title;
    }

    @Override
    public void initViewModelAndPresenter() {
        if (this.viewModel == null) {
            this.viewModel = ViewModelProviders.of(this).get(FragmentInvoiceMainVM.class);
        }
        if (this.presenter == null) {
            // Needs viewModel assigned above. The presenter also gets the toolbar view model as
            // getToolbarVM returns it at this point.
            this.presenter = new MainPresenter(this, viewModel, getToolbarVM());
        }
    }


    @Override
    public FragmentDataSource getDataSource() {
        return presenter;
    }

    @Override
    public FragmentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes keep the current list and check sum.
        if (resultCode == Activity.RESULT_OK) {
            // 返回成功时刷新列表
            binding.recyclerView.startRefresh();
        }
    }

    @Override
    public BaseBindToolbarSearchVM getToolbarVM() {
        BaseBindToolbarSearchVM searchVM = super.getToolbarVM();
        // The right-hand toolbar action carries the invoice-record title string.
        searchVM.rightText.set(getString(R.string.invoice_record_title));
        return searchVM;
    }

    @Override
    public void setupList() {
        // Created once and reused; its listener is the presenter held at this moment.
        if (adapter == null) {
            this.adapter = new InvoiceMainAdapter();
            this.adapter.setListener(presenter);
        }
        // Vertical layout in normal, non-reversed order.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.OnPullActionListener() {

            @Override
            public void onRefresh() {
                // 重新加载第一页，并查询 check_sum
                viewModel.pageNo = 1L;
                InvoiceTitleLoader.orderList(viewModel);
                // A fresh query object is built on each refresh and carries only the classify id.
                BillingInfoQO checkSumQO = new BillingInfoQO();
                // Uses the classify id currently chosen; it is null until a selected classify
                // has arrived.
                checkSumQO.setInvoiceOrderClassifyId(viewModel.classifyId.getValue());
                // Sent on every refresh, manual pulls included; the mapped result reaches
                // CheckSumSubscriber on the main thread together with the view model.
                PostEngine.getNetPOSTResultObservable("/invoice/check_sum", checkSumQO)
                        .map(new CheckSumMapper())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheckSumSubscriber(viewModel));
            }

            @Override
            public void onLoadMore() {
                // 加载更多时只加载下一页列表
                viewModel.pageNo += 1L;
                // orderList is given only the view model, so pageNo is raised first: after a
                // refresh at page 1, the first load-more asks with pageNo 2. check_sum is not
                // queried here, so it keeps the value from the last refresh.
                InvoiceTitleLoader.orderList(viewModel);
            }

        });
    }

    /**
     * No refresh is started directly here; the first one follows from classifyId being set once a
     * selected classify arrives.
     */
    @Override
    public void initData(Bundle arguments) {
        // The classify request is posted before the observers below are registered. That order
        // causes no loss, because LiveData hands its latest value to a newly added observer.
        super.initData(arguments);
        BaseQO<String> classifyQO = new InvoiceOrderClassifyQO();
        // A list result type is requested; the two mappers below turn it into popup items.
        classifyQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        // Loads the classify list that feeds popupItems and, through the selection, classifyId.
        PostEngine.getNetPOSTResultObservable("/invoice/invoiceOrderClassify/query", classifyQO)
                .map(new InvoiceClassifyMapper())
                .map(new ClassifyListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClassifySubscriber(this.viewModel));
        // 订阅分类数据，更新工具栏弹出项并记录选中分类
        this.viewModel.popupItems.observe(this, new Observer<ArrayList<BaseBindPopupItemVM>>() {
            @Override
            public void onChanged(@Nullable ArrayList<BaseBindPopupItemVM> popupItems) {
                // The toolbar popup receives the same list object.
                getToolbarVM().popupItems.setValue(popupItems);
                // 记录选中项
                for (BaseBindPopupItemVM popupVM : popupItems) {
                    // Only the first selected entry counts. If no entry is selected, classifyId
                    // and title stay as they were and no refresh is started.
                    if (popupVM.selected.get()) {
                        // Setting classifyId notifies its observer even if the id is unchanged, so
                        // each selected classify update restarts the refresh.
                        viewModel.classifyId.setValue(popupVM.id.get());
                        viewModel.title.set(popupVM.name.get());
                        break;
                    }
                }
            }
        });
        // 选中分类变化时刷新列表
        this.viewModel.classifyId.observe(this, new Observer<String>() {
            // The new id is not read here; onRefresh reads classifyId itself.
            @Override
            public void onChanged(@Nullable String classifyId) {
                // 触发刷新
                binding.recyclerView.startRefresh();
            }
        });
        // 订阅列表数据变化事件，更新适配器
        this.viewModel.listData.observe(this, new Observer<ArrayList<InvoiceMainItem>>() {
            @Override
            public void onChanged(@Nullable ArrayList<InvoiceMainItem> listData) {
                // Each emission replaces the adapter's whole list.
                adapter.setDataList(listData);
            }

        });
        // 订阅刷新控制事件，控制刷新动作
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
    }
}
