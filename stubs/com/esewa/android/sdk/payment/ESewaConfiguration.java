package com.esewa.android.sdk.payment;

import java.io.Serializable;

/**
 * Stands in for the eSewa SDK's {@code ESewaConfiguration}: the merchant's client id, secret key
 * and environment, sent to {@link ESewaPaymentActivity} in the intent.
 */
public class ESewaConfiguration implements Serializable {

    private String clientId;
    private String secretKey;
    private String environment;

    public ESewaConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public ESewaConfiguration secretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public ESewaConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }
}
