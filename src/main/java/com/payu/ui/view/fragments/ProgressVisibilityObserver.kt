package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows the progress bar while the details are being sent.
 */
class ProgressVisibilityObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.ifscProgress?.visibility = if (it as Boolean) View.VISIBLE else View.GONE
    }
}
