/*
 * Hands mapped classify popup items to popupItems on the main invoice view model. setValue needs
 * the stream to deliver them on the main thread.
 */
package com.calvera.invoice.data;

import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;
import com.calvera.invoice.vm.FragmentInvoiceMainVM;

import java.util.ArrayList;

public class ClassifySubscriber extends BaseSubscriber<ArrayList<BaseBindPopupItemVM>> {
    private final FragmentInvoiceMainVM vm;

    public ClassifySubscriber(FragmentInvoiceMainVM vm) {
        this.vm = vm;
    }

    @Override
    public void onNext(ArrayList<BaseBindPopupItemVM> items) {
        vm.popupItems.setValue(items);
    }
}
