/*
 * Whenever the observed string changes, rewrites the title in the fragment's search VM from the
 * vip_me_title resource and the current viewModel.name.
 */
package app.vip.title;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.calvera.vip.R;
import com.calvera.vip.ui.VipMeFragment;

/**
 * 更新标题
 *
 */
public class VipMeTitleObserver implements Observer<String> {
    public final VipMeFragment fragment;

    public VipMeTitleObserver(VipMeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(@Nullable String s) {
        // The name is read from the view model and not from s, so the title reflects whatever that
        // value holds at this moment.
        fragment.getSearchVM().title.set(String.format(fragment.getString(R.string.vip_me_title), fragment.viewModel.name.getValue()));
    }
}
