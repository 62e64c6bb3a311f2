/*
 * One main invoice list row: name, creation date text and fee.
 */
package app.core.invoice.item;

public class InvoiceMainItem {
    public String id, name, createDate;
    public double fee;
}
