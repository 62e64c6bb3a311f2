package com.calvera.bind.base.fragment.presenter;

import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;

/**
 * Takes the choices of the toolbar popup.
 */
public interface FragmentDataSource {
    void onPopupItemClick(BaseBindPopupItemVM item);
}
