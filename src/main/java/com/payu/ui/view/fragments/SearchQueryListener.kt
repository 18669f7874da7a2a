package com.payu.ui.view.fragments

import androidx.appcompat.widget.SearchView

/** Hands each change of the bank search's query to the view model; a submit hides the keyboard. */
class SearchQueryListener(val fragment: NetBankingFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.bankListViewModel?.keyboardHideData?.value = true
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.bankListViewModel?.onQueryChanged(newText.orEmpty())
        return true
    }
}
