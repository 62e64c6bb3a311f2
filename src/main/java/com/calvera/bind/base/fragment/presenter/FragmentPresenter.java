/*
 * Holds its page and by default makes back act as the activity's back press; right text does
 * nothing until overridden.
 */
package com.calvera.bind.base.fragment.presenter;

import android.view.View;

import com.calvera.bind.base.fragment.BaseBindSearchFragment;

/**
 * Handles the toolbar's back and right text of a page.
 */
public class FragmentPresenter<F extends BaseBindSearchFragment<?>> {
    protected final F fragment;

    public FragmentPresenter(F fragment) {
        this.fragment = fragment;
    }

    public void onBackClick(View view) {
        // There is no activity while the fragment is detached, so back then does nothing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    public void onRightClick(View view) {
    }
}
