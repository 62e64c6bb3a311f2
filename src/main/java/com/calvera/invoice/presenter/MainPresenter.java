/*
 * Handles the invoice main page. The right toolbar text opens the records page, a popup choice
 * updates the classify list, and apply fetches the current classify's orders before opening fill
 * billing with request code 512. The classify id and amount are read from the view model when the
 * order response arrives, not at click time.
 */
package com.calvera.invoice.presenter;

import android.os.Bundle;
import android.view.View;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baseresource.common.FragmentRouter;
import com.calvera.bind.base.fragment.presenter.FragmentDataSource;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;
import com.calvera.bind.view.toolbar.vm.BaseBindToolbarSearchVM;
import com.calvera.invoice.data.InvoiceTitleLoader;
import com.calvera.invoice.ui.InvoiceFillBillingFragment;
import com.calvera.invoice.ui.InvoiceMainFragment;
import com.calvera.invoice.ui.InvoiceRecordFragment;
import com.calvera.invoice.vm.FragmentInvoiceMainVM;

import java.util.ArrayList;

import app.core.invoice.item.InvoiceMainItem;

/**
 * Main page: a classify choice reloads, apply opens fill billing, the right text the records.
 */
public class MainPresenter extends FragmentPresenter<InvoiceMainFragment> implements FragmentDataSource {
    private final FragmentInvoiceMainVM vm;

    public MainPresenter(InvoiceMainFragment fragment, FragmentInvoiceMainVM vm, BaseBindToolbarSearchVM toolbarVM) {
        super(fragment);
        this.vm = vm;
    }

    @Override
    public void onRightClick(View view) {
        FragmentRouter.build(InvoiceRecordFragment.class.getName()).navigation(fragment);
    }

    @Override
    public void onPopupItemClick(BaseBindPopupItemVM item) {
        // select changes the items in place, so the list is set again to make its observers
        // redraw.
        BaseBindPopupItemVM.select(vm.popupItems.getValue(), item);
        vm.popupItems.setValue(vm.popupItems.getValue());
    }

    /**
     * Opens fill billing with the classify, all its orders and their fee sum.
     */
    public void onApplyClick(View view) {
        InvoiceTitleLoader.classifyOrders(vm.classifyId.getValue(), new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                ArrayList<String> orderIds = new ArrayList<>();
                // Only ids are kept from the returned items; an empty result still opens fill
                // billing with an empty id list.
                for (InvoiceMainItem item : result.getList(InvoiceMainItem.class)) {
                    orderIds.add(item.id);
                }
                Bundle arguments = new Bundle();
                arguments.putString("KEY_ORDER_CLASSIFY_ID", vm.classifyId.getValue());
                arguments.putStringArrayList("KEY_ORDER_LIST_ID", orderIds);
                // The fee is the amount already shown on the page, not a sum over the returned
                // items.
                arguments.putDouble("KEY_ORDER_FEE", vm.amount.get());
                FragmentRouter.build(InvoiceFillBillingFragment.class.getName()).requestCode(512).with(arguments).navigation(fragment);
            }

            @Override
            public void onFailed(JSONResultO result) {
                // On failure nothing is opened and the server message is shown.
                fragment.toast(result.getMessage());
            }
        });
    }
}
