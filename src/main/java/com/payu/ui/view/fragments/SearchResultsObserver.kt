package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Filters the bank list by the search query.
 */
class SearchResultsObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.bankAdapter?.filter(it as String?)
    }
}
