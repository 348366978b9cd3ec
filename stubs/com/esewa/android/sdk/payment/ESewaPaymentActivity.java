/*
 * Any payment intent ends as cancelled without showing a screen.
 */
package com.esewa.android.sdk.payment;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stands in for the eSewa SDK's {@code ESewaPaymentActivity}. No eSewa wallet can be reached, so
 * nothing is ever paid: the activity finishes at once with {@link Activity#RESULT_CANCELED}.
 */
public class ESewaPaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
