/*
 * Form for requesting an invoice for selected orders. initData copies the order classify id, the
 * order id list and the fee from the arguments into the view model, then posts a
 * billing-information query for that classify. The response passes through two mappers into
 * BillingInfoSubscriber, and the popupItems observer copies the list to the toolbar and takes
 * address and phone from the selected entry. The submitting flag either opens the commit-result
 * screen with request code 514 or closes this screen with RESULT_OK. An OK return from that screen
 * closes this one too, and a result with request code 513 fills the title fields.
 */
package com.calvera.invoice.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.common.FragmentPath;
import com.calvera.baseresource.common.FragmentRouter;
import com.calvera.bind.base.fragment.BaseBindSearchFragment;
import com.calvera.bind.base.fragment.presenter.FragmentDataSource;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;
import com.calvera.invoice.R;
import com.calvera.invoice.data.BillingInfoListMapper;
import com.calvera.invoice.data.BillingInfoMapper;
import com.calvera.invoice.data.BillingInfoSubscriber;
import com.calvera.invoice.databinding.FillBillingBinding;
import com.calvera.invoice.model.qo.BillingInfoQO;
import com.calvera.invoice.presenter.FillBillingPresenter;
import com.calvera.invoice.vm.FragmentInvoiceFillBillingVM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class InvoiceFillBillingFragment extends BaseBindSearchFragment<FillBillingBinding> {

    /**
     * 控制器
     */
    public FragmentInvoiceFillBillingVM viewModel;

    /**
     * 控制器
     */
    public FillBillingPresenter presenter;

    @Override
    public void bindModels() {
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_fill_billing;
    }

    @Override
    public int getTitleId() {
        return R.string.invoice_fill_billing_title;
    }

    @Override
    public void initViewModelAndPresenter() {
        if (this.viewModel == null) {
            this.viewModel = ViewModelProviders.of(this).get(FragmentInvoiceFillBillingVM.class);
        }
        if (this.presenter == null) {
            // The presenter is given the view model created above and the toolbar view model
            // returned at this point, so viewModel must be assigned first.
            this.presenter = new FillBillingPresenter(this, viewModel, getToolbarVM());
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
        // Results other than RESULT_OK are ignored and leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 从提交结果页返回，关闭当前页
            if (requestCode == 514) {
                // 514 is the request code used to open the commit-result screen in initData, so an
                // OK from that screen is passed on to this screen's caller.
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().onBackPressed();
                }
                // Returning here keeps the 513 branch from running on the same result.
                return;
            }
            // 选择发票抬头，填写抬头数据，保存titleId
            if (requestCode == 513) {
                // Without an intent, the previously chosen title, title id and tax number stay.
                if (data != null) {
                    // 保存titleId
                    this.viewModel.titleId = data.getStringExtra("KEY_CHOOSE_TITLE_ID");
                    // 更新抬头信息
                    this.viewModel.title.set(data.getStringExtra("KEY_CHOOSE_TITLE"));
                    // Missing extras are stored as null.
                    this.viewModel.taxNumber.set(data.getStringExtra("KEY_CHOOSE_ID_NUMBER"));
                }
            }
        }
    }

    @Override
    public void initData(Bundle arguments) {
        super.initData(arguments);
        // 赋予数据
        this.viewModel.orderClassifyId = arguments.getString("KEY_ORDER_CLASSIFY_ID");
        this.viewModel.orderIds = arguments.getStringArrayList("KEY_ORDER_LIST_ID");
        // getDouble yields 0.0 when the fee key is absent; the bundle itself must be non-null.
        this.viewModel.amount.set(arguments.getDouble("KEY_ORDER_FEE"));
        // 订阅开票信息事件，更新地址和电话
        this.viewModel.popupItems.observe(this, new Observer<ArrayList<BaseBindPopupItemVM>>() {
            @Override
            public void onChanged(@Nullable ArrayList<BaseBindPopupItemVM> popupItems) {
                getToolbarVM().popupItems.setValue(popupItems);
                if (popupItems != null) {
                    // Only the first selected item is used: its id becomes the address and its
                    // name the phone. With no selected item, the earlier address and phone stay.
                    for (BaseBindPopupItemVM popupVM : popupItems) {
                        if (popupVM.selected.get()) {
                            // 信息赋值
                            viewModel.address = popupVM.id.get();
                            viewModel.phone.set(popupVM.name.get());
                            break;
                        }
                    }
                }
            }
        });
        // 订阅提交中事件：提交成功后切换到提交结果页
        this.viewModel.submitting.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean submitting) {
                // False and null both take the else branch, so either one finishes the activity
                // with RESULT_OK.
                if (submitting != null && submitting) {
                    FragmentPath path = FragmentRouter.build(InvoiceCommitResultFragment.class.getCanonicalName());
                    path.requestCode(514);
                    path.navigation(InvoiceFillBillingFragment.this);
                } else {
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().onBackPressed();
                    }
                }
            }
        });
        // 加载开票信息
        BillingInfoQO billingInfoQO = new BillingInfoQO();
        billingInfoQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        // Filtered by the order classify of the KEY_ORDER_CLASSIFY_ID argument.
        billingInfoQO.setInvoiceOrderClassifyId(this.viewModel.orderClassifyId);
        // The two mappers run on whatever thread the request emits on; only the subscriber is
        // moved to the main thread, where it writes to the view model.
        PostEngine.getNetPOSTResultObservable("/invoice/billingInfo/query", billingInfoQO)
                .map(new BillingInfoMapper())
                .map(new BillingInfoListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillingInfoSubscriber(this.viewModel));
    }
}
