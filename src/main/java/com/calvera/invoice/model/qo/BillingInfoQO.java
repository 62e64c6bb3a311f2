/*
 * Query object whose only own field is the classify id; it stays null until
 * setInvoiceOrderClassifyId is called.
 */
package com.calvera.invoice.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * Query of what belongs to an order classify: billing infos, orders, their fee sum.
 */
public class BillingInfoQO extends BaseQO<String> {
    private String invoiceOrderClassifyId;

    public void setInvoiceOrderClassifyId(String invoiceOrderClassifyId) {
        this.invoiceOrderClassifyId = invoiceOrderClassifyId;
    }
}
