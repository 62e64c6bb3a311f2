/*
 * Chooses between the in-app pay screens and the external pay app from the application flags, then
 * starts the chosen screen for a result. Later, handleResult maps the returned EXTRA_RESULT string
 * onto a PayResultCallback.
 */
package com.calvera.baseresource.common.pay.helper;

import android.app.Activity;
import android.content.Intent;

import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baseresource.base.BaseApplicationRes;
import com.calvera.baseresource.common.pay.HtmlPayActivity;
import com.calvera.baseresource.common.pay.PayActivity;
import com.calvera.baseresource.common.pay.PayResultCallback;

import billing.Billing;

/**
 * Starts the pay screen the app's pay flags choose, and reads its answer.
 */
public class PayResultHelper {

    public static void startPay(Activity activity, PaymentOrder order, int requestCode) {
        BaseApplicationRes app = BaseApplicationRes.getInstance();
        Intent intent;
        // h5Pay wins over foreignPay. If h5Pay is true, HtmlPayActivity opens; if both are false,
        // PayActivity opens. Only foreignPay on its own leads to the external app.
        if (app.h5Pay || !app.foreignPay) {
            intent = new Intent(activity, app.h5Pay ? HtmlPayActivity.class : PayActivity.class)
                    .putExtra(PayActivity.EXTRA_ORDER, order);
        } else if (PayAppChecker.isAppInstalled(activity, PayLauncher.PAY_APP)) {
            intent = PayLauncher.createPayIntent(activity, order);
        } else {
            PayLauncher.promptAppMissing(activity);
            return;
        }
        // createPayIntent can return null; then no screen starts and no result will arrive for
        // requestCode.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * paid: success; unpaid: failed ("未支付"); no answer: cancelled.
     */
    public static void handleResult(Intent data, PayResultCallback callback) {
        // A null intent, or any string other than PAID or UNPAID, ends as a cancel. Calling equals
        // on the constants keeps a null result from throwing.
        String result = data == null ? null : data.getStringExtra(PayActivity.EXTRA_RESULT);
        if (Billing.PAID.equals(result)) {
            callback.onPaySuccess();
        } else if (Billing.UNPAID.equals(result)) {
            callback.onPayFailed("未支付");
        } else {
            callback.onPayCancel();
        }
    }
}
