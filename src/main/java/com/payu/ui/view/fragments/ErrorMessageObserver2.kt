/*
 * Each emitted value must be a drawable resource id, which becomes the holder-name layout's
 * background.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Sets the holder-name layout's background.
 */
class ErrorMessageObserver2<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        // Nothing happens while accountHolderLayout is null.
        fragment.accountHolderLayout?.setBackgroundResource(it as Int)
    }
}
