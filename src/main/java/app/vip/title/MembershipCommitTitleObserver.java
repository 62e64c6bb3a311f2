/*
 * Rebuilds the title held by the fragment's search VM whenever the observed string changes,
 * formatting a string resource with the current value of viewModel.name.
 */
package app.vip.title;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.calvera.vip.R;
import com.calvera.vip.ui.MembershipCommitFragment;

/**
 * 更新标题
 *
 */
public class MembershipCommitTitleObserver implements Observer<String> {
    public final MembershipCommitFragment fragment;

    public MembershipCommitTitleObserver(MembershipCommitFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(@Nullable String s) {
        // The changed value s is ignored; the name is read again from the view model.
        fragment.getSearchVM().title.set(fragment.getString(R.string.vip_member_commit_title, fragment.viewModel.name.getValue()));
    }
}
