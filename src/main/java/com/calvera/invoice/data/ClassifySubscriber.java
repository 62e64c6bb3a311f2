package com.calvera.invoice.data;

import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;
import com.calvera.invoice.vm.FragmentInvoiceMainVM;

import a.b.m_2;

public class ClassifySubscriber extends BaseSubscriber<m_2<BaseBindPopupItemVM>> {
    private final FragmentInvoiceMainVM vm;

    public ClassifySubscriber(FragmentInvoiceMainVM vm) {
        this.vm = vm;
    }

    @Override
    public void onNext(m_2<BaseBindPopupItemVM> items) {
        vm.popupItems.setValue(items);
    }
}
