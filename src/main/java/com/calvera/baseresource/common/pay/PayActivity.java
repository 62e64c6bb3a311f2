/*
 * Runs no UI of its own: onCreate reads the serialized order from its intent and passes its id and
 * amount to Billing.pay. It sets that answer as RESULT_OK data under EXTRA_RESULT and finishes at
 * once, so the starter's onActivityResult receives it.
 */
package com.calvera.baseresource.common.pay;

import android.content.Intent;
import android.os.Bundle;

import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baseresource.base.BaseActivity;

import billing.Billing;

/**
 * Hands the order (EXTRA_ORDER) to the payment provider and returns its answer (EXTRA_RESULT).
 */
public class PayActivity extends BaseActivity {
    public static final String EXTRA_ORDER = "payment_order_data";
    public static final String EXTRA_RESULT = "pay_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentOrder order = (PaymentOrder) getIntent().getSerializableExtra(EXTRA_ORDER);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, Billing.pay(order.getId(), order.getAmount())));
        finish();
    }
}
