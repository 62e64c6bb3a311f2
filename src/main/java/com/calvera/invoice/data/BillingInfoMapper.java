/*
 * Same unwrapping as InvoiceClassifyMapper, under a billing info name.
 */
package com.calvera.invoice.data;

public class BillingInfoMapper extends InvoiceClassifyMapper {
}
