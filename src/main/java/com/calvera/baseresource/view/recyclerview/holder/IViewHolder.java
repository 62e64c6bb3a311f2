/*
 * Holds a row view inflated from a layout id and finds child views in it by id.
 */
package com.calvera.baseresource.view.recyclerview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class IViewHolder extends RecyclerView.ViewHolder {
    public IViewHolder(Context context, View itemView) {
        super(itemView);
    }

    public static IViewHolder create(Context context, ViewGroup parent, int layoutId) {
        // Inflated with the parent for its layout params but not attached; RecyclerView attaches
        // the row itself.
        return new IViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public <V extends View> V findView(int id) {
        return itemView.findViewById(id);
    }
}
