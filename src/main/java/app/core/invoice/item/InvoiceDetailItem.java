package app.core.invoice.item;

/**
 * One line of an invoice.
 */
public class InvoiceDetailItem {
    public String id, name;
    public double amount;
}
