package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Enables Pay at full alpha once every field is valid, and disables it at half alpha otherwise.
 */
class FocusStateObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        val valid = it as Boolean
        fragment.payButton?.isEnabled = valid
        fragment.payButton?.alpha = if (valid) 1f else 0.5f
    }
}
