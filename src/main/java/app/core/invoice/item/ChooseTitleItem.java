/*
 * Data object for one row of the invoice title picker.
 */
package app.core.invoice.item;

/**
 * A common invoice title of a user: the title and its id (tax) number.
 */
public class ChooseTitleItem {
    public String id, title, content, userId;
}
