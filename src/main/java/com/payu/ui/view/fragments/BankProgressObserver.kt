package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

/**
 * Hides the bank list while the banks load.
 */
class BankProgressObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.banksRecyclerView?.visibility = if (it as Boolean) View.GONE else View.VISIBLE
    }
}
