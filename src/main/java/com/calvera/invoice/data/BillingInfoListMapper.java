package com.calvera.invoice.data;

import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;

import java.util.List;
import java.util.Map;

import a.b.m_2;
import io.reactivex.functions.Function;

/**
 * Billing infos as popup choices: the address as id, the phone as name, and the one selected.
 */
public class BillingInfoListMapper implements Function<List<Map>, m_2<BaseBindPopupItemVM>> {
    @Override
    public m_2<BaseBindPopupItemVM> apply(List<Map> infos) {
        m_2<BaseBindPopupItemVM> items = new m_2<>();
        for (Map info : infos) {
            items.add(new BaseBindPopupItemVM((String) info.get("address"), (String) info.get("phone"), Boolean.TRUE.equals(info.get("selected"))));
        }
        return items;
    }
}
