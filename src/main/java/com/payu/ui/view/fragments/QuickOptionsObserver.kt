/*
 * Builds a fresh horizontal quick-options list each time the options change. It keeps the new
 * adapter on the fragment so that other fragment code works with the one on screen.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentOption
import com.payu.ui.R
import com.payu.ui.model.adapters.QuickOptionsAdapter

/**
 * Lists the popular banks, and the saved-options entry, among the quick options.
 */
class QuickOptionsObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        // Returns early while the fragment has no view, so nothing is built without the layout.
        val list = fragment.view?.findViewById<RecyclerView>(R.id.rv_quick_options) ?: return
        @Suppress("UNCHECKED_CAST")
        val adapter = QuickOptionsAdapter(fragment.context, it as List<PaymentOption>, fragment, fragment.bankListViewModel)
        // Stored on the fragment before it is attached, so both always point to the same adapter.
        fragment.quickOptionsAdapter = adapter
        list.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }
}
