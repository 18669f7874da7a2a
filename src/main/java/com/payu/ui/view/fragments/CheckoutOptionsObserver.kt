package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.ui.model.models.PaymentModesState

/**
 * Shows the quick options of each [PaymentModesState] on [CheckoutPaymentOptionsFragment].
 */
class CheckoutOptionsObserver<T>(val fragment: CheckoutPaymentOptionsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.showPaymentModes(it as PaymentModesState)
    }
}
