/*
 * Inflates each row as a data binding of getItemLayoutId for its view type and wraps it in
 * BaseBindViewHolder. A row is marked selected when its position equals selectedPosition, and the
 * rest of the binding is left to bindItem.
 */
package com.calvera.bind.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are bindings of getItemLayoutId; the selected row's view is selected.
 */
public abstract class BaseBindAdapter<T> extends RecyclerView.Adapter<BaseBindViewHolder> {
    private List<T> dataList = new ArrayList<>();
    /**
     * -1 selects no row.
     */
    private int selectedPosition = -1;

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindItem(BaseBindViewHolder holder, T item);

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        // Keeps the caller's list rather than a copy.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Redraws nothing; rows change their selected look only when rebound after a notify.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public BaseBindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseBindViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseBindViewHolder holder, int position) {
        // Set before bindItem, which can still override the selected flag.
        holder.itemView.setSelected(position == selectedPosition);
        bindItem(holder, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
