/*
 * Serves the tab fragment's own page fragments to a ViewPager, one page per fragment.
 */
package app.home.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvera.home.ui.main.HomeEntryTabFragment;

/**
 * The entry pages of the tab fragment.
 */
public class EntryPagerAdapter extends FragmentStatePagerAdapter {
    private final HomeEntryTabFragment owner;

    public EntryPagerAdapter(HomeEntryTabFragment owner, FragmentManager fm) {
        // Only the visible page is resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the owner's existing fragment; the count reads the same list.
        return owner.entryFragments.get(position);
    }

    @Override
    public int getCount() {
        return owner.entryFragments.size();
    }
}
