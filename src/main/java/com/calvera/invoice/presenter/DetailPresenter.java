package com.calvera.invoice.presenter;

import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.invoice.ui.InvoiceDetailFragment;

/**
 * Invoice detail list: toolbar back only.
 */
public class DetailPresenter extends FragmentPresenter<InvoiceDetailFragment> {

    public DetailPresenter(InvoiceDetailFragment fragment) {
        super(fragment);
    }
}
