package com.calvera.examapply.decoration;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Header callbacks for an adapter. Binding the holder type to HeaderHolder keeps header holders
 * apart from the adapter's ordinary item holders, so only a holder from createHeaderHolder can
 * reach bindHeaderHolder.
 */
public interface ItemDecorationHeaderClickableAdapterInterface<ViewHolder extends ItemDecorationHeaderClickableAdapterInterface.HeaderHolder> {
    /**
     * 用于判断给定的position是否应该具有header item
     */
    boolean isHeader(int position);

    /**
     * Creates a new header ViewHolder of the given view type to display items.
     * This new ViewHolder should be constructed with a new View that can represent the items of the given view type. You can either create a new View manually or inflate it from an XML layout file.
     * See {@link RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)}
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @return A new HeaderViewHolder that holds a View of the given view type.
     */
    ViewHolder createHeaderHolder(ViewGroup parent);

    /**
     * Binds the data related to the {@code position} parameter to a HeaderViewHolder. The adapter should update the contents of the ItemView to reflect the item at the given position.
     * Note that unlike {@link android.widget.ListView}, Adapter will not call this method if a previously inflated holder will be displayed at the given position.
     * See {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}
     *
     * @param holder   The HeaderViewHolder which should be updated to represent the contents of the item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    void bindHeaderHolder(ViewHolder holder, int position);

    /**
     * header所占用的SpanSize, gridLayoutManager
     */
    int getHeaderSpanSize(int position);

    /**
     * Abstract so that each header layout needs its own subclass. It adds nothing to
     * RecyclerView.ViewHolder, which rejects a null itemView.
     */
    abstract class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

}
