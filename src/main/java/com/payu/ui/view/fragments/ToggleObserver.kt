/*
 * Only a true value dismisses the fragment's bottom sheet; false, or a missing sheet, does
 * nothing.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Closes the account-type sheet.
 */
class ToggleObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        if (it as Boolean) {
            fragment.bottomSheet?.dismiss()
        }
    }
}
