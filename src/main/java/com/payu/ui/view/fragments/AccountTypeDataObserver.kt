package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows the add-VPA header only when a VPA option is among the banks.
 */
class AccountTypeDataObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.addNewCardHeader?.visibility = if (it as Boolean) View.VISIBLE else View.GONE
    }
}
