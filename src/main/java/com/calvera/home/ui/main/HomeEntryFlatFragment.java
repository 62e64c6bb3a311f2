/*
 * Shows every entry from the JSON argument on a single row, so the row has as many columns as
 * there are entries.
 */
package com.calvera.home.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.utils.json.JsonUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The top entries ("main_entry_list", JSON) in one row.
 */
public class HomeEntryFlatFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<MainEntry> entries = Arrays.asList(JsonUtils.fromJson(getArguments().getString("main_entry_list"), MainEntry[].class));
        // Math.max keeps the column count at least 1, so an empty list yields (0+0)/1*1 = 0 cells
        // instead of a division by zero.
        return HomeEntryFragment.entryRows(getContext(), entries, Math.max(entries.size(), 1));
    }
}
