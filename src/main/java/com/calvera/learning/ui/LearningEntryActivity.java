/*
 * Hosts LearningListFragment in the layout container and passes search keywords to it: each search
 * stores the keyword on the fragment and reloads page 1. onStart closes the screen with a toast
 * for users who are not medical workers, but only when the app's package name equals one specific
 * value.
 */
package com.calvera.learning.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.learning.R;
import com.calvera.learning.ui.fragment.LearningListFragment;

/**
 * 学习在线入口
 */
public class LearningEntryActivity extends BaseSearchActivity {

    private LearningListFragment listFragment;


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only at creation, so returning to the screen checks again.
        if (!isMedicalWorker() && TextUtils.equals(getPackageName(), "com.calvera.yangzhou")) {
            toast("该版块未向您开放，请先认证为医务人员");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_learning_entry);
        this.showTitleBack();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment replaces whatever is in the container each time onCreate runs.
        if (listFragment == null) {
            listFragment = new LearningListFragment();
        }
        ft.replace(R.id.learning_main_fragment_container, listFragment);
        ft.commit();

    }

    @Override
    protected final boolean isSearchEnabled() {
        return true;
    }

    /**
     * Clearing the search field does not reset the fragment's keyword, so the last title searched
     * stays in effect until the next search.
     */
    @Override
    protected final void onSearchCleared() {

    }

    @Override
    protected void onTitleRightClicked() {
        // searchKeyword is inherited from BaseSearchActivity; the right title button reruns the
        // search with it.
        search(searchKeyword);
    }

    @Override
    protected final void search(String keyword) {
        // The keyword must be set before loadPage, which reads it while building the query; page 1
        // also clears the current rows.
        listFragment.keyword = keyword;
        listFragment.loadPage(1);
    }
}
