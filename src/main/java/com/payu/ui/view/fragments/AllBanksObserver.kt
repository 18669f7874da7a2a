package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.base.models.PaymentOption
import com.payu.ui.model.adapters.BankAdapter

/**
 * Lists the banks in the fragment's bank list, searchable through a new [BankAdapter].
 */
class AllBanksObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        @Suppress("UNCHECKED_CAST")
        val adapter = BankAdapter(it as List<PaymentOption>, fragment.bankListViewModel, fragment)
        fragment.bankAdapter = adapter
        fragment.banksRecyclerView?.adapter = adapter
    }
}
