/*
 * Loads invoice orders, common titles and detail lines from the backend through PostEngine. The
 * paged loads share page(), which posts the query with pagination fields, merges the returned page
 * into the caller's list live data, reports whether more pages follow and then runs a per-screen
 * callback. classifyOrders asks for the whole list instead and leaves the answer to its listener.
 */
package com.calvera.invoice.data;

import androidx.lifecycle.MutableLiveData;

import com.calvera.baselibrary.common.ContextUtils;
import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.utils.ToastUtils;
import com.calvera.baseresource.base.BaseApplicationRes;
import com.calvera.invoice.model.qo.BillingInfoQO;
import com.calvera.invoice.model.qo.InvoiceQO;
import com.calvera.invoice.vm.FragmentInvoiceChooseTitleVM;
import com.calvera.invoice.vm.FragmentInvoiceDetailVM;
import com.calvera.invoice.vm.FragmentInvoiceMainVM;

import app.core.invoice.item.ChooseTitleItem;
import app.core.invoice.item.InvoiceDetailItem;
import app.core.invoice.item.InvoiceMainItem;

import java.util.ArrayList;

public class InvoiceTitleLoader {

    /**
     * The orders of the selected classify (classifyId).
     */
    public static void orderList(final FragmentInvoiceMainVM vm) {
        BillingInfoQO qo = new BillingInfoQO();
        qo.setInvoiceOrderClassifyId(vm.classifyId.getValue());
        // Here vm.loading serves as hasMore, so done copies it into vm.hasMore. A failed request
        // sets loading to null, which makes hasMore false.
        page("/invoice/invoiceOrder/query", qo, vm.pageNo, vm.pageSize, InvoiceMainItem.class, vm.listData, vm.loading, () -> vm.hasMore = Boolean.TRUE.equals(vm.loading.getValue()));
    }

    /**
     * All the orders of a classify, as a list: the ones its check_sum covers.
     */
    public static void classifyOrders(String classifyId, NetResponseListener listener) {
        BillingInfoQO qo = new BillingInfoQO();
        qo.setInvoiceOrderClassifyId(classifyId);
        // Asks for the list result type rather than pagination, so the response carries every
        // order at once.
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        PostEngine.requestObject("/invoice/invoiceOrder/query", qo, listener);
    }

    /**
     * The signed-in user's common invoice titles.
     */
    public static void commonInvoiceTitle(final FragmentInvoiceChooseTitleVM vm) {
        InvoiceQO qo = new InvoiceQO();
        // Assumes a signed-in user, since the returned user is used without a null check.
        qo.setUserId(ContextUtils.getUser(BaseApplicationRes.getInstance()).getId());
        // vm.refreshing receives the more-pages flag, and done clears vm.loading whether the
        // request succeeded or failed.
        page("/invoice/invoiceTitle/query", qo, vm.pageNo, vm.pageSize, ChooseTitleItem.class, vm.listData, vm.refreshing, () -> vm.loading.set(false));
    }

    /**
     * The detail lines of the invoice vm.invoiceId.
     */
    public static void invoiceTitleDetail(FragmentInvoiceDetailVM vm, long pageNo, int pageSize) {
        InvoiceQO qo = new InvoiceQO();
        qo.setInvoiceId(vm.invoiceId);
        page("/invoice/invoiceDetail/query", qo, pageNo, pageSize, InvoiceDetailItem.class, vm.listData, vm.loading, () -> { });
    }

    /**
     * Posts qo for page pageNo; page 1 replaces the list, later pages are appended. hasMore gets
     * whether more pages follow, or null when the request failed; then done runs.
     */
    public static <T> void page(String path, BaseQO<String> qo, final long pageNo, int pageSize, final Class<T> itemClass,
                                final MutableLiveData<ArrayList<T>> list, final MutableLiveData<Boolean> hasMore,
                                final Runnable done) {
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo((int) pageNo);
        qo.setPageSize(pageSize);
        PostEngine.requestObject(path, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                PaginationO page = result.getObject(PaginationO.class);
                // Later pages copy the current list before appending, so each value is a new list.
                // Page 1, or a missing list, starts empty: 20 items on page 2 after 20 shown gives
                // 40.
                ArrayList<T> items = pageNo > 1 && list.getValue() != null ? new ArrayList<>(list.getValue()) : new ArrayList<T>();
                items.addAll(page.getList(itemClass));
                list.setValue(items);
                // Set after the list, so observers of hasMore already see the merged items.
                hasMore.setValue(!page.isLastPage());
                done.run();
            }

            @Override
            public void onFailed(JSONResultO result) {
                ToastUtils.showToast(BaseApplicationRes.getInstance(), result.getMessage());
                // null rather than false lets observers tell a failed load from a last page.
                hasMore.setValue(null);
                // done runs on both paths, so per-screen cleanup such as clearing a loading flag
                // always happens.
                done.run();
            }
        });
    }
}
