/*
 * Shows one main invoice row: name above creation date, and the fee through the invoice_money
 * format.
 */
package app.modules.invoice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvera.invoice.R;
import com.calvera.invoice.presenter.MainPresenter;

import app.core.invoice.item.InvoiceMainItem;

public class ItemFragmentInvoiceMainBinding extends ViewDataBinding {
    public final TextView nameText, feeText;
    public MainPresenter presenter;

    public ItemFragmentInvoiceMainBinding(View root) {
        super(root);
        nameText = root.findViewById(R.id.invoice_item_name);
        feeText = root.findViewById(R.id.invoice_item_fee);
    }

    public void setItem(InvoiceMainItem item) {
        // Plain concatenation, so a null name or date prints as null.
        nameText.setText(item.name + "\n" + item.createDate);
        // The fee goes to the invoice_money format as a double.
        feeText.setText(getRoot().getContext().getString(R.string.invoice_money, item.fee));
    }

    public void setPresenter(MainPresenter presenter) {
        // Stored only; no listener is set from it here.
        this.presenter = presenter;
    }
}
