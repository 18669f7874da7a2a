package com.payu.ui.viewmodel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.payu.base.models.PaymentFlowState
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.ui.model.models.PaymentModesState
import com.payu.ui.view.fragments.BankListFragment
import com.payu.ui.view.fragments.CardFormFragment
import com.payu.ui.view.fragments.EmiFragment
import com.payu.ui.view.fragments.NetBankingFragment

/**
 * The payment state that every screen of the hosting activity shares. Screen changes are requests
 * ([fragmentRequest]) that the hosting activity carries out.
 */
class PaymentChargesViewModel : ViewModel() {
    val paymentModes = MutableLiveData<PaymentModesState>()
    val paymentModesList = MutableLiveData<ArrayList<PaymentMode>?>()
    val showTextData = MutableLiveData<String>()

    /** When the checkout page started loading (the view model's creation), in milliseconds. */
    var pageLoadTime: Long? = System.currentTimeMillis()

    /** The screen that the hosting activity is asked to show, with its tag. */
    val fragmentRequest = EventLiveData<Pair<Fragment, String?>>()

    /** The additional charge and GST of the option being paid with. */
    val charges = MutableLiveData<Pair<Double?, Double?>>()

    fun showFragment(fragment: Fragment, tag: String?) {
        fragmentRequest.value = Pair(fragment, tag)
    }

    fun showEmiOptions(options: ArrayList<PaymentOption>, paymentType: PaymentType) {
        val fragment = EmiFragment()
        fragment.arguments = Bundle().apply { putParcelableArrayList("emiList", options) }
        showFragment(fragment, paymentType.name)
    }

    /** Opens the list that keeps the saved options: every payment mode, as View All does. */
    fun showSavedOptions() {
        showFragment(BankListFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList("PayUSavedCards", paymentModes.value?.paymentModes) }
        }, null)
    }

    fun updateCharges(additionalCharge: Double?, gst: Double?) {
        charges.value = Pair(additionalCharge, gst)
    }

    /** Opens the screen of the picked [mode]; nothing is picked when it is null. */
    fun handleSelection(mode: PaymentMode?) {
        val options = mode?.optionDetail ?: ArrayList()
        when (mode?.type) {
            PaymentType.NB -> showFragment(NetBankingFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("allBanksList", options)
                    putSerializable("paymentType", PaymentType.NB)
                }
            }, null)
            PaymentType.EMI -> showEmiOptions(options, PaymentType.EMI)
            PaymentType.VPA -> {
                val paymentModel = PaymentModel()
                paymentModel.paymentOption = options.firstOrNull() ?: PaymentOption(mode.name, PaymentType.VPA)
                paymentModel.paymentFlowState = PaymentFlowState().apply { paymentState = PaymentState.VPA }
                showFragment(CardFormFragment().apply {
                    arguments = Bundle().apply { putParcelable("paymentModel", paymentModel) }
                }, null)
            }
            null -> {}
        }
    }
}
