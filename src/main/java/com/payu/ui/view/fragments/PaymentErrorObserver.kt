package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.base.models.ErrorResponse
import com.payu.ui.R
import com.payu.ui.model.utils.AppUtils

/**
 * Shows the payment server's answer to the submitted details.
 */
class PaymentErrorObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        AppUtils.showMessage((it as ErrorResponse).errorMessage, R.drawable.payu_cards, fragment.activity)
    }
}
