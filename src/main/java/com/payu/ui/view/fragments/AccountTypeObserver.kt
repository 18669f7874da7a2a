/*
 * Treats each emitted value as a drawable id and sets it as the IFSC layout's background.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Sets the IFSC layout's background.
 */
class AccountTypeObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.ifscLayout?.setBackgroundResource(it as Int)
    }
}
