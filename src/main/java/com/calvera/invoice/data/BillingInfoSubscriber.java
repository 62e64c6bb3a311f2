/*
 * Delivers mapped billing info popup items to the fill billing view model; errors fall through to
 * the toast in BaseSubscriber.
 */
package com.calvera.invoice.data;

import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;
import com.calvera.invoice.vm.FragmentInvoiceFillBillingVM;

import java.util.ArrayList;

public class BillingInfoSubscriber extends BaseSubscriber<ArrayList<BaseBindPopupItemVM>> {
    private final FragmentInvoiceFillBillingVM vm;

    public BillingInfoSubscriber(FragmentInvoiceFillBillingVM vm) {
        this.vm = vm;
    }

    @Override
    public void onNext(ArrayList<BaseBindPopupItemVM> items) {
        // setValue must run on the main thread, so the stream has to deliver its results there.
        vm.popupItems.setValue(items);
    }
}
