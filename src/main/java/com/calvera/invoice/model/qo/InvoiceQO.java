/*
 * Query fields with setters only; each stays null until set.
 */
package com.calvera.invoice.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * Query of invoices, their detail lines (invoiceId) and invoice titles (userId).
 */
public class InvoiceQO extends BaseQO<String> {
    private String invoiceId;
    private String userId;
    /**
     * Boxed so that an unset order is null, while the setter takes a plain int.
     */
    private Integer orderByCreateDate;

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderByCreateDate(int orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
