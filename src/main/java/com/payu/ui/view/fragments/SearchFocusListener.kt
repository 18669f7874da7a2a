package com.payu.ui.view.fragments

import android.view.View

/** Tells the bank list's view model when the search box gains or loses focus. */
class SearchFocusListener(val fragment: NetBankingFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        fragment.bankListViewModel?.overlayData?.value = hasFocus
    }
}
