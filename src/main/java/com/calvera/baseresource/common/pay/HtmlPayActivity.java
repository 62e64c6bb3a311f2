package com.calvera.baseresource.common.pay;

/**
 * The H5 pay screen: here the same hand-over to the payment provider as PayActivity.
 */
public class HtmlPayActivity extends PayActivity {
}
