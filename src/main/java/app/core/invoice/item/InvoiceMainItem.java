package app.core.invoice.item;

/**
 * An order that can be invoiced.
 */
public class InvoiceMainItem {
    public String id, name, createDate;
    public double fee;
}
