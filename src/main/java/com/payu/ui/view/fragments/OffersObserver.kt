package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentOption
import com.payu.ui.model.adapters.BankAdapter

/**
 * Lists the offers, in place of the banks, by their titles; an offer is shown, not picked.
 */
class OffersObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        @Suppress("UNCHECKED_CAST")
        val offers = (it as List<PayUOfferDetails>).map { offer -> PaymentOption(offer.title, fragment.paymentType) }
        fragment.banksRecyclerView?.adapter = BankAdapter(offers, null, fragment)
    }
}
