/*
 * Binds InvoiceDetailItem rows into one data-binding layout, giving each row its item and the
 * DetailPresenter set through setListener. It also gives each position its own view type and,
 * under a GridLayoutManager, a span size of 6 for every row.
 */
package com.calvera.invoice.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.invoice.R;

import app.modules.invoice.databinding.ItemFragmentInvoiceDetailBinding;
import com.calvera.invoice.presenter.DetailPresenter;
import app.core.invoice.item.InvoiceDetailItem;

/**
 * 发票详细adapter
 */
public class InvoiceDetailAdapter extends BaseBindAdapter<InvoiceDetailItem> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fragment_invoice_detail;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is only reused at the position
        // it was made for; the layout id is the same for all types.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager mg = recyclerView.getLayoutManager();
        // Without a GridLayoutManager no span lookup is installed and nothing here changes.
        if (mg instanceof GridLayoutManager) {
            final GridLayoutManager gm = (GridLayoutManager) mg;
            gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    switch (viewType) {
                        case 0:
                            return 6;
                        default:
                            break;
                    }
                    return 6;
                }
            });
        }
    }

    public DetailPresenter clickListener;

    /**
     * item中注入数据
     */
    @Override
    public void bindItem(BaseBindViewHolder holder, InvoiceDetailItem item) {
        ViewDataBinding binding = holder.getBinding();
        // A binding of any other class is left untouched; otherwise the current clickListener,
        // possibly null, is passed along with the item.
        if (binding instanceof ItemFragmentInvoiceDetailBinding) {
            ItemFragmentInvoiceDetailBinding detailBinding = (ItemFragmentInvoiceDetailBinding) binding;
            detailBinding.setItem(item);
            detailBinding.setPresenter(clickListener);

        }

    }

    public void setListener(DetailPresenter clickListener) {
        this.clickListener = clickListener;
    }
}
