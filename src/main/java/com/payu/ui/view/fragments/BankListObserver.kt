package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.ui.R

/**
 * Names the bank being paid with in the consent text.
 */
class BankListObserver<T>(val fragment: NetBankingDetailsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.consentText?.text = fragment.getString(R.string.payu_nb_consent, it as String?)
    }
}
