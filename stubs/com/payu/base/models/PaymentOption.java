// Stand-in for the payment provider's base SDK (outside code that is not fetched): one payment
// option, such as a bank, an EMI plan or a VPA.
package com.payu.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaymentOption implements Parcelable {
    private String bankName;
    private PaymentType paymentType;
    private ArrayList<PaymentOption> optionList;
    private Double additionalCharge;
    private Double gst;
    private boolean popular;

    public PaymentOption(String bankName, PaymentType paymentType) {
        this.bankName = bankName;
        this.paymentType = paymentType;
    }

    protected PaymentOption(Parcel in) {
        bankName = in.readString();
        paymentType = (PaymentType) in.readSerializable();
        optionList = in.createTypedArrayList(CREATOR);
        additionalCharge = (Double) in.readValue(Double.class.getClassLoader());
        gst = (Double) in.readValue(Double.class.getClassLoader());
        popular = in.readInt() == 1;
    }

    /** The name shown for the option. */
    public String getBankName() { return bankName; }

    public PaymentType getPaymentType() { return paymentType; }

    /** The option's own sub-options (an EMI plan's tenures), or null. */
    public ArrayList<PaymentOption> getOptionList() { return optionList; }

    public void setOptionList(ArrayList<PaymentOption> optionList) { this.optionList = optionList; }

    public Double getAdditionalCharge() { return additionalCharge; }

    public Double getGst() { return gst; }

    public void setCharges(Double additionalCharge, Double gst) {
        this.additionalCharge = additionalCharge;
        this.gst = gst;
    }

    /** A popular bank is offered among the quick options too. */
    public boolean isPopular() { return popular; }

    public void setPopular(boolean popular) { this.popular = popular; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeSerializable(paymentType);
        dest.writeTypedList(optionList);
        dest.writeValue(additionalCharge);
        dest.writeValue(gst);
        dest.writeInt(popular ? 1 : 0);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PaymentOption> CREATOR = new Creator<PaymentOption>() {
        @Override
        public PaymentOption createFromParcel(Parcel in) { return new PaymentOption(in); }

        @Override
        public PaymentOption[] newArray(int size) { return new PaymentOption[size]; }
    };
}
