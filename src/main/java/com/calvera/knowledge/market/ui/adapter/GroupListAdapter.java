/*
 * Adapter that shows each lesson's title as a padded text row and reports row clicks by position
 * to the listener held by BaseItemAdapter.
 */
package com.calvera.knowledge.market.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseItemAdapter;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;

/**
 * Lesson titles as rows; a row click reports its index.
 */
public class GroupListAdapter extends BaseItemAdapter<KBLesson> {
    public GroupListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        view.setPadding(24, 24, 24, 24);
        view.setText(getItem(position).getBaseInfo().getTitle());
        // The listener is set on every bind so a recycled view reports its current position;
        // without a listener the click does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return view;
    }
}
