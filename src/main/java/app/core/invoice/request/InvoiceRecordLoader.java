/*
 * Requests one page of invoice records for the record list view model.
 */
package app.core.invoice.request;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.invoice.data.InvoiceTitleLoader;
import com.calvera.invoice.model.qo.InvoiceQO;
import com.calvera.invoice.vm.FragmentInvoiceRecordVM;

import app.core.invoice.item.InvoiceRecordItem;

public class InvoiceRecordLoader {
    public static void load(FragmentInvoiceRecordVM vm) {
        InvoiceQO qo = new InvoiceQO();
        qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
        // Sorted newest created first; the page number, size, list and loading holders all come
        // from the view model.
        InvoiceTitleLoader.page("/invoice/query", qo, vm.pageNo, vm.pageSize, InvoiceRecordItem.class, vm.listData, vm.loading, () -> { });
    }
}
