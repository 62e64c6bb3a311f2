/*
 * Keeps the rows in its own list, replaced by setList or extended by appendList, each of which
 * tells the ListView to redraw; setItems, addItems and clear call these two.
 */
package com.calvera.baselibrary.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over items.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    public List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; null
        // empties it.
        items = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void appendList(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<T> list) {
        setList(list);
    }

    public void addItems(List<T> list) {
        appendList(list);
    }

    public void clear() {
        setList(null);
    }

    /**
     * Redraws the row of position alone, when it is on screen.
     */
    public void refreshItem(ListView listView, int position) {
        // The child index is relative to the first visible row: first visible 5 and position 7
        // give child 2; an off-screen position finds no child.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row != null) {
            getView(position, row, listView);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows shift.
        return position;
    }
}
