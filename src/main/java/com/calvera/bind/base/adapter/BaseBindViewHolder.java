/*
 * Keeps a row's data binding next to the holder, whose item view is that binding's root.
 */
package com.calvera.bind.base.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseBindViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public BaseBindViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
