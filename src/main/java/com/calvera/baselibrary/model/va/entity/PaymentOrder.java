/*
 * Immutable order data that is Serializable, so it can be put in an intent extra or a Bundle; the
 * amount is a boxed Double and may be null.
 */
package com.calvera.baselibrary.model.va.entity;

import java.io.Serializable;

/**
 * An order to pay: its id and amount.
 */
public class PaymentOrder implements Serializable {
    private final String id;
    private final Double amount;

    public PaymentOrder(String id, Double amount) {
        this.id = id;
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }
}
