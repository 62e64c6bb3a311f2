/*
 * View model tied to the Application through AndroidViewModel; it declares no fields, and its
 * constructor passes the application to the superclass.
 */
package com.calvera.invoice.vm;

import androidx.databinding.ObservableField;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.annotation.NonNull;

/**
 * 电子发票-提交结果
 */
public class FragmentInvoiceCommitResultVM extends AndroidViewModel {

    public FragmentInvoiceCommitResultVM(@NonNull Application application) {
        super(application);
        new ObservableField<>();
    }
}
