/*
 * Shows one detail line: its name and its amount formatted through the invoice_money string.
 */
package app.modules.invoice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvera.invoice.R;
import com.calvera.invoice.presenter.DetailPresenter;

import app.core.invoice.item.InvoiceDetailItem;

public class ItemFragmentInvoiceDetailBinding extends ViewDataBinding {
    public final TextView nameText, feeText;
    public DetailPresenter presenter;

    public ItemFragmentInvoiceDetailBinding(View root) {
        super(root);
        nameText = root.findViewById(R.id.invoice_item_name);
        feeText = root.findViewById(R.id.invoice_item_fee);
    }

    public void setItem(InvoiceDetailItem item) {
        nameText.setText(item.name);
        // invoice_money is a format string that receives the amount as a double.
        feeText.setText(getRoot().getContext().getString(R.string.invoice_money, item.amount));
    }

    public void setPresenter(DetailPresenter presenter) {
        // The presenter is only stored; no click is wired to it here.
        this.presenter = presenter;
    }
}
