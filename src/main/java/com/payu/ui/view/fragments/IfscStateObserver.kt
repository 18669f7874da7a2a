package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

/**
 * Hides the IFSC error as soon as the IFSC is valid.
 */
class IfscStateObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        if (it as Boolean) {
            fragment.ifscError?.visibility = View.GONE
        }
    }
}
