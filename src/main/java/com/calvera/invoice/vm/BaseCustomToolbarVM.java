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
 * 电子发票基类ToolbarVM
 */
public class BaseCustomToolbarVM extends AndroidViewModel {

    public BaseCustomToolbarVM(@NonNull Application application) {
        super(application);
        new ObservableField<>("电子发票");
        new ObservableField<>("开票记录");
    }
}
