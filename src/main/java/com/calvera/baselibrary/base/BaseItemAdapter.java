/*
 * Adds a settable, index-based item click callback to BaseListAdapter for subclasses to call from
 * their rows.
 */
package com.calvera.baselibrary.base;

import android.content.Context;

/**
 * A list adapter whose items report clicks by index.
 */
public abstract class BaseItemAdapter<T> extends BaseListAdapter<T> {
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * Null until set, so subclasses must check it before calling.
     */
    protected OnItemClickListener onItemClickListener;

    public BaseItemAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
