/*
 * Carries one page of results as raw JSON and turns its list into typed items on request, along
 * with the page number and whether more pages follow.
 */
package com.calvera.baselibrary.engine.net.model;

import com.calvera.baselibrary.utils.json.JsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged query.
 */
public class PaginationO {
    private JsonArray list;
    private int pageNo;
    private boolean lastPage;

    public <T> List<T> getList(Class<T> clazz) {
        // Gives an empty, modifiable list when the page has none, where JSONResultO.getList gives
        // null.
        return list == null ? new ArrayList<T>()
                : JsonUtils.gson.<List<T>>fromJson(list, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public int getPageNo() {
        return pageNo;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
