/*
 * Builds the intent that opens the pay app PAY_APP with the order attached under
 * PayActivity.EXTRA_ORDER, and shows a toast when that app is absent.
 */
package com.calvera.baseresource.common.pay.helper;

import android.content.Context;
import android.content.Intent;

import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baselibrary.utils.ToastUtils;
import com.calvera.baseresource.common.pay.PayActivity;

/**
 * Foreign pay: the pay app (PAY_APP) is opened with the order.
 */
public class PayLauncher {
    public static final String PAY_APP = "com.calvera";

    public static Intent createPayIntent(Context context, PaymentOrder order) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(PAY_APP);
        // The package manager gives null when the package has no launchable activity, and that
        // null is passed on to the caller.
        return intent == null ? null : intent.putExtra(PayActivity.EXTRA_ORDER, order);
    }

    public static void promptAppMissing(Context context) {
        ToastUtils.showToast(context, "请先安装支付应用");
    }
}
