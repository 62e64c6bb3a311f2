/*
 * Turns invoice classify maps into popup items keyed by id and labelled by name, in list order.
 */
package com.calvera.invoice.data;

import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

public class ClassifyListMapper implements Function<List<Map>, ArrayList<BaseBindPopupItemVM>> {
    @Override
    public ArrayList<BaseBindPopupItemVM> apply(List<Map> classifies) {
        ArrayList<BaseBindPopupItemVM> items = new ArrayList<>();
        for (Map classify : classifies) {
            // Only a Boolean true under "selected" selects an item; a missing or non-Boolean value
            // gives false.
            items.add(new BaseBindPopupItemVM((String) classify.get("id"), (String) classify.get("name"), Boolean.TRUE.equals(classify.get("selected"))));
        }
        return items;
    }
}
