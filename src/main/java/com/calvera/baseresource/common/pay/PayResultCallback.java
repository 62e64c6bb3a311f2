/*
 * Receives exactly one of the three outcomes that PayResultHelper.handleResult reports for a pay
 * attempt.
 */
package com.calvera.baseresource.common.pay;

public interface PayResultCallback {
    void onPaySuccess();

    void onPayCancel();

    void onPayFailed(String failReason);
}
