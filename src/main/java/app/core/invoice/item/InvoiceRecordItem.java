/*
 * Flat record as parsed from the backend result, read by the record list row and the detail
 * subscriber.
 */
package app.core.invoice.item;

/**
 * An invoice record (dates as "yyyy-MM-dd HH:mm:ss").
 */
public class InvoiceRecordItem {
    public String id, title, taxNumber, buyerName, sellerName, sellerTaxNumber, address, phone,
            bankAccount, remark, status, issueDate, createDate, invoiceNo, invoiceCode;
    public double totalAmount, taxAmount;
}
