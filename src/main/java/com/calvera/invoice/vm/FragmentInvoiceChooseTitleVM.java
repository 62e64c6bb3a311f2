/*
 * Holds the state of a paged list of ChooseTitleItem rows: a loading flag, the page number
 * starting at 1 with 10 rows per page, the list itself, a refreshing signal and the chosen
 * position.
 */
package com.calvera.invoice.vm;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.databinding.ObservableBoolean;
import androidx.annotation.NonNull;

import app.core.invoice.item.ChooseTitleItem;

import java.util.ArrayList;

/**
 * 选择常用抬头
 */
public class FragmentInvoiceChooseTitleVM extends AndroidViewModel {

    /**
     * An ObservableBoolean, so layouts bound to it update directly without a lifecycle owner.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public long pageNo = 1;
    public int pageSize = 10;

    public final MutableLiveData<ArrayList<ChooseTitleItem>> listData = new MutableLiveData<>();

    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    /**
     * The position of the chosen title; stays empty until one is chosen.
     */
    public final MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();

    public FragmentInvoiceChooseTitleVM(@NonNull Application application) {
        super(application);
    }
}
