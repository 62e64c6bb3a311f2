/*
 * Builds one page of home entries as a grid of equal-width cells, with the column count taken from
 * the "column" argument. The entries live in entryPresenter, which its creator sets on a new
 * fragment. After a recreation, the fragment rebuilds the presenter from the JSON it wrote in
 * onSaveInstanceState. entryRows is shared with the flat fragment.
 */
package com.calvera.home.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.home.R;

import com.calvera.baselibrary.utils.json.JsonUtils;

import app.base.entry.EntryManager;
import app.home.main.EntryListPresenter;

import java.util.Arrays;
import java.util.List;

/**
 * One page of entries, "column" to a row.
 */
public class HomeEntryFragment extends Fragment {
    public EntryListPresenter entryPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (entryPresenter == null) {
            // restored by its pager after a recreation: the entries it saved
            entryPresenter = new EntryListPresenter(this);
            entryPresenter.setEntries(Arrays.asList(JsonUtils.fromJson(savedInstanceState.getString("entries"), MainEntry[].class)));
        }
        return entryRows(getContext(), entryPresenter.entries, getArguments().getInt("column"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that the null-presenter branch of onCreateView can rebuild the same entries.
        outState.putString("entries", JsonUtils.toJson(entryPresenter.entries));
    }

    /**
     * Rows of column cells (the last row padded with blanks); a cell opens its entry.
     */
    static View entryRows(Context context, List<MainEntry> entries, int column) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        // The bound rounds the count up to whole rows: 7 entries with column 3 give (7+2)/3*3 = 9
        // cells, the last two of them blank.
        for (int i = 0; i < (entries.size() + column - 1) / column * column; i++) {
            if (i % column == 0) {
                row = new LinearLayout(context);
                page.addView(row);
            }
            View cell = new View(context);
            // Positions past the entries keep the plain blank View, so the cells of the last row
            // keep equal widths.
            if (i < entries.size()) {
                final MainEntry entry = entries.get(i);
                cell = LayoutInflater.from(context).inflate(R.layout.item_home_entry, row, false);
                ((TextView) cell).setText(entry.getName());
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EntryManager.open(v.getContext(), entry);
                    }
                });
            }
            // Width 0 with weight 1 and wrap-content height (-2) splits each row evenly among its
            // cells.
            row.addView(cell, new LinearLayout.LayoutParams(0, -2, 1));
        }
        return page;
    }
}
