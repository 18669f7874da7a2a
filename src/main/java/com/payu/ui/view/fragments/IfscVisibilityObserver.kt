/*
 * Maps each emitted Boolean onto the IFSC layout: true makes it VISIBLE, and false makes it GONE,
 * so it takes no space.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows or hides the IFSC layout.
 */
class IfscVisibilityObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.ifscLayout?.visibility = if (it as Boolean) View.VISIBLE else View.GONE
    }
}
