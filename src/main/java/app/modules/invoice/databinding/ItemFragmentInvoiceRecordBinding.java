/*
 * Fills a record row from its InvoiceRecordItem and forwards row clicks, with that item, to
 * RecordPresenter.
 */
package app.modules.invoice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvera.invoice.R;

import app.core.invoice.item.InvoiceRecordItem;
import app.core.invoice.presenter.RecordPresenter;

/**
 * Binding of item_fragment_invoice_record: title, status and date, amount; a click opens it.
 */
public class ItemFragmentInvoiceRecordBinding extends ViewDataBinding {
    public final TextView nameText, feeText;
    private InvoiceRecordItem item;

    public ItemFragmentInvoiceRecordBinding(View root) {
        super(root);
        nameText = root.findViewById(R.id.invoice_item_name);
        feeText = root.findViewById(R.id.invoice_item_fee);
    }

    public void setItem(InvoiceRecordItem item) {
        this.item = item;
        // Title on the first line, then status and the raw createDate string two spaces apart;
        // null fields print as null.
        nameText.setText(item.title + "\n" + item.status + "  " + item.createDate);
        feeText.setText(getRoot().getContext().getString(R.string.invoice_money, item.totalAmount));
    }

    public void setPresenter(final RecordPresenter presenter) {
        // The field is read at click time, so the row opens whatever item was bound last.
        getRoot().setOnClickListener(v -> presenter.onItemClick(item));
    }
}
