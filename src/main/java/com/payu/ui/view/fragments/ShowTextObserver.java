/*
 * Makes the owning CheckoutPaymentOptionsFragment's summary title visible and sets its text to
 * each emitted String. Nothing in this observer hides the title again.
 */
package com.payu.ui.view.fragments;

import android.view.View;

// Observer that shows the emitted summary text in CheckoutPaymentOptionsFragment
public final class ShowTextObserver<T> implements androidx.lifecycle.Observer<T> {
    public final CheckoutPaymentOptionsFragment owner;

    @Override
    public final void onChanged(T value) {
        String message = (String) value;

        if (owner.summaryTitle != null) {
            owner.summaryTitle.setVisibility(View.VISIBLE);
        }
        if (owner.summaryTitle != null) {
            // A null message goes straight to setText, which a TextView shows as empty text.
            owner.summaryTitle.setText(message);
        }
    }

    public ShowTextObserver(CheckoutPaymentOptionsFragment checkoutPaymentOptionsFragment) {
        this.owner = checkoutPaymentOptionsFragment;
    }
}
