/*
 * Matches the requested class exactly. It passes the shared params map to the three view models
 * that read it, while EmiViewModel gets only the application.
 */
package com.payu.ui.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the payment screens' view models from the entries of [params]. */
class BankListViewModelFactory(
    private val application: Application,
    private val params: Map<String, Any?>
) : ViewModelProvider.Factory {

    /**
     * The cast to T holds because each branch builds exactly the requested class; any other class
     * throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        BankListViewModel::class.java -> BankListViewModel(application, params)
        NetBankingViewModel::class.java -> NetBankingViewModel(application, params)
        EmiViewModel::class.java -> EmiViewModel(application)
        CardFormViewModel::class.java -> CardFormViewModel(application, params)
        else -> throw IllegalArgumentException("Unknown view model: ${modelClass.name}")
    } as T
}
