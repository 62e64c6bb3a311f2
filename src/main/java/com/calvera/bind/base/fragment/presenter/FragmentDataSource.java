/*
 * Receives the popup choice picked from a page's toolbar title.
 */
package com.calvera.bind.base.fragment.presenter;

import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;

public interface FragmentDataSource {
    void onPopupItemClick(BaseBindPopupItemVM item);
}
