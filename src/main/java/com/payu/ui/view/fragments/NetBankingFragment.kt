package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentFlowState
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.ui.R
import com.payu.ui.model.adapters.BankAdapter
import com.payu.ui.model.adapters.QuickOptionsAdapter
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.viewmodel.BankListViewModel
import com.payu.ui.viewmodel.BankListViewModelFactory
import com.payu.ui.viewmodel.PaymentChargesViewModel

/**
 *
 * This Fragment handles Net Banking payment method. It extends [Fragment] and implements [BankAdapter.SearchResultsListener] interface.
 *
 * @property banksRecyclerView RecyclerView to show list of banks available for Net Banking.
 * @property allBanksTitle TextView to show title for list of banks available.
 * @property otherOptionsLayout LinearLayout to show other payment options layout for Saved Options.
 * @property bankAdapter Adapter for Net Banking.
 * @property paymentType Payment type for Net Banking.
 * @property paymentFlowViewModel ViewModel to control different fragments.
 * @property bankListViewModel ViewModel to control Net Banking functionality.
 * @property additionalCharge additional charge for the option.
 * @property offers array list of offers available for the user.
 * @property paymentState payment state for net banking payment.
 * @property allBanks array list of all banks available for Net Banking.
 * @property addNewCardHeader RelativeLayout to show header for add new card.
 * @property searchViewLayout relative layout to show search bar for the banks options.
 * @property searchView Search view to get a user query to search for a bank.
 * @property searchEditText EditText with search functionality.
 * @property searchErrorLayout layout shown instead of the recycler view when a search finds no results
 *
 * @see BankAdapter
 * @see Fragment
 */

class NetBankingFragment : Fragment(), BankAdapter.SearchResultsListener, View.OnClickListener, QuickOptionsAdapter.QuickOptionsListener {
    var banksRecyclerView: RecyclerView? = null
    var bankAdapter: BankAdapter? = null
    var quickOptionsAdapter: QuickOptionsAdapter? = null
    var paymentFlowViewModel: PaymentChargesViewModel? = null
    var allBanksTitle: TextView? = null
    var searchErrorLayout: LinearLayout? = null
    var searchErrorText: TextView? = null
    @JvmField var bankListViewModel: BankListViewModel? = null
    @JvmField var searchView: SearchView? = null
    @JvmField var searchEditText: EditText? = null
    var searchButton : ImageView? = null
    var searchCloseButton : ImageView? = null

    // SavedOptions Layout
    var otherOptionsLayout: LinearLayout? = null
    var addNewCardHeader: RelativeLayout? = null
    var savedOptionAccessText: TextView? = null
    var addIcon: ImageView? = null
    var rightArrow: ImageView? = null
    var savedOptionDetailsText: TextView? = null
    @JvmField var searchViewLayout: RelativeLayout? = null
    var additionalCharge: Double = 0.0
    var allBanks: ArrayList<PaymentOption>? = null
    var offers: ArrayList<PayUOfferDetails>? = null
    var paymentType: PaymentType? = null
    var paymentState: PaymentState? = null

