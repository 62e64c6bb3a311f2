/*
 * Models one popup choice as an observable id, name and selected flag, plus a helper that keeps a
 * single choice selected across a list.
 */
package com.calvera.bind.view.toolbar.vm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.List;

public class BaseBindPopupItemVM {
    public final ObservableField<String> id = new ObservableField<>();
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableBoolean selected = new ObservableBoolean();

    public BaseBindPopupItemVM(String id, String name, boolean selected) {
        this.id.set(id);
        this.name.set(name);
        this.selected.set(selected);
    }

    /**
     * Makes the chosen item the only selected one.
     */
    public static void select(List<BaseBindPopupItemVM> items, BaseBindPopupItemVM chosen) {
        for (BaseBindPopupItemVM item : items) {
            // Compares by identity, so a chosen item not in the list leaves every item deselected.
            item.selected.set(item == chosen);
        }
    }
}
