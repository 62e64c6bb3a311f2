/*
 * Handles the title list. The right toolbar text opens the add-title page with request code 1, and
 * tapping an item hands its id, title and content back to the calling activity as an OK result,
 * then finishes it.
 */
package com.calvera.invoice.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvera.baseresource.common.FragmentRouter;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.invoice.ui.InvoiceAddTitleFragment;
import com.calvera.invoice.ui.InvoiceChooseTitleFragment;
import com.calvera.invoice.vm.FragmentInvoiceChooseTitleVM;

import app.core.invoice.item.ChooseTitleItem;

/**
 * Choose title: a chosen title is returned to the caller; the right text opens add title.
 */
public class ChooseTitlePresenter extends FragmentPresenter<InvoiceChooseTitleFragment> {
    private final FragmentInvoiceChooseTitleVM vm;

    public ChooseTitlePresenter(InvoiceChooseTitleFragment fragment, FragmentInvoiceChooseTitleVM vm) {
        super(fragment);
        this.vm = vm;
    }

    @Override
    public void onRightClick(View view) {
        FragmentRouter.build(InvoiceAddTitleFragment.class.getName()).requestCode(1).navigation(fragment);
    }

    public void onItemClick(ChooseTitleItem item) {
        // indexOf matches by equals against the adapter's list and gives -1 for an item not found
        // there.
        vm.selectedPosition.setValue(fragment.adapter.getDataList().indexOf(item));
        Activity activity = fragment.getActivity();
        // The content travels under the ID-number key, so callers read it from that key.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("KEY_CHOOSE_TITLE_ID", item.id)
                .putExtra("KEY_CHOOSE_TITLE", item.title).putExtra("KEY_CHOOSE_ID_NUMBER", item.content));
        activity.finish();
    }
}
