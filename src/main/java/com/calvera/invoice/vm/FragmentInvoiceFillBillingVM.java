/*
 * Holds the form for filling in invoice details. orderIds, orderClassifyId, titleId and address
 * are plain fields set from outside, while title, tax number, phone, email, remark and amount are
 * bindable. submitting and popupItems are LiveData for the screen to observe, and a further group
 * of fields feeds the confirmation dialog.
 */
package com.calvera.invoice.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.ObservableField;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.annotation.NonNull;

import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写发票信息
 */
public class FragmentInvoiceFillBillingVM extends AndroidViewModel {

    public List<String> orderIds;

    public String orderClassifyId, titleId, address;

    public MutableLiveData<Boolean> submitting = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<BaseBindPopupItemVM>> popupItems = new MutableLiveData<>();

    public final ObservableField<String>
            title = new ObservableField<>(),
            taxNumber = new ObservableField<>(),
            phone = new ObservableField<>(),
            email = new ObservableField<>(),
            remark = new ObservableField<>();

    public final ObservableDouble amount = new ObservableDouble();

    /**
     * Texts the confirmation dialog shows, with defaults set here so the dialog has content before
     * any caller changes them.
     */
    public final ObservableField<String>
            /* dialog params */
            confirmMessage = new ObservableField<>("请确认开票信息"),
            cancelText = new ObservableField<>("取消"),
            confirmText = new ObservableField<>("确定");

    /**
     * All three start true, so these switches begin enabled until a caller clears them.
     */
    public final ObservableBoolean
            confirmEnabled = new ObservableBoolean(true),
            cancelEnabled = new ObservableBoolean(true),
            confirmButtonEnabled = new ObservableBoolean(true);

    public FragmentInvoiceFillBillingVM(@NonNull Application application) {
        super(application);
        new ObservableField<>("您是否确定当前操作？");
    }
}
