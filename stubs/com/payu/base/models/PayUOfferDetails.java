// Stand-in for the payment provider's base SDK (outside code that is not fetched): an offer that a
// bank list can show instead of its banks.
package com.payu.base.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PayUOfferDetails implements Parcelable {
    private final String title;

    public PayUOfferDetails(String title) {
        this.title = title;
    }

    protected PayUOfferDetails(Parcel in) {
        title = in.readString();
    }

    public String getTitle() { return title; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(title); }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PayUOfferDetails> CREATOR = new Creator<PayUOfferDetails>() {
        @Override
        public PayUOfferDetails createFromParcel(Parcel in) { return new PayUOfferDetails(in); }

        @Override
        public PayUOfferDetails[] newArray(int size) { return new PayUOfferDetails[size]; }
    };
}
