/*
 * Unwraps a backend result into its list of maps. A failed result throws with the backend message,
 * which ends the stream in the subscriber's onError.
 */
package com.calvera.invoice.data;

import com.calvera.baselibrary.engine.net.model.JSONResultO;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

public class InvoiceClassifyMapper implements Function<JSONResultO, List<Map>> {
    @Override
    public List<Map> apply(JSONResultO result) {
        if (!result.isSuccess()) {
            throw new IllegalStateException(result.getMessage());
        }
        return result.getList(Map.class);
    }
}
