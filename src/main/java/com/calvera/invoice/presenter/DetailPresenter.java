/*
 * Presenter of the invoice detail fragment; it only passes the fragment to FragmentPresenter and
 * adds no behavior.
 */
package com.calvera.invoice.presenter;

import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.invoice.ui.InvoiceDetailFragment;

public class DetailPresenter extends FragmentPresenter<InvoiceDetailFragment> {

    public DetailPresenter(InvoiceDetailFragment fragment) {
        super(fragment);
    }
}
