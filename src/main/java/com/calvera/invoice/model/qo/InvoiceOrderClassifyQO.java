package com.calvera.invoice.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * Query of order classifies.
 */
public class InvoiceOrderClassifyQO extends BaseQO<String> {
}
