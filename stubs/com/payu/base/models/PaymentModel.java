// Stand-in for the payment provider's base SDK (outside code that is not fetched): the option
// being paid with and the state its screen opens in.
package com.payu.base.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentModel implements Parcelable {
    private PaymentOption paymentOption;
    private PaymentFlowState paymentFlowState;

    public PaymentModel() {
    }

    protected PaymentModel(Parcel in) {
        paymentOption = in.readParcelable(PaymentOption.class.getClassLoader());
        paymentFlowState = in.readParcelable(PaymentFlowState.class.getClassLoader());
    }

    public PaymentOption getPaymentOption() { return paymentOption; }

    public void setPaymentOption(PaymentOption paymentOption) { this.paymentOption = paymentOption; }

    public PaymentFlowState getPaymentFlowState() { return paymentFlowState; }

    public void setPaymentFlowState(PaymentFlowState paymentFlowState) { this.paymentFlowState = paymentFlowState; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paymentOption, flags);
        dest.writeParcelable(paymentFlowState, flags);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PaymentModel> CREATOR = new Creator<PaymentModel>() {
        @Override
        public PaymentModel createFromParcel(Parcel in) { return new PaymentModel(in); }

        @Override
        public PaymentModel[] newArray(int size) { return new PaymentModel[size]; }
    };
}
