/*
 * Requires subclasses to accept a search text through search.
 */
package com.calvera.baseresource.base.fragment;

import com.calvera.baseresource.base.BaseLogicFragment;

/**
 * A fragment showing data that a typed text can search.
 */
public abstract class BaseDataFragment extends BaseLogicFragment {
    public abstract void search(String text);
}
