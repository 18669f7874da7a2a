package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

/**
 * Hides the list's title while the search is open.
 */
class SearchStateObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.allBanksTitle?.visibility = if (it as Boolean) View.GONE else View.VISIBLE
    }
}
