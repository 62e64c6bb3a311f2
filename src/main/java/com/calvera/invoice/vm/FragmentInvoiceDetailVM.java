/*
 * Holds paging and results for the invoice detail list. pageNo starts at 1 with 10 rows per page,
 * invoiceId is a plain field set by the caller, listData carries the rows and loading carries the
 * load state.
 */
package com.calvera.invoice.vm;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.annotation.NonNull;

import app.core.invoice.item.InvoiceDetailItem;

import java.util.ArrayList;

/**
 * 开票明细
 */
public class FragmentInvoiceDetailVM extends AndroidViewModel {

    public long pageNo = 1;
    public int pageSize = 10;

    public String invoiceId;

    public final MutableLiveData<ArrayList<InvoiceDetailItem>> listData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public FragmentInvoiceDetailVM(@NonNull Application application) {
        super(application);
    }
}
