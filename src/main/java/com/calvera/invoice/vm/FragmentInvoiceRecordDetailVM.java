/*
 * Holds the fields of one invoice record for data binding: party names and tax numbers, contact
 * and bank details, remark and status as text, issue and creation dates, and total and tax amounts
 * as doubles. invoiceId, invoiceNo and invoiceCode are plain fields, so changing them does not
 * notify bound views.
 */
package com.calvera.invoice.vm;

import androidx.databinding.ObservableField;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.databinding.ObservableDouble;
import androidx.annotation.NonNull;

import java.util.Date;

/**
 * 开票记录详情
 */
public class FragmentInvoiceRecordDetailVM extends AndroidViewModel {

    /**
     * Set by InvoiceRecordDetailFragment from its arguments before it queries for the record.
     */
    public String invoiceId;

    public final ObservableField<String>
            title = new ObservableField<>(),
            taxNumber = new ObservableField<>(),
            buyerName = new ObservableField<>(),
            sellerName = new ObservableField<>(),
            sellerTaxNumber = new ObservableField<>(),
            address = new ObservableField<>(),
            phone = new ObservableField<>(),
            bankAccount = new ObservableField<>(),
            remark = new ObservableField<>(),
            status = new ObservableField<>();

    public final ObservableField<Date> issueDate = new ObservableField<>();
    public final ObservableField<Date> createDate = new ObservableField<>();

    public final ObservableDouble totalAmount = new ObservableDouble(),
                taxAmount = new ObservableDouble();

    public String invoiceNo, invoiceCode;

    public FragmentInvoiceRecordDetailVM(@NonNull Application application) {
        super(application);
    }
}
