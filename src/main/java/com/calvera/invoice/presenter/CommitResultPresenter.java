/*
 * Marks the hosting activity's result as OK before the default back handling runs.
 */
package com.calvera.invoice.presenter;

import android.app.Activity;
import android.view.View;

import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.invoice.ui.InvoiceCommitResultFragment;

/**
 * Commit result: leaving it answers OK, so fill billing closes too.
 */
public class CommitResultPresenter extends FragmentPresenter<InvoiceCommitResultFragment> {

    public CommitResultPresenter(InvoiceCommitResultFragment fragment) {
        super(fragment);
    }

    @Override
    public void onBackClick(View view) {
        // Skipped when the fragment is no longer attached; setResult has to precede
        // super.onBackClick so the result is in place when the page leaves.
        if (fragment.getActivity() != null) {
            fragment.getActivity().setResult(Activity.RESULT_OK);
        }
        super.onBackClick(view);
    }
}
