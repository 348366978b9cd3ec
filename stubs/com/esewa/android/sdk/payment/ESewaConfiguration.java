/*
 * The chained setters only return the same object, so any order or repeat of calls is accepted.
 */
package com.esewa.android.sdk.payment;

import java.io.Serializable;

/**
 * Stands in for the eSewa SDK's {@code ESewaConfiguration}: the merchant's client id, secret key
 * and environment, sent to {@link ESewaPaymentActivity} in the intent. That activity pays nothing,
 * so the settings are not kept.
 */
public class ESewaConfiguration implements Serializable {

    public ESewaConfiguration clientId(String clientId) {
        return this;
    }

    public ESewaConfiguration secretKey(String secretKey) {
        return this;
    }

    public ESewaConfiguration environment(String environment) {
        return this;
    }
}
