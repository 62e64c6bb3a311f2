/*
 * Drives the fill-billing page. The title link opens the title chooser with request code 513, and
 * submit first asks for confirmation in a dialog whose texts come from the view model. Only the
 * dialog's positive button posts the billing. The request body is a map built at that moment from
 * both the observable and the plain fields of the view model: the order classify, order ids,
 * chosen title, contact data and total amount.
 */
package com.calvera.invoice.presenter;

import android.app.AlertDialog;
import android.view.View;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baseresource.common.FragmentRouter;
import com.calvera.bind.base.fragment.presenter.FragmentDataSource;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;
import com.calvera.bind.view.toolbar.vm.BaseBindToolbarSearchVM;
import com.calvera.invoice.ui.InvoiceChooseTitleFragment;
import com.calvera.invoice.ui.InvoiceFillBillingFragment;
import com.calvera.invoice.vm.FragmentInvoiceFillBillingVM;

import java.util.HashMap;
import java.util.Map;

/**
 * Fill billing: a billing info choice sets address and phone, the title is chosen on its page,
 * submit (once confirmed) stores the billing and sets submitting.
 */
public class FillBillingPresenter extends FragmentPresenter<InvoiceFillBillingFragment> implements FragmentDataSource {
    private final FragmentInvoiceFillBillingVM vm;

    public FillBillingPresenter(InvoiceFillBillingFragment fragment, FragmentInvoiceFillBillingVM vm, BaseBindToolbarSearchVM toolbarVM) {
        super(fragment);
        this.vm = vm;
    }

    @Override
    public void onPopupItemClick(BaseBindPopupItemVM item) {
        // Marks the chosen popup item, then sets the same list back so its observers are notified
        // even though the reference is unchanged.
        BaseBindPopupItemVM.select(vm.popupItems.getValue(), item);
        vm.popupItems.setValue(vm.popupItems.getValue());
    }

    public void onChooseTitleClick(View view) {
        FragmentRouter.build(InvoiceChooseTitleFragment.class.getName()).requestCode(513).navigation(fragment);
    }

    public void onSubmitClick(View view) {
        new AlertDialog.Builder(fragment.getContext()).setMessage(vm.confirmMessage.get())
                .setNegativeButton(vm.cancelText.get(), null)
                .setPositiveButton(vm.confirmText.get(), (dialog, which) -> submit()).show();
    }

    private void submit() {
        Map<String, Object> billing = new HashMap<>();
        billing.put("invoiceOrderClassifyId", vm.orderClassifyId);
        billing.put("orderIds", vm.orderIds);
        billing.put("titleId", vm.titleId);
        billing.put("title", vm.title.get());
        billing.put("taxNumber", vm.taxNumber.get());
        billing.put("address", vm.address);
        billing.put("phone", vm.phone.get());
        billing.put("email", vm.email.get());
        billing.put("remark", vm.remark.get());
        billing.put("totalAmount", vm.amount.get());
        // Disabled before the request so the button cannot send twice. Only onFailed turns it back
        // on, and success leaves it off while submitting is set.
        vm.confirmButtonEnabled.set(false);
        PostEngine.requestObject("/invoice/billing/submit", billing, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                vm.submitting.setValue(true);
            }

            @Override
            public void onFailed(JSONResultO result) {
                vm.confirmButtonEnabled.set(true);
                fragment.toast(result.getMessage());
            }
        });
    }
}
