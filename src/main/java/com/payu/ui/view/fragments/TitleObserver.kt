package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Shows the title of the list.
 */
class TitleObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.allBanksTitle?.text = it as String
    }
}
