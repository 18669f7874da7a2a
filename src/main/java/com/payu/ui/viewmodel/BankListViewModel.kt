package com.payu.ui.viewmodel

import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.ui.R

/**
 * The state of a list of banks (NetBankingFragment: "allBanksList" or "offersList") or of payment
 * modes (BankListFragment: "PayUSavedCards"), and of its search.
 */
@Suppress("UNCHECKED_CAST")
class BankListViewModel(application: Application, params: Map<String, Any?>) : AndroidViewModel(application) {
    private val allBanks = params["allBanksList"] as? ArrayList<PaymentOption>
    private val offers = params["offersList"] as? ArrayList<PayUOfferDetails>
    private val paymentModes = params["PayUSavedCards"] as? ArrayList<PaymentMode>

    @JvmField val allBanksData = MutableLiveData<ArrayList<PaymentOption>>()
    @JvmField val offersData = MutableLiveData<ArrayList<PayUOfferDetails>>()
    @JvmField val titleData = MutableLiveData<String>()
    @JvmField val quickOptionsData = MutableLiveData<ArrayList<PaymentOption>>()
    @JvmField val progressData = MutableLiveData<Boolean>()
    @JvmField val errorData = MutableLiveData<ErrorResponse>()

    /** True when a VPA option is among the banks, so the add-VPA header shows. */
    @JvmField val accountTypeData = MutableLiveData<Boolean>()

    /** The name of the VPA option that the add-VPA header opens. */
    @JvmField val ifscStateData = MutableLiveData<String>()

    /** True when there is no bank list to search, so the search layout hides. */
    @JvmField val loadingData = MutableLiveData<Boolean>()

    @JvmField val searchStateData = MutableLiveData<Boolean>()
    @JvmField val widthData = MutableLiveData<Int>()
    @JvmField val focusRequestData = MutableLiveData<Boolean>()
    @JvmField val overlayData = MutableLiveData<Boolean>()
    @JvmField val keyboardHideData = MutableLiveData<Boolean>()
    @JvmField val bankSelectData = EventLiveData<PaymentOption>()
    @JvmField val searchQuery = MutableLiveData<String>()
    @JvmField val showDefaultList = MutableLiveData<Boolean>()
    @JvmField val showClearIcon = MutableLiveData<Boolean>()

    val searchResultsData: LiveData<String> get() = searchQuery
    val visibilityData: LiveData<Boolean> get() = showDefaultList
    val searchClearData: LiveData<Boolean> get() = showClearIcon

    /** True while the modes list is up; false once a mode is picked from it. */
    @JvmField val showModeList = EventLiveData(true)
    @JvmField val searchModeData = MutableLiveData(false)

    /** Puts the offers, or else the banks, on their LiveData; no bank at all is an error. */
    fun loadBanks() {
        val context = getApplication<Application>()
        progressData.value = true
        if (!offers.isNullOrEmpty()) {
            offersData.value = offers
            titleData.value = context.getString(R.string.payu_offers)
            loadingData.value = true
        } else if (allBanks.isNullOrEmpty()) {
            errorData.value = ErrorResponse(context.getString(R.string.payu_no_banks))
            loadingData.value = true
        } else {
            allBanksData.value = allBanks
            titleData.value = context.getString(R.string.payu_all_banks)
            quickOptionsData.value = ArrayList(allBanks.filter { it.isPopular })
            val vpaOption = allBanks.lastOrNull { it.paymentType == PaymentType.VPA }
            accountTypeData.value = vpaOption != null
            vpaOption?.let { ifscStateData.value = it.bankName }
            loadingData.value = false
        }
        progressData.value = false
    }

    /** The options of [option]'s type (its EMI plans) among the banks, or null when there are none. */
    fun getEmiList(option: PaymentOption): ArrayList<PaymentOption>? =
        allBanks?.filter { it.paymentType == option.paymentType }?.let { ArrayList(it) }?.ifEmpty { null }

    fun onSearchOpened() {
        searchStateData.value = true
        widthData.value = ViewGroup.LayoutParams.MATCH_PARENT
        focusRequestData.value = true
    }

    fun onQueryChanged(query: String) {
        searchQuery.value = query
        showClearIcon.value = query.isNotEmpty()
    }

    fun onBankSelected(option: PaymentOption) {
        keyboardHideData.value = true
        bankSelectData.value = option
    }

    /** The modes given to BankListFragment; none is an error. */
    fun loadModes(): ArrayList<PaymentMode> {
        if (paymentModes.isNullOrEmpty()) {
            errorData.value = ErrorResponse(getApplication<Application>().getString(R.string.payu_no_payment_options))
        }
        return paymentModes ?: ArrayList()
    }
}
