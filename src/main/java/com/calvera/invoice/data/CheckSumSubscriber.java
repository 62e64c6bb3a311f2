package com.calvera.invoice.data;

import com.calvera.invoice.vm.FragmentInvoiceMainVM;

/**
 * Puts the fee sum into the main page's amount.
 */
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
