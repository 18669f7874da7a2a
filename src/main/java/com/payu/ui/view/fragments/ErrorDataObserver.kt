/*
 * Casts each emitted value to ErrorResponse and shows its errorMessage, with the cards icon,
 * through AppUtils.showMessage on the fragment's activity.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.base.models.ErrorResponse
import com.payu.ui.R
import com.payu.ui.model.utils.AppUtils

/**
 * Shows the bank list's error as a message.
 */
class ErrorDataObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        // The value must be an ErrorResponse, or the cast throws.
        AppUtils.showMessage((it as ErrorResponse).errorMessage, R.drawable.payu_cards, fragment.activity)
    }
}
