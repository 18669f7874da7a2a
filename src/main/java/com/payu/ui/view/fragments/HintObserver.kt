/*
 * Each emitted String, which may be null, replaces the account number field's hint.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Shows the account number's hint.
 */
class HintObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.accountNumberField?.hint = it as String?
    }
}
