/*
 * Holds the state of the searchable, paged list of invoiceable items: the keyword, the page number
 * from 1 with 10 rows per page, a hasMore flag, the list and its loading state, popup entries, the
 * selected classify id, and a bound title and amount.
 */
package com.calvera.invoice.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.ObservableField;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.databinding.ObservableDouble;
import androidx.annotation.NonNull;

import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;

import app.core.invoice.item.InvoiceMainItem;

import java.util.ArrayList;

/**
 * 自主开票 可开票项目列表
 */
public class FragmentInvoiceMainVM extends AndroidViewModel {

    public String keyword;

    public long pageNo = 1;
    public int pageSize = 10;

    public boolean hasMore;

    public final MutableLiveData<ArrayList<InvoiceMainItem>> listData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<BaseBindPopupItemVM>> popupItems = new MutableLiveData<>();

    public final MutableLiveData<String> classifyId = new MutableLiveData<>();

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableDouble amount = new ObservableDouble();

    public FragmentInvoiceMainVM(@NonNull Application application) {
        super(application);
        // Starts as an empty string rather than null, so code that reads keyword needs no null
        // check.
        keyword = "";
    }
}
