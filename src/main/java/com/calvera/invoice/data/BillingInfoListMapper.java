/*
 * Turns raw billing info maps into popup item view models, one for each map, in list order.
 */
package com.calvera.invoice.data;

import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

/**
 * Billing infos as popup choices: the address as id, the phone as name, and the one selected.
 */
public class BillingInfoListMapper implements Function<List<Map>, ArrayList<BaseBindPopupItemVM>> {
    @Override
    public ArrayList<BaseBindPopupItemVM> apply(List<Map> infos) {
        ArrayList<BaseBindPopupItemVM> items = new ArrayList<>();
        for (Map info : infos) {
            // Only a Boolean true under "selected" selects an item, so a missing key or the string
            // "true" gives false.
            items.add(new BaseBindPopupItemVM((String) info.get("address"), (String) info.get("phone"), Boolean.TRUE.equals(info.get("selected"))));
        }
        return items;
    }
}
