package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Sets the account number layout's background.
 */
class AccountNumberObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.accountNumberLayout?.setBackgroundResource(it as Int)
    }
}
