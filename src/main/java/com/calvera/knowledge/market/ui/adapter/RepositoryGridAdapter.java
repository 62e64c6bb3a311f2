/*
 * Adapter that shows each repository's name centered in a padded text cell, with data supplied
 * through setData.
 */
package com.calvera.knowledge.market.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBRepository;

import java.util.List;

/**
 * Repository names as grid cells.
 */
public class RepositoryGridAdapter extends BaseListAdapter<KBRepository> {
    public RepositoryGridAdapter(Context context) {
        super(context);
    }

    public void setData(List<KBRepository> list) {
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as a TextView; this adapter only makes one kind of cell, so
        // the cast holds for views it created.
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setText(getItem(position).getName());
        return view;
    }
}
