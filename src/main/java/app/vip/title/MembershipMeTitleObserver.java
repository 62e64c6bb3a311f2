/*
 * Refreshes the title in the fragment's search VM each time the observed string changes, using the
 * vip_me_title resource filled with the current viewModel.name.
 */
package app.vip.title;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.calvera.vip.R;
import com.calvera.vip.ui.MembershipMeFragment;

/**
 * 更新标题
 *
 */
public class MembershipMeTitleObserver implements Observer<String> {
    public final MembershipMeFragment fragment;

    public MembershipMeTitleObserver(MembershipMeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(@Nullable String s) {
        // Formatting the fetched resource with String.format gives the same text as passing the
        // argument to getString.
        fragment.getSearchVM().title.set(String.format(fragment.getString(R.string.vip_me_title), fragment.viewModel.name.getValue()));
    }
}
