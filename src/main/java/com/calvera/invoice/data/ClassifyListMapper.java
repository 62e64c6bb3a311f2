package com.calvera.invoice.data;

import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;

import java.util.List;
import java.util.Map;

import a.b.m_2;
import io.reactivex.functions.Function;

public class ClassifyListMapper implements Function<List<Map>, m_2<BaseBindPopupItemVM>> {
    @Override
    public m_2<BaseBindPopupItemVM> apply(List<Map> classifies) {
        m_2<BaseBindPopupItemVM> items = new m_2<>();
        for (Map classify : classifies) {
            items.add(new BaseBindPopupItemVM((String) classify.get("id"), (String) classify.get("name"), Boolean.TRUE.equals(classify.get("selected"))));
        }
        return items;
    }
}
