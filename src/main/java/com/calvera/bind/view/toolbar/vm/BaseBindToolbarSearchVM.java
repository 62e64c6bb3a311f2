/*
 * Observable state read by the page toolbar. popupItems is LiveData, so the page redraws its title
 * whenever choices are posted.
 */
package com.calvera.bind.view.toolbar.vm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

/**
 * The page toolbar: title, right text and, where search is shown, the popup choices of the title.
 */
public class BaseBindToolbarSearchVM {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> rightText = new ObservableField<>();
    public final ObservableBoolean showSearch = new ObservableBoolean(true);
    /**
     * Holds no value until set, which the page treats like an empty list.
     */
    public final MutableLiveData<ArrayList<BaseBindPopupItemVM>> popupItems = new MutableLiveData<>();
}
