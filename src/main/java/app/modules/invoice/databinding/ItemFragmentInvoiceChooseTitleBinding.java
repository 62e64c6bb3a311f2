/*
 * Row for the title picker, whose click hands the row's bound item to the presenter.
 */
package app.modules.invoice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvera.invoice.R;
import com.calvera.invoice.presenter.ChooseTitlePresenter;

import app.core.invoice.item.ChooseTitleItem;

/**
 * Binding of item_fragment_invoice_choose_title: a title and its number; a click chooses it.
 */
public class ItemFragmentInvoiceChooseTitleBinding extends ViewDataBinding {
    public final TextView nameText;
    private ChooseTitleItem item;

    public ItemFragmentInvoiceChooseTitleBinding(View root) {
        super(root);
        nameText = root.findViewById(R.id.invoice_item_name);
    }

    public void setItem(ChooseTitleItem item) {
        this.item = item;
        // A null content leaves the second line empty; title T and content null give T followed by
        // a newline.
        nameText.setText(item.title + "\n" + (item.content == null ? "" : item.content));
    }

    public void setPresenter(final ChooseTitlePresenter presenter) {
        // The item is read when clicked, so the latest setItem wins, and a click before any
        // setItem passes null.
        getRoot().setOnClickListener(v -> presenter.onItemClick(item));
    }
}
