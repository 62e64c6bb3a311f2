/*
 * Pairs an order id with its learning and turns them into a PaymentOrder; learning has to be
 * present or getPaymentOrder throws.
 */
package com.calvera.learning.model.entity;

import com.calvera.baselibrary.model.va.entity.PaymentOrder;

/**
 * The order an application for a learning creates.
 */
public class LearningApplyOrder {
    private String id;
    private Learning learning;

    /**
     * What the pay screens take: this order's id and the learning's fee.
     */
    public PaymentOrder getPaymentOrder() {
        return new PaymentOrder(id, learning.getFee());
    }
}
