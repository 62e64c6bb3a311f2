/*
 * One line of an invoice's detail list: a name and an amount.
 */
package app.core.invoice.item;

public class InvoiceDetailItem {
    public String id, name;
    public double amount;
}
