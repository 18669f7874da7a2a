package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Dims the other options while the search box has focus; a tap on them clears that focus.
 */
class OverlayDataObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.otherOptionsLayout?.alpha = if (it as Boolean) 0.3f else 1f
    }
}
