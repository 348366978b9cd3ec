/*
 * All four constructor arguments are ignored.
 */
package com.esewa.android.sdk.payment;

import java.io.Serializable;

/**
 * Stands in for the eSewa SDK's {@code ESewaPayment}: what is to be paid, sent to
 * {@link ESewaPaymentActivity} in the intent. That activity pays nothing, so the details are not
 * kept.
 */
public class ESewaPayment implements Serializable {

    public ESewaPayment(String amount, String productName, String productId, String callbackUrl) {
    }
}
