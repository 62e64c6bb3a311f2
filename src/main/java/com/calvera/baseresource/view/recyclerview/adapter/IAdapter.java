/*
 * Rows are plain views from createView, wrapped in an anonymous holder and filled by bindView with
 * the item at their position. items is the backing list that setList replaces or extends before
 * redrawing all rows. A click reports the row's current position and item to the listener.
 */
package com.calvera.baseresource.view.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over items; a subclass creates and fills one row view.
 */
public abstract class IAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    protected final Context context;
    /**
     * Public and mutable; direct changes show only after the caller notifies the adapter.
     */
    public final List<T> items = new ArrayList<>();
    private OnItemClickListener<T> listener;

    public IAdapter(Context context) {
        this.context = context;
    }

    protected abstract View createView(ViewGroup parent);

    protected abstract void bindView(View view, T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setList(List<T> list, boolean append) {
        if (!append) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(createView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindView(holder.itemView, items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a row moved since binding reports its current position.
                // NO_POSITION, for a removed row, is ignored.
                int p = holder.getAdapterPosition();
                if (listener != null && p != RecyclerView.NO_POSITION) {
                    listener.onItemClick(p, items.get(p));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
