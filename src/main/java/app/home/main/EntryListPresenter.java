/*
 * Holds the fragment and the entry list of one page of home entries.
 */
package app.home.main;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.home.ui.main.HomeEntryFragment;

import java.util.List;

/**
 * The entries of one entry page.
 */
public class EntryListPresenter {
    public final HomeEntryFragment view;
    /**
     * Null until setEntries, which stores the given list without copying.
     */
    public List<MainEntry> entries;

    public EntryListPresenter(HomeEntryFragment view) {
        this.view = view;
    }

    public void setEntries(List<MainEntry> entries) {
        this.entries = entries;
    }
}
