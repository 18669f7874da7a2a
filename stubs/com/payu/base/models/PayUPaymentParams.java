// Stand-in for the payment provider's base SDK (outside code that is not fetched): the merchant's
// key and the transaction id of the checkout.
package com.payu.base.models;

public class PayUPaymentParams {
    private final String key;
    private final String transactionId;

    public PayUPaymentParams(String key, String transactionId) {
        this.key = key;
        this.transactionId = transactionId;
    }

    public String getKey() { return key; }

    public String getTransactionId() { return transactionId; }
}
