/*
 * Paging and results for the invoice record list that InvoiceRecordFragment drives. pageNo starts
 * at 1 and is changed by the fragment's pull actions, listData carries rows to the adapter, and
 * loading ends the pull state.
 */
package com.calvera.invoice.vm;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.annotation.NonNull;

import app.core.invoice.item.InvoiceRecordItem;

import java.util.ArrayList;

/**
 * 开票记录vm
 */
public class FragmentInvoiceRecordVM extends AndroidViewModel {

    public long pageNo = 1;
    public int pageSize = 10;

    public final MutableLiveData<ArrayList<InvoiceRecordItem>> listData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public FragmentInvoiceRecordVM(@NonNull Application application) {
        super(application);
    }
}
