// Stand-in for the payment provider's base SDK (outside code that is not fetched): the state a
// payment screen opens in.
package com.payu.base.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentFlowState implements Parcelable {
    private PaymentState paymentState;

    public PaymentFlowState() {
    }

    protected PaymentFlowState(Parcel in) {
        paymentState = (PaymentState) in.readSerializable();
    }

    public PaymentState getPaymentState() { return paymentState; }

    public void setPaymentState(PaymentState paymentState) { this.paymentState = paymentState; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeSerializable(paymentState); }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PaymentFlowState> CREATOR = new Creator<PaymentFlowState>() {
        @Override
        public PaymentFlowState createFromParcel(Parcel in) { return new PaymentFlowState(in); }

        @Override
        public PaymentFlowState[] newArray(int size) { return new PaymentFlowState[size]; }
    };
}
