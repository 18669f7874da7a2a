/*
 * Keeps the typed VPA and the field's focus, and recomputes validity, the border and the action
 * state after each change to either. Pays with the stored payment model and the trimmed VPA; any
 * payment error comes back on paymentError.
 */
package com.payu.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PaymentModel
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer

/** Checks a VPA ("paymentModel": the VPA option) and sends the payment. */
class CardFormViewModel(application: Application, params: Map<String, Any?>) : AndroidViewModel(application) {
    private val paymentModel = params["paymentModel"] as? PaymentModel
    private var vpa = ""
    private var hasFocus = false

    val background = MutableLiveData(R.drawable.payu_rounded_corner_image_for_edittext)
    val actionEnabled = MutableLiveData(false)
    val detailsVisible = MutableLiveData(false)

    /** True hides the keyboard, false shows it. */
    val hideKeyboard = MutableLiveData<Boolean>()
    val paymentError = MutableLiveData<ErrorResponse>()

    fun onVpaChanged(text: String) {
        // Trimmed so that surrounding spaces neither fail the check nor reach the payment.
        vpa = text.trim()
        update()
    }

    fun onFocusChanged(focused: Boolean) {
        hasFocus = focused
        // Only gaining focus asks for the keyboard; losing focus leaves the keyboard request as it
        // was.
        if (focused) hideKeyboard.value = false
        update()
    }

    private fun update() {
        val valid = VPA.matches(vpa)
        actionEnabled.value = valid
        detailsVisible.value = valid
        // Focus wins: a focused field is always highlighted. Unfocused, an empty or valid VPA gets
        // the plain border and anything else red.
        background.value = when {
            hasFocus -> R.drawable.payu_rounded_corner_image_for_edittext_highlighted
            valid || vpa.isEmpty() -> R.drawable.payu_rounded_corner_image_for_edittext
            else -> R.drawable.payu_rounded_corner_image_red
        }
    }

    fun pay() {
        hideKeyboard.value = true
        SdkUiInitializer.makePayment(getApplication(), paymentModel, mapOf("vpa" to vpa)) { paymentError.value = it }
    }

    companion object {
        private val VPA = Regex("[A-Za-z0-9._-]+@[A-Za-z0-9]+")
    }
}