    fun setSearchButtonMargin() {
        searchButton?.let {
            val layoutParams = it.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginEnd = it.resources.getDimension(R.dimen.payu_dimen_minus_12dp).toInt()
            it.layoutParams = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional; when absent, every field keeps its default: null lists and types
        // and a zero additional charge.
        arguments?.let { arguments ->
            allBanks = arguments.getParcelableArrayList("allBanksList")
            offers = arguments.getParcelableArrayList("offersList")

            // Safe casts leave paymentType or paymentState null when the key is missing or holds
            // another type, rather than throwing.
            paymentType = arguments.get("paymentType") as? PaymentType
            paymentState = arguments.get("paymentState") as? PaymentState
            // getDouble returns 0.0 when the key is absent, so a missing charge reads as no
            // charge.
            additionalCharge = arguments.getDouble("additionalCharge")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_net_banking, container, false)

        // The charges view model is scoped to the host activity so that every payment fragment
        // shares one instance; without an attached activity the view cannot be built.
        val activity = activity
        if (activity != null) {
            val viewModel = ViewModelProvider(activity).get(PaymentChargesViewModel::class.java)
            if (viewModel != null) {
                paymentFlowViewModel = viewModel
            } else {
                throw Exception("Invalid Activity")
            }
        } else {
            throw Exception("Invalid Activity")
        }

        // The bank list view model gets offers alone when any exist; otherwise it gets payment
        // state, type and all banks. Offers therefore take priority over the plain bank list.
        val dataMap = HashMap<String, Any?>()
        if (offers.isNullOrEmpty()) {
            // paymentState is only put in the map when non-null, while paymentType and
            // allBanksList are put even when null.
            paymentState?.let {
                dataMap["paymentState"] = it
            }
            dataMap["paymentType"] = paymentType
            dataMap["allBanksList"] = allBanks
        } else {
            dataMap["offersList"] = offers
        }

        // Scoped to this fragment, unlike the charges view model, so search and list state do not
        // outlive it.
        bankListViewModel = ViewModelProvider(this, BankListViewModelFactory(requireActivity().application, dataMap)).get(
            BankListViewModel::class.java
        )

        banksRecyclerView = view.findViewById(R.id.rvAllBanks)
        addNewCardHeader = view.findViewById(R.id.rlHeaderAddNewCard)
        searchViewLayout = view.findViewById(R.id.rlSearchView)

        // Quick Options
        val rvQuickOptions: RecyclerView = view.findViewById(R.id.rv_quick_options)
        val llQuickOptions: LinearLayout = view.findViewById(R.id.ll_quick_options)
        // Other Option
        otherOptionsLayout = view.findViewById(R.id.llOtherOptions)

        val tvQuickOptions: TextView = view.findViewById(R.id.tvQuickOptions)
        allBanksTitle = view.findViewById(R.id.tvAllBanks)
        searchErrorLayout = view.findViewById(R.id.llSearchError)
        searchErrorText = view.findViewById(R.id.tvSearchErrorText)
        savedOptionAccessText = view.findViewById(R.id.tvAccessSavedOption)
        addIcon = view.findViewById(R.id.ivAddIcon)
        rightArrow = view.findViewById(R.id.ivRightArrow)
        savedOptionDetailsText = view.findViewById(R.id.tvAccessSavedOptionDetails)

        banksRecyclerView?.layoutManager = LinearLayoutManager(context)
        searchView = view.findViewById<SearchView>(R.id.searchView)

        // search_src_text, search_button and search_close_btn are the AppCompat SearchView's
        // internal child ids; if a lookup finds nothing, that reference stays null and its
        // listener is skipped.
        searchEditText = searchView?.findViewById(R.id.search_src_text)

        searchButton = searchView?.findViewById(R.id.search_button)
        setSearchButtonMargin()

        searchCloseButton = searchView?.findViewById<ImageView>(R.id.search_close_btn)

        searchCloseButton?.setOnClickListener(SearchClearClickListener(this))

        searchEditText?.onFocusChangeListener = SearchFocusListener(this)

        searchView?.setOnSearchClickListener(SearchOpenListener(this))

        searchView?.setOnQueryTextListener(SearchQueryListener(this))

        // Starts with an empty query, without submitting it.
        searchView?.setQuery("", false)

        // Banks are requested before the observers below are attached. LiveData delivers the
        // latest value to an observer once it is active, so a value posted now is not lost.
        bankListViewModel?.loadBanks()

        // Moves focus away from the search box so the list shows first.
        clearSearchFocus()

        otherOptionsLayout?.setOnClickListener(this)
        searchErrorLayout?.setOnClickListener(this)
        addNewCardHeader?.setOnClickListener(this)

        // Observers use the view's lifecycle, so they go with the view and a rebuilt view adds
        // no second set.
        bankListViewModel?.allBanksData?.observe(viewLifecycleOwner, AllBanksObserver(this))

        bankListViewModel?.offersData?.observe(viewLifecycleOwner, OffersObserver(this))

        bankListViewModel?.keyboardHideData?.observe(viewLifecycleOwner, KeyboardHideObserver(this))

        bankListViewModel?.searchStateData?.observe(viewLifecycleOwner, SearchStateObserver(this))

        bankListViewModel?.widthData?.observe(viewLifecycleOwner, WidthObserver<Int>(this))

        bankListViewModel?.progressData?.observe(viewLifecycleOwner, BankProgressObserver(this))

        bankListViewModel?.errorData?.observe(viewLifecycleOwner, ErrorDataObserver(this))

        bankListViewModel?.overlayData?.observe(viewLifecycleOwner, OverlayDataObserver(this))

        bankListViewModel?.searchClearData?.observe(viewLifecycleOwner, SearchClearObserver(this))

        bankListViewModel?.titleData?.observe(viewLifecycleOwner, TitleObserver(this))

        bankListViewModel?.quickOptionsData?.observe(viewLifecycleOwner, QuickOptionsObserver(this))

        bankListViewModel?.focusRequestData?.observe(viewLifecycleOwner, FocusRequestObserver(this))

        bankListViewModel?.visibilityData?.observe(viewLifecycleOwner, VisibilityDataObserver(this))

        bankListViewModel?.ifscStateData?.observe(viewLifecycleOwner, IfscObserver(this))

        bankListViewModel?.bankSelectData?.observe(viewLifecycleOwner, BankSelectObserver(this))

        bankListViewModel?.accountTypeData?.observe(viewLifecycleOwner, AccountTypeDataObserver(this))

        bankListViewModel?.searchResultsData?.observe(viewLifecycleOwner, SearchResultsObserver(this))

        bankListViewModel?.loadingData?.observe(viewLifecycleOwner, InverseVisibilityObserver(this))

        return view
    }

    /**
     * The list and the error layout are mutually exclusive: a search with no results hides the
     * list and shows a message containing the query; any other result restores the list.
     */
    override fun updateSearchResults(hasNoResults: Boolean, query: String?) {
        if (hasNoResults) {
            banksRecyclerView?.visibility = View.GONE
            searchErrorLayout?.visibility = View.VISIBLE
            searchErrorText?.text = resources.getString(R.string.payu_no_results_found_related_to, query)
        } else {
            banksRecyclerView?.visibility = View.VISIBLE
            searchErrorLayout?.visibility = View.GONE
        }
    }

    /**
     * Focus is handed to the search container only when the edit text holds it and the container
     * can take it; otherwise nothing changes.
     */
    fun clearSearchFocus() {
        searchEditText?.let {
            if (it.hasFocus() && searchViewLayout?.isFocusable == true) {
                searchViewLayout?.requestFocus()
            }
        }
    }

    companion object {
        /**
         * Tracks events using the analytics util service
         *
         * @param event The event type to track
         * @param fragment Instance of the current FRAGMENT
         * @see AnalyticsUtils.AnalyticsEventSender
         */
        @JvmStatic
        fun trackEvent(fragment: NetBankingFragment, event: String?) {
            // Events are dropped when the fragment has no activity, the activity is finishing, or
            // paymentType is null.
            fragment.activity?.let { activity ->
                if (!activity.isFinishing) {
                    fragment.paymentType?.let {
                        AnalyticsUtils.AnalyticsEventSender.sendEvent(activity.applicationContext,
                            it,
                            event,
                            "",
                            false)
                    }
                }
            }
        }
    }



    /**
     * Replaces the fragment with a selected option
     * @param option for replacing the net banking fragment
     *
     * @see EmiFragment
     */
    override fun openEmiOptions(option: PaymentOption){
        // A nested optionList on the option takes priority; the view-model EMI list is used only
        // when optionList is null.
        val emiList = bankListViewModel?.getEmiList(option)
        if(option.optionList != null)
        {
            // The !! relies on the null check just above.
            paymentFlowViewModel?.showEmiOptions(option.optionList!!, PaymentType.EMI)
        }
        else if (emiList != null) {
            val fragment = EmiFragment()
            val args: Bundle = Bundle().apply {
                putParcelableArrayList("emiList", emiList)
            }
            fragment.arguments = args
            paymentFlowViewModel?.showFragment(fragment, null)
        }

    }

    /**
     * Calls the on click listener of [View]
     *
     * @param view depending on the view whose click event is required it re-directs to the corresponding view
     * @see View.OnClickListener
     * @see clearSearchFocus
     */
    override fun onClick(view: View?) {
        // A null view or an unlisted id does nothing.
        when(view?.id){
            // Tapping outside the search box clears its focus.
            R.id.llOtherOptions, R.id.llSearchError -> clearSearchFocus()
            R.id.rlHeaderAddNewCard -> {
                var pureVPAOption: PaymentOption? = null
                // allBanks is asserted non-null here, so this header must never be clickable when
                // no bank list was passed. When several VPA options exist, the last one in the
                // list wins.
                for (option in allBanks!!) {
                    option.paymentType?.let {
                        when (it) {
                            PaymentType.VPA -> {
                                pureVPAOption = option
                            }
                            else -> {
                            }
                        }
                    }
                }
                // With no VPA option in the list, the click does nothing.
                pureVPAOption?.let {
                    val paymentFlowState = PaymentFlowState()
                    paymentFlowState.paymentState = PaymentState.VPA
                    val paymentModel = PaymentModel()
                    paymentModel.paymentOption = it
                    paymentModel.paymentFlowState = paymentFlowState
                    val cardFormFragment = CardFormFragment()
                    val fragmentArgs = Bundle()
                    fragmentArgs.putParcelable("paymentModel", paymentModel)
                    cardFormFragment.arguments = fragmentArgs
                    // The card form opens in VPA state for the chosen option.
                    paymentFlowViewModel?.showFragment(cardFormFragment, "WalletFragment")
                }
            }

        }
    }

    override fun onSavedOptionsClick() {
        paymentFlowViewModel?.showSavedOptions()
    }

    override fun onOptionCharges(option: PaymentOption) {
        // Forwards the option's own charge and GST to the shared view model.
        paymentFlowViewModel?.updateCharges(option.getAdditionalCharge(), option.gst)
    }

}
