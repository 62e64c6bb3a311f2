/*
 * A bare container screen that builds the named fragment on first creation and adds it at once.
 */
package com.calvera.baseresource.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calvera.baseresource.R;
import com.calvera.baseresource.base.BaseActivity;

/**
 * Hosts the fragment whose class name the intent carries (EXTRA_FRAGMENT), with the intent's
 * extras as its arguments.
 */
public class FragmentContainerActivity extends BaseActivity {
    public static final String EXTRA_FRAGMENT = "fragment";

    @Override
    public boolean isTitleBarHidden() {
        // Hides the title bar, so setContentView uses the layout directly.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_fragment);
        // On re-creation the fragment manager restores the fragment itself; adding it again would
        // give two.
        if (savedInstanceState == null) {
            // The fragment factory needs a public no-argument constructor on the named class.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
            // The arguments hold every extra, the fragment's class name included.
            fragment.setArguments(getIntent().getExtras());
            // commitNow adds the fragment before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment, fragment).commitNow();
        }
    }
}
