package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Brings back the whole list in place of a search's no-results text.
 */
class VisibilityDataObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        if (it as Boolean) {
            fragment.updateSearchResults(false, null)
        }
    }
}
