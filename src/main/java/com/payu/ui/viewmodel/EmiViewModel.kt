package com.payu.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.models.PaymentResult

/** Picks an EMI option and its tenure, and sends the payment. */
class EmiViewModel(application: Application) : AndroidViewModel(application) {
    /** The option whose tenures the sheet shows. */
    var selectedOption: PaymentOption? = null
        private set
    private var selectedTenure: PaymentOption? = null

    val bottomSheetLayout = EventLiveData<Int>()
    val overlayVisible = MutableLiveData<Boolean>()
    val tenureText = MutableLiveData<String>()
    val hideKeyboard = MutableLiveData<Boolean>()
    val payEnabled = MutableLiveData(false)
    val progress = MutableLiveData<Boolean>()
    val paymentResult = MutableLiveData<PaymentResult>()

    /**
     * Opens the sheet of [option]'s tenures, with the overlay over the screen behind it; an option
     * with no tenures of its own is itself the tenure.
     */
    fun onOptionSelected(option: PaymentOption) {
        selectedOption = option
        if (option.optionList.isNullOrEmpty()) return onTenureSelected(option)
        overlayVisible.value = true
        bottomSheetLayout.value = R.layout.emi_tenure_bottom_sheet_layout
    }

    fun onSheetClosed() {
        overlayVisible.value = false
    }

    fun onTenureSelected(tenure: PaymentOption) {
        selectedTenure = tenure
        tenureText.value = tenure.bankName
        hideKeyboard.value = true
        payEnabled.value = true
    }

    fun pay() {
        progress.value = true
        val paymentModel = PaymentModel().apply { paymentOption = selectedOption }
        val details = mapOf("emi_option" to selectedOption?.bankName, "tenure" to selectedTenure?.bankName)
        SdkUiInitializer.makePayment(getApplication(), paymentModel, details) { error ->
            progress.value = false
            paymentResult.value = PaymentResult(false, error.errorMessage)
        }
    }
}
