package com.payu.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PaymentModel
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer

/** Checks the net-banking account details ("paymentModel": the bank) and sends them to pay. */
class NetBankingViewModel(application: Application, params: Map<String, Any?>) : AndroidViewModel(application) {
    private val paymentModel = params["paymentModel"] as? PaymentModel

    @JvmField val context: Context = application
    @JvmField val accountNumberMinLength = 9
    @JvmField var isIfscValid = false
    @JvmField var isAccountHolderNameValid = false
    private var isAccountNumberValid = false
    private var accountType: String? = null

    @JvmField val paymentError = MutableLiveData<ErrorResponse>()
    @JvmField val keyboardVisible = MutableLiveData<Boolean>()
    @JvmField val ifscVisibility = MutableLiveData(true)
    @JvmField val bottomSheetLayout = MutableLiveData<Int>()
    @JvmField val progressVisibility = MutableLiveData(false)
    @JvmField val closeBottomSheet = MutableLiveData<Boolean>()

    /** True once every field is valid, so Pay can take clicks. */
    @JvmField val focusState = MutableLiveData(false)

    /** True when the account number error shows. */
    @JvmField val mainVisibility = MutableLiveData(false)
    @JvmField val accountHolderNameBackground = MutableLiveData<Int>()
    @JvmField val ifscBackground = MutableLiveData<Int>()
    @JvmField val hint = MutableLiveData(context.getString(R.string.payu_account_number_hint, accountNumberMinLength))
    @JvmField val accountTypeClicked = MutableLiveData<Boolean>()
    @JvmField val ifscState = MutableLiveData<Boolean>()
    @JvmField val ifscErrorMessage = MutableLiveData<String?>()

    /** The background of the account number layout. */
    @JvmField val accountNumberState = MutableLiveData<Int>()

    /** The name of the bank being paid with. */
    @JvmField val bankList = MutableLiveData(paymentModel?.paymentOption?.bankName)

    fun onAccountNumberFocusChanged(hasFocus: Boolean) {
        if (hasFocus) accountNumberState.value = R.drawable.payu_rounded_corner_image_for_edittext_highlighted
    }

    /** The number is checked against the minimum length; its error shows once the field is left. */
    fun onAccountNumberChanged(accountNumber: String?, hasFocus: Boolean) {
        isAccountNumberValid = (accountNumber?.length ?: 0) >= accountNumberMinLength
        mainVisibility.value = !hasFocus && !isAccountNumberValid
        accountNumberState.value = when {
            hasFocus -> R.drawable.payu_rounded_corner_image_for_edittext_highlighted
            isAccountNumberValid -> R.drawable.payu_rounded_corner_image_for_edittext
            else -> R.drawable.payu_rounded_corner_image_red
        }
    }

    fun onIfscChanged(ifsc: String) {
        isIfscValid = IFSC.matches(ifsc)
        ifscState.value = isIfscValid
    }

    fun onAccountHolderNameChanged(name: String?) {
        isAccountHolderNameValid = !name.isNullOrBlank()
    }

    fun onAccountTypeSelected(type: String?) {
        accountType = type
    }

    /** The account type's border is highlighted while its sheet is open. */
    fun setBottomSheetOpen(open: Boolean) {
        if (accountTypeClicked.value != open) accountTypeClicked.value = open
    }

    fun validateFields() {
        focusState.value = isAccountNumberValid && isIfscValid && isAccountHolderNameValid && accountType != null
    }

    /** Sends the details to the payment server; its answer arrives on [paymentError]. */
    fun submitDetails(holderName: String, accountNumber: String, ifsc: String, type: String?) {
        progressVisibility.value = true
        val details = mapOf(
            "account_holder_name" to holderName, "account_number" to accountNumber,
            "ifsc" to ifsc, "account_type" to type
        )
        SdkUiInitializer.makePayment(context, paymentModel, details) { error ->
            progressVisibility.value = false
            paymentError.value = error
        }
    }

    companion object {
        private val IFSC = Regex("[A-Z]{4}0[A-Z0-9]{6}")
    }
}
