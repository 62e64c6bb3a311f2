package com.calvera.invoice.vm;

import android.databinding.ObservableField;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

/**
 * 电子发票-提交结果
 */
public class FragmentInvoiceCommitResultVM extends AndroidViewModel {

    /**
     * AndroidViewModel needs a constructor taking only the Application.
     */
    public FragmentInvoiceCommitResultVM(@NonNull Application application) {
        super(application);
        new ObservableField<>();
    }
}
