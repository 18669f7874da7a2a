package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows the search's clear button only while there is a query to clear.
 */
class SearchClearObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.searchCloseButton?.visibility = if (it as Boolean) View.VISIBLE else View.GONE
    }
}
