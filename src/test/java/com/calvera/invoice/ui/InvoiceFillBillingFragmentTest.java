/*
 * Walks the fill-billing page for classify c1: billing info chosen from a popup, a title taken
 * from the choose-title result, then submit behind a confirm dialog, leading to the commit result
 * page, whose OK result closes fill billing with OK. Pages started from here are only recorded, so
 * each is fetched with nextPage and run by hand or answered with receiveResult. The viewModel's
 * phone and submitting fields signal when loading and submitting have finished.
 */
package com.calvera.invoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class InvoiceFillBillingFragmentTest extends InvoiceTest {

    @Test
    public void billingInfoTitleSubmitAndResult() {
        final InvoiceFillBillingFragment f = start(InvoiceFillBillingFragment.class, "KEY_ORDER_CLASSIFY_ID", "c1");
        // the selected billing info of the classify sets address and phone
        await(() -> "0517-83000001".equals(f.viewModel.phone.get()));
        assertEquals("地址：淮安市清江浦区健康路1号", f.binding.addressText.getText().toString());
        // Popup item 1 picks the other billing info, updating the phone text and the address held
        // in the view model.
        choosePopup(f, 1);
        assertEquals("电话：0517-84000002", f.binding.phoneText.getText().toString());
        assertEquals("淮安市淮阴区长江路8号", f.viewModel.address);
        // choose title (513) fills the title fields
        f.binding.titleText.performClick();
        // Answers the choose-title page as it would: RESULT_OK with title id, title name and id
        // number under the keys it puts.
        shadowOf(f.getActivity()).receiveResult(nextPage(InvoiceChooseTitleFragment.class), Activity.RESULT_OK, new Intent()
                .putExtra("KEY_CHOOSE_TITLE_ID", "t1").putExtra("KEY_CHOOSE_TITLE", "淮安市第一人民医院").putExtra("KEY_CHOOSE_ID_NUMBER", "X1"));
        assertEquals("发票抬头：淮安市第一人民医院", f.binding.titleText.getText().toString());
        assertEquals("税号：X1", f.binding.taxNumberText.getText().toString());
        // submit, once confirmed, opens the commit result (514)
        f.binding.submitButton.performClick();
        // Submit only goes ahead after the dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // submitting is set once the submit answer arrives.
        await(() -> f.viewModel.submitting.getValue() != null);
        Intent result = nextPage(InvoiceCommitResultFragment.class);
        // done on it returns OK, which closes fill billing with OK
        InvoiceCommitResultFragment r = start(InvoiceCommitResultFragment.class);
        // Done on the result page finishes it with OK.
        r.binding.commitButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(r.getActivity()).getResultCode());
        // Feeding that OK back to fill billing makes it finish with OK too.
        shadowOf(f.getActivity()).receiveResult(result, Activity.RESULT_OK, null);
        assertTrue(f.getActivity().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(f.getActivity()).getResultCode());
    }
}
