package com.payu.ui.view.fragments

import android.view.View

/** Opens the bank search: full width, with focus in the search box. */
class SearchOpenListener(val fragment: NetBankingFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        NetBankingFragment.trackEvent(fragment, "Search Opened")
        fragment.bankListViewModel?.onSearchOpened()
    }
}
