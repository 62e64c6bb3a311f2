/*
 * Sets the title in the fragment's search VM from the vip_commit_title resource and the current
 * viewModel.name whenever the observed string changes.
 */
package app.vip.title;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.calvera.vip.R;
import com.calvera.vip.ui.VipCommitFragment;

/**
 * 更新标题
 *
 */
public class VipCommitTitleObserver implements Observer<String> {
    public final VipCommitFragment fragment;

    public VipCommitTitleObserver(VipCommitFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(@Nullable String s) {
        // A null name is formatted as the text "null", since the argument s is not used.
        fragment.getSearchVM().title.set(fragment.getString(R.string.vip_commit_title, fragment.viewModel.name.getValue()));
    }
}
