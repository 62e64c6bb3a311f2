package com.calvera.baseresource.base;

/**
 * A fragment showing a list; what providers hand to other modules.
 */
public abstract class BaseListFragment extends BaseLogicFragment {
}
