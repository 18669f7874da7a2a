// Stand-in for the payment provider's base SDK (outside code that is not fetched): the state in
// which a payment screen opens.
package com.payu.base.models;

public enum PaymentState {
    NB, EMI, VPA
}
