/*
 * Shows one invoice record. The fragment creates its view model and presenter once and binds both
 * into the layout. In initData it reads the invoice id from the arguments and posts a
 * unique-result query for it. The response is mapped by InvoiceQueryResultMapper and handed, on
 * the main thread, to RecordDetailSubscriber, which is given the view model so the bound layout
 * can show the result. initViewModelAndPresenter must run before bindModels and initData, since
 * both read the fields it sets.
 */
package com.calvera.invoice.ui;

import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.bind.base.fragment.BaseBindSearchFragment;
import com.calvera.invoice.R;
import com.calvera.invoice.model.qo.InvoiceQO;
import com.calvera.invoice.vm.FragmentInvoiceRecordDetailVM;

import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import app.core.invoice.request.InvoiceQueryResultMapper;
import app.core.invoice.request.RecordDetailSubscriber;
import app.core.invoice.databinding.InvoiceRecordDetailBinding;
import app.core.invoice.presenter.RecordDetailPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 开票记录详情
 */
public class InvoiceRecordDetailFragment
        extends BaseBindSearchFragment<InvoiceRecordDetailBinding> {

    /**
     * Shared with RecordDetailSubscriber, which receives this instance as the target of the query
     * result.
     */
    public FragmentInvoiceRecordDetailVM viewModel;

    public RecordDetailPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_record_detail;
    }

    @Override
    public int getTitleId() {
        return R.string.invoice_record_detail_title;
    }

    @Override
    public void initViewModelAndPresenter() {
        // The null checks keep an instance that already exists if this runs again, so state
        // already held in the view model survives.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(FragmentInvoiceRecordDetailVM.class);
        }
        if (presenter == null) {
            presenter = new RecordDetailPresenter(this);
        }
    }

    @Override
    public void bindModels() {
        // Needs initViewModelAndPresenter to have run first, or the layout binds null.
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
    }

    @Override
    public FragmentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // The bundle must not be null. A missing key leaves invoiceId null, and the query is then
        // sent with a null id.
        viewModel.invoiceId = bundle.getString("KEY_INVOICE_ID");
        BaseQO<String> qo = new InvoiceQO();
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        qo.setId(viewModel.invoiceId);
        PostEngine.getNetPOSTResultObservable("/invoice/query", qo)
                .map(new InvoiceQueryResultMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecordDetailSubscriber(viewModel));
    }
}
