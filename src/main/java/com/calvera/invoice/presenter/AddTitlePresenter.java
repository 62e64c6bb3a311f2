/*
 * Sends a new invoice title to the backend when commit is clicked. The title and content come from
 * the fragment's view model and the user id from the current user.
 */
package com.calvera.invoice.presenter;

import android.view.View;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.invoice.ui.InvoiceAddTitleFragment;
import com.calvera.invoice.vm.FragmentInvoiceAddTitleVM;

import app.core.invoice.item.ChooseTitleItem;

/**
 * Add title: stores the typed title as a common title of the signed-in user.
 */
public class AddTitlePresenter extends FragmentPresenter<InvoiceAddTitleFragment> {

    public AddTitlePresenter(InvoiceAddTitleFragment fragment) {
        super(fragment);
    }

    public void onCommitClick(View view) {
        final FragmentInvoiceAddTitleVM vm = fragment.viewModel;
        ChooseTitleItem title = new ChooseTitleItem();
        title.title = vm.title.get();
        title.content = vm.content.get();
        title.userId = fragment.getCurrentUser().getId();
        // The vm captured before the request is the one told of success. On failure the server's
        // message is shown and nothing in the vm changes, so the user can commit again.
        PostEngine.requestObject("/invoice/invoiceTitle/create", title, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                vm.commitSuccess.setValue(true);
            }

            @Override
            public void onFailed(JSONResultO result) {
                fragment.toast(result.getMessage());
            }
        });
    }
}
