/*
 * Unwraps a backend answer into one InvoiceRecordItem for an RxJava chain.
 */
package app.core.invoice.request;

import com.calvera.baselibrary.engine.net.model.JSONResultO;

import app.core.invoice.item.InvoiceRecordItem;
import io.reactivex.functions.Function;

public class InvoiceQueryResultMapper implements Function<JSONResultO, InvoiceRecordItem> {
    @Override
    public InvoiceRecordItem apply(JSONResultO result) {
        if (!result.isSuccess()) {
            // A failed answer is thrown, so the stream ends in error carrying the backend's
            // message instead of emitting a record.
            throw new IllegalStateException(result.getMessage());
        }
        return result.getObject(InvoiceRecordItem.class);
    }
}
