/*
 * Treats each emitted value as a picked bank. It wraps the bank in a new PaymentModel whose flow
 * state is NB and passes that model as the "paymentModel" argument of a new
 * NetBankingDetailsFragment. It then asks paymentFlowViewModel to show the new fragment; nothing
 * opens when that view model is null.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import androidx.lifecycle.Observer
import com.payu.base.models.PaymentFlowState
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState

/**
 * Opens the account details form for the picked bank.
 */
class BankSelectObserver<T>(val fragment: NetBankingFragment) : Observer<T> {

    override fun onChanged(it: T) {
        val paymentModel = PaymentModel()
        paymentModel.paymentOption = it as PaymentOption
        paymentModel.paymentFlowState = PaymentFlowState().apply { paymentState = PaymentState.NB }
        val detailsFragment = NetBankingDetailsFragment()
        detailsFragment.arguments = Bundle().apply { putParcelable("paymentModel", paymentModel) }
        fragment.paymentFlowViewModel?.showFragment(detailsFragment, null)
    }
}
