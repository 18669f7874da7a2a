package com.payu.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.payu.base.models.PaymentMode
import com.payu.ui.model.models.PaymentModesState
import com.payu.ui.view.fragments.CheckoutPaymentOptionsFragment
import com.payu.ui.viewmodel.PaymentChargesViewModel

/**
 * An example host of the payment screens: it shows the checkout options, puts the payment modes
 * on the shared view model and carries out the screen changes that the screens ask for.
 */
class PaymentHostActivity : FragmentActivity() {
    val viewModel by lazy { ViewModelProvider(this).get(PaymentChargesViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.fragmentRequest.observe(this) { (fragment, tag) ->
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, tag).addToBackStack(tag).commit()
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, CheckoutPaymentOptionsFragment()).commitNow()
        }
    }

    fun showModes(modes: ArrayList<PaymentMode>) {
        viewModel.paymentModes.value = PaymentModesState(modes)
        viewModel.paymentModesList.value = modes
    }
}
