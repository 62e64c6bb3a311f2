/*
 * Unwraps a backend result into its Double object, and turns a failure into an exception whose
 * message BaseSubscriber toasts.
 */
package com.calvera.invoice.data;

import com.calvera.baselibrary.engine.net.model.JSONResultO;

import io.reactivex.functions.Function;

public class CheckSumMapper implements Function<JSONResultO, Double> {
    @Override
    public Double apply(JSONResultO result) {
        if (!result.isSuccess()) {
            throw new IllegalStateException(result.getMessage());
        }
        return result.getObject(Double.class);
    }
}
