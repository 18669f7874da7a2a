package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Filters the bank list by the search query.
 */
class SearchResultsObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        val query = it as String?
        // A query set by the view model (the clear button's "") is put in the box too.
        fragment.searchView?.takeIf { view -> view.query.toString() != query.orEmpty() }?.setQuery(query, false)
        fragment.bankAdapter?.filter(query)
    }
}
