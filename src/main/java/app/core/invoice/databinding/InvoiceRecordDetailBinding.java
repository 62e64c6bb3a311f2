/*
 * Fills one text view with the record's fields, pairing each label from the
 * invoice_record_detail_labels array with a value by index. setViewModel must come first: it
 * registers the model's observables with observe, and executeBindings then reads every field from
 * that model.
 */
package app.core.invoice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvera.invoice.R;
import com.calvera.invoice.vm.FragmentInvoiceRecordDetailVM;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.core.invoice.presenter.RecordDetailPresenter;

/**
 * Binding of fragment_invoice_record_detail: the invoice's fields, one labelled line each, and
 * the button to its detail list.
 */
public class InvoiceRecordDetailBinding extends ViewDataBinding {
    public final TextView detailText;
    public final View detailButton;
    private FragmentInvoiceRecordDetailVM viewModel;

    public InvoiceRecordDetailBinding(View root) {
        super(root);
        detailText = root.findViewById(R.id.invoice_record_detail_text);
        detailButton = root.findViewById(R.id.invoice_commit);
    }

    public void setViewModel(FragmentInvoiceRecordDetailVM vm) {
        this.viewModel = vm;
        // invoiceNo and invoiceCode are plain fields and are not passed to observe, so setting
        // them alone triggers no rebinding.
        observe(vm.title, vm.taxNumber, vm.buyerName, vm.sellerName, vm.sellerTaxNumber, vm.address, vm.phone,
                vm.bankAccount, vm.remark, vm.status, vm.issueDate, vm.createDate, vm.totalAmount, vm.taxAmount);
    }

    public void setPresenter(RecordDetailPresenter presenter) {
        detailButton.setOnClickListener(presenter::onDetailClick);
    }

    @Override
    protected void executeBindings() {
        FragmentInvoiceRecordDetailVM vm = viewModel;
        // The labels' order must match the values array below; the loop runs over labels, so more
        // labels than the sixteen values would throw, and extra values are dropped.
        String[] labels = getRoot().getResources().getStringArray(R.array.invoice_record_detail_labels);
        Object[] values = {vm.title.get(), vm.taxNumber.get(), vm.buyerName.get(), vm.sellerName.get(),
                vm.sellerTaxNumber.get(), vm.address.get(), vm.phone.get(), vm.bankAccount.get(), vm.remark.get(),
                vm.status.get(), date(vm.issueDate.get()), date(vm.createDate.get()),
                getRoot().getContext().getString(R.string.invoice_money, vm.totalAmount.get()),
                getRoot().getContext().getString(R.string.invoice_money, vm.taxAmount.get()), vm.invoiceNo, vm.invoiceCode};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            // Each line is label, full-width colon, value; a null value leaves the label bare,
            // e.g. labels {A, B} with values {x, null} give A：x and B：, one per line.
            text.append(labels[i]).append('：').append(values[i] == null ? "" : values[i]).append('\n');
        }
        // trim drops the newline after the last line.
        detailText.setText(text.toString().trim());
    }

    private static String date(Date date) {
        // Formats to the minute; a null date stays null and so prints blank.
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
}
