/*
 * Copies a loaded invoice record into the detail view model: the two plain fields, then each
 * observable, turning the date strings into Date and keeping amounts as given.
 * InvoiceRecordDetailBinding observes those fields and redraws its text from them.
 */
package app.core.invoice.request;

import com.calvera.invoice.data.BaseSubscriber;
import com.calvera.invoice.vm.FragmentInvoiceRecordDetailVM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.core.invoice.item.InvoiceRecordItem;

public class RecordDetailSubscriber extends BaseSubscriber<InvoiceRecordItem> {
    private final FragmentInvoiceRecordDetailVM vm;

    public RecordDetailSubscriber(FragmentInvoiceRecordDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public void onNext(InvoiceRecordItem invoice) {
        // the plain fields first: the bound views are set again as each observable changes
        vm.invoiceNo = invoice.invoiceNo;
        vm.invoiceCode = invoice.invoiceCode;
        vm.title.set(invoice.title);
        vm.taxNumber.set(invoice.taxNumber);
        vm.buyerName.set(invoice.buyerName);
        vm.sellerName.set(invoice.sellerName);
        vm.sellerTaxNumber.set(invoice.sellerTaxNumber);
        vm.address.set(invoice.address);
        vm.phone.set(invoice.phone);
        vm.bankAccount.set(invoice.bankAccount);
        vm.remark.set(invoice.remark);
        vm.status.set(invoice.status);
        // The parsed date keeps its seconds, but the binding shows it to the minute only.
        vm.issueDate.set(date(invoice.issueDate));
        vm.createDate.set(date(invoice.createDate));
        vm.totalAmount.set(invoice.totalAmount);
        vm.taxAmount.set(invoice.taxAmount);
    }

    private static Date date(String text) {
        try {
            // A null or unparsable text gives null, so a bad date blanks that one line instead of
            // failing onNext.
            return text == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
