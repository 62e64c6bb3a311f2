/*
 * Writes the checked sum into the amount field of the main invoice view model; errors use the
 * toast in BaseSubscriber.
 */
package com.calvera.invoice.data;

import com.calvera.invoice.vm.FragmentInvoiceMainVM;

public class CheckSumSubscriber extends BaseSubscriber<Double> {
    private final FragmentInvoiceMainVM vm;

    public CheckSumSubscriber(FragmentInvoiceMainVM vm) {
        this.vm = vm;
    }

    @Override
    public void onNext(Double sum) {
        vm.amount.set(sum);
    }
}
