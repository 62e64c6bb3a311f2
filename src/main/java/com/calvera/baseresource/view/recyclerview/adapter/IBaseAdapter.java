/*
 * Backs a list adapter with items, leaves holders and binding to subclasses, and counts rows from
 * the list's size.
 */
package com.calvera.baseresource.view.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items.
 */
public abstract class IBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> items = new ArrayList<>();

    public void setDataList(List<T> items) {
        // Keeps the caller's list itself, so later changes to it appear after a notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
