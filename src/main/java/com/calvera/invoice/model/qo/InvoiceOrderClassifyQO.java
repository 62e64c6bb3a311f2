/*
 * Query of order classifies, adding no fields to BaseQO.
 */
package com.calvera.invoice.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class InvoiceOrderClassifyQO extends BaseQO<String> {
}
