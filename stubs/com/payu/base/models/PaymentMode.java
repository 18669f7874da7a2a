// Stand-in for the payment provider's base SDK (outside code that is not fetched): a payment mode
// (net banking, EMI, VPA) with its options.
package com.payu.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaymentMode implements Parcelable {
    private final String name;
    private final PaymentType type;
    private final ArrayList<PaymentOption> optionDetail;

    public PaymentMode(String name, PaymentType type, ArrayList<PaymentOption> optionDetail) {
        this.name = name;
        this.type = type;
        this.optionDetail = optionDetail;
    }

    protected PaymentMode(Parcel in) {
        name = in.readString();
        type = (PaymentType) in.readSerializable();
        optionDetail = in.createTypedArrayList(PaymentOption.CREATOR);
    }

    public String getName() { return name; }

    public PaymentType getType() { return type; }

    public ArrayList<PaymentOption> getOptionDetail() { return optionDetail; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeSerializable(type);
        dest.writeTypedList(optionDetail);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PaymentMode> CREATOR = new Creator<PaymentMode>() {
        @Override
        public PaymentMode createFromParcel(Parcel in) { return new PaymentMode(in); }

        @Override
        public PaymentMode[] newArray(int size) { return new PaymentMode[size]; }
    };
}
