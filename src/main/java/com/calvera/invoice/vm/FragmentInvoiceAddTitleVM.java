/*
 * Holds the two bindable text fields for a new common invoice title, plus commitSuccess, a
 * LiveData the screen can observe for the outcome of a commit.
 */
package com.calvera.invoice.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.ObservableField;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.annotation.NonNull;

/**
 * 添加常用抬头
 */
public class FragmentInvoiceAddTitleVM extends AndroidViewModel {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();

    public final MutableLiveData<Boolean> commitSuccess = new MutableLiveData<>();

    public FragmentInvoiceAddTitleVM(@NonNull Application application) {
        super(application);
    }
}
