/*
 * Ties a presenter to the fragment's life: initPresenter makes it in onCreate, and onDestroy
 * detaches it.
 */
package com.calvera.baseresource.base.helper;

import android.os.Bundle;
import android.view.View;

import com.calvera.baseresource.base.BaseLogicFragment;

import app.base.mvp.BasePresenter;

/**
 * Fragment with a presenter: initPresenter() makes it on creation; it is detached on destroy.
 */
public abstract class BaseHelperFragment<P extends BasePresenter> extends BaseLogicFragment implements View.OnClickListener {
    public P presenter;

    public abstract void initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter must assign presenter, because onDestroy calls detach on it with no null
        // check.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onClick(View v) {
    }
}
