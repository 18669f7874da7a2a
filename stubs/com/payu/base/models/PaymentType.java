// Stand-in for the payment provider's base SDK (outside code that is not fetched): the kinds of
// payment option.
package com.payu.base.models;

public enum PaymentType {
    NB, EMI, VPA
}
