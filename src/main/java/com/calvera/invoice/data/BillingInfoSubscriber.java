package com.calvera.invoice.data;

import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;
import com.calvera.invoice.vm.FragmentInvoiceFillBillingVM;

import a.b.m_2;

public class BillingInfoSubscriber extends BaseSubscriber<m_2<BaseBindPopupItemVM>> {
    private final FragmentInvoiceFillBillingVM vm;

    public BillingInfoSubscriber(FragmentInvoiceFillBillingVM vm) {
        this.vm = vm;
    }

    @Override
    public void onNext(m_2<BaseBindPopupItemVM> items) {
        vm.popupItems.setValue(items);
    }
}
